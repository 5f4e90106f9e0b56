/*
 * Push notification payload that can cross process boundaries as a Parcelable and be passed or
 * stored as JSON. writeToParcel and the Parcel constructor must keep the same field order, and
 * toJson and fromJson must use the same keys, or values land in the wrong fields or are lost.
 * transId and createTime are package-private, so only code in this package sets them.
 */
package com.tencent.qqlive.module.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessage implements Parcelable {
    public String packageName;
    public String title;
    public String description;
    public String imgUrl;
    public String schemeUrl;
    public int uiType;
    public String reportKey;
    public String reportParams;

    /**
     * Holds the push sequence number, stamped by the handlers and carried through both parcel and
     * JSON.
     */
    long transId;
    public long msgId;
    public int cmd = 0;
    long createTime = 0;

    public PushMessage() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field has to go at the
     * same position in both.
     */
    protected PushMessage(Parcel in) {
        packageName = in.readString();
        title = in.readString();
        description = in.readString();
        imgUrl = in.readString();
        schemeUrl = in.readString();
        transId = in.readLong();
        msgId = in.readLong();
        uiType = in.readInt();
        reportKey = in.readString();
        reportParams = in.readString();
        cmd = in.readInt();
        createTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imgUrl);
        dest.writeString(schemeUrl);
        dest.writeLong(transId);
        dest.writeLong(msgId);
        dest.writeInt(uiType);
        dest.writeString(reportKey);
        dest.writeString(reportParams);
        dest.writeInt(cmd);
        dest.writeLong(createTime);
    }

    /**
     * Required by the Parcelable contract so Android can rebuild single messages and arrays of
     * them.
     */
    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String toJson() {
        // JSONObject.put with a null value stores no key, so null strings are left out and
        // fromJson's null fallback restores them.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packageName", packageName);
            jsonObject.put("title", title);
            jsonObject.put("description", description);
            jsonObject.put("imgUrl", imgUrl);
            jsonObject.put("schemeUrl", schemeUrl);
            jsonObject.put("transId", transId);
            jsonObject.put("msgId", msgId);
            jsonObject.put("uiType", uiType);
            jsonObject.put("reportKey", reportKey);
            jsonObject.put("reportParams", reportParams);
            jsonObject.put("cmd", cmd);
            jsonObject.put("createTime", createTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static PushMessage fromJson(String msg) {
        // Null or empty input returns null without parsing.
        if (TextUtils.isEmpty(msg)) return null;
        try {
            JSONObject jsonObject = new JSONObject(msg);
            PushMessage msgItem = new PushMessage();
            msgItem.packageName = jsonObject.optString("packageName", null);
            msgItem.title = jsonObject.optString("title", null);
            msgItem.description = jsonObject.optString("description", null);
            msgItem.imgUrl = jsonObject.optString("imgUrl", null);
            msgItem.schemeUrl = jsonObject.optString("schemeUrl", null);
            // The numeric fields are required: if transId, msgId, uiType, cmd or createTime is
            // missing or not a number, getLong or getInt throws and the method returns null.
            msgItem.transId = jsonObject.getLong("transId");
            msgItem.msgId = jsonObject.getLong("msgId");
            msgItem.uiType = jsonObject.getInt("uiType");
            msgItem.reportKey = jsonObject.optString("reportKey", null);
            msgItem.reportParams = jsonObject.optString("reportParams", null);
            msgItem.cmd = jsonObject.getInt("cmd");
            msgItem.createTime = jsonObject.getLong("createTime");
            return msgItem;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}

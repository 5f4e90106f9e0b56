/*
 * Extends the base account record with four QQ fields: auth code, QQ access token, QQ open id and
 * QQ expire time. It plugs into each of the base conversions. onSetData copies the four fields
 * from another QQ instance, onToJSON and onFromJSON add and read four extra keys, and
 * writeToParcel and the parcel constructor append them after the base fields in matching order.
 * Both public constructors end with login type 0, and equals and hashCode add the four fields to
 * the base comparison.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

class VBLoginQQAccountInfo extends VBLoginAccountInfo implements IVBQQAccountInfo {


    private static final String KEY_QQ_ACCESS_TOKEN = "QQAccessToken";
    private static final String KEY_QQ_OPEN_ID = "QQOpenId";
    private static final String KEY_QQ_EXPIRE_TIME = "QQExpireTime";
    private static final String KEY_QQ_AUTH_CODE = "authCode";

    private String mAuthCode;
    private String mQQAccessToken;
    private String mQQOpenId;
    private long mQQExpireTime;

    public VBLoginQQAccountInfo() {
        setLoginType(0);
    }

    /**
     * Copies all base fields, plus the QQ fields when the source is itself a QQ instance, then
     * forces the login type back to 0 whatever the source held. With null nothing is copied, and
     * the login type keeps its default of 0.
     */
    public VBLoginQQAccountInfo(final VBLoginAccountInfo wxAccountInfo) {
        if (wxAccountInfo != null) {
            setData(wxAccountInfo);
            setLoginType(0);
        }
    }

    /**
     * Runs inside setData. A source that is only a base instance leaves the QQ fields untouched.
     */
    @Override
    protected void onSetData(final VBLoginAccountInfo wxAccountInfo) {
        if (wxAccountInfo instanceof VBLoginQQAccountInfo) {
            VBLoginQQAccountInfo qqLoginAccountInfo = (VBLoginQQAccountInfo) wxAccountInfo;
            setQQAccessToken(qqLoginAccountInfo.getQQAccessToken());
            setQQOpenId(qqLoginAccountInfo.getQQOpenId());
            setQQAuthCode(qqLoginAccountInfo.getQQAuthCode());
            setQQExpireTime(qqLoginAccountInfo.getQQExpireTime());
        }
    }

    @Override
    public String getQQAuthCode() {
        return mAuthCode;
    }

    public void setQQAuthCode(String authCode) {
        mAuthCode = authCode;
    }

    public String getQQAccessToken() {
        return mQQAccessToken;
    }

    public void setQQAccessToken(String qqAccessToken) {
        mQQAccessToken = qqAccessToken;
    }

    public void setQQOpenId(String openid) {
        mQQOpenId = openid;
    }

    @Override
    public String getQQOpenId() {
        return mQQOpenId;
    }

    @Override
    public long getQQExpireTime() {
        return mQQExpireTime;
    }

    public void setQQExpireTime(final long expireTime) {
        mQQExpireTime = expireTime;
    }

    public String toString() {
        String ret = super.toString();
        ret += "[AuthCode:" + mAuthCode + " qqopenid:" +
                mQQOpenId + " qqaccesstoken:" + mQQAccessToken + " qqexpiretime:" + mQQExpireTime + "]";
        return ret;
    }

    /**
     * Returns false without adding keys for a null object, and false on JSONException. toJSON
     * ignores this result.
     */
    @Override
    protected boolean onToJSON(JSONObject object) {
        if (object == null) {
            return false;
        }
        try {
            object.put(KEY_QQ_AUTH_CODE, getQQAuthCode());
            object.put(KEY_QQ_ACCESS_TOKEN, getQQAccessToken());
            object.put(KEY_QQ_OPEN_ID, getQQOpenId());
            object.put(KEY_QQ_EXPIRE_TIME, getQQExpireTime());
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Uses the one-argument optString, so a missing QQ key reads as the empty string rather than
     * null, and a missing expire time reads as 0. Through equalString, that empty string still
     * equals a null field.
     */
    @Override
    protected boolean onFromJSON(JSONObject object) {
        if (object == null) {
            return false;
        }
        setQQAuthCode(object.optString(KEY_QQ_AUTH_CODE));
        setQQAccessToken(object.optString(KEY_QQ_ACCESS_TOKEN));
        setQQOpenId(object.optString(KEY_QQ_OPEN_ID));
        setQQExpireTime(object.optLong(KEY_QQ_EXPIRE_TIME));
        return true;
    }

    /**
     * Base fields go first, then these four; the parcel constructor reads them back in exactly
     * this order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(mAuthCode);
        parcel.writeString(mQQAccessToken);
        parcel.writeString(mQQOpenId);
        parcel.writeLong(mQQExpireTime);
    }

    /**
     * Hides the base CREATOR, so a parcel holding this class is rebuilt as a QQ instance through
     * the QQ parcel constructor, which reads the four trailing fields.
     */
    public static final Parcelable.Creator<VBLoginQQAccountInfo> CREATOR =
            new Parcelable.Creator<VBLoginQQAccountInfo>() {
                public VBLoginQQAccountInfo createFromParcel(Parcel parcel) {
                    return parseQQAccountInfo(parcel);
                }

                public VBLoginQQAccountInfo[] newArray(int size) {
                    return newQQAccountInfoArray(size);
                }

                private VBLoginQQAccountInfo[] newQQAccountInfoArray(int size) {
                    return new VBLoginQQAccountInfo[size];
                }

                private VBLoginQQAccountInfo parseQQAccountInfo(Parcel parcel) {
                    return new VBLoginQQAccountInfo(parcel);
                }
            };

    protected VBLoginQQAccountInfo(Parcel parcel) {
        super(parcel);
        mAuthCode = parcel.readString();
        mQQAccessToken = parcel.readString();
        mQQOpenId = parcel.readString();
        mQQExpireTime = parcel.readLong();
    }

    /**
     * Requires the other object to be a QQ instance, then applies the base comparison and checks
     * the four QQ fields. As in the base class, a null string and an empty string count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof VBLoginQQAccountInfo)) {
            return false;
        }
        VBLoginQQAccountInfo rp = (VBLoginQQAccountInfo) o;
        return (super.equals(o))
                && (equalString(this.mAuthCode, rp.getQQAuthCode()))
                && (equalString(this.mQQOpenId, rp.getQQOpenId()))
                && (equalString(this.mQQAccessToken, rp.getQQAccessToken()))
                && (this.mQQExpireTime == rp.getQQExpireTime());
    }

    /**
     * Continues the base hash with the four QQ fields, using the same multiply-by-31 fold.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + stringHashCode(mAuthCode);
        result = 31 * result + stringHashCode(mQQOpenId);
        result = 31 * result + stringHashCode(mQQAccessToken);
        result = 31 * result + (Long.valueOf(mQQExpireTime)).hashCode();
        return result;
    }
}

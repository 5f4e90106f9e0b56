/*
 * Holds one parsed id record and validates it through DeviceUtils.isValidMid; fromJson builds it
 * from JSON text with the keys id, ra, tm and type.
 */
package com.tencent.odk.client.mid;

import android.text.TextUtils;

import com.tencent.odk.client.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class MidInfo {
    public String id;
    public int ratio;
    public long timestamp;
    public int type;

    public boolean isValid() {
        return DeviceUtils.isValidMid(this.id, this.type, true);
    }

    /**
     * Returns null for empty text, invalid JSON, or a missing or null "id". If a later field fails
     * to parse, the partly filled object is returned. Absent fields stay 0, so a record with no
     * "type" is checked under the type 0 "001" rule.
     */
    public static MidInfo fromJson(String from) {
        MidInfo info = null;
        if (!TextUtils.isEmpty(from)) {
            try {
                JSONObject j = new JSONObject(from);
                if (j.isNull("id")) {
                    return null;
                }
                info = new MidInfo();
                info.id = j.getString("id");
                if (!j.isNull("ra")) {
                    info.ratio = j.getInt("ra");
                }
                if (!j.isNull("tm")) {
                    info.timestamp = j.getLong("tm");
                }
                if (!j.isNull("type")) {
                    info.type = j.getInt("type");
                }
            } catch (JSONException e) {
                Logger.warn("parse", e);
            }
        }
        return info;
    }
}

/*
 * Carries the encrypted request envelope and serializes it to JSON with snake_case keys. Any put
 * that throws is logged, and the partly filled object is still returned.
 */
package com.tencent.rfix.lib.config;

import com.tencent.rfix.loader.log.RFixLog;

import org.json.JSONObject;

public class ConfigRequestEncrypted {

    private static final String TAG = "RFix.ConfigRequestEncrypted";
    /**
     * ConfigRequest sets this to the Base64 RSA-encrypted AES key, and reqInfo to the Base64
     * AES-encrypted request JSON.
     */
    public String symmetricKey;
    public long encryptedVersion;
    public String reqInfo;

    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("symmetric_key", symmetricKey);
            object.put("encrypted_version", encryptedVersion);
            object.put("req_info", reqInfo);
        } catch (Exception e) {
            RFixLog.e(TAG, "toJSONObject fail!", e);
        }
        return object;
    }
}

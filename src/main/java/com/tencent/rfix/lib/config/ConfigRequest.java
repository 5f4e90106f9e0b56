/*
 * Builds the JSON body and the endpoint URL for a configuration fetch. Callers fill the public
 * fields, add Type entries, then call getHttpBody. That serializes the request through
 * toJSONObject, signing each type with an HMAC-SHA256 keyed by appKey, and, when encrypted is set,
 * wraps the JSON in an AES/RSA envelope through ConfigRequestEncrypted. getSpec picks one of four
 * URLs from the same encrypted and useTestEnv flags. A static sequence counter is shared by every
 * instance.
 */
package com.tencent.rfix.lib.config;

import android.content.Context;
import android.util.Base64;

import com.tencent.rfix.loader.log.RFixLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigRequest {

    private static final String TAG = "RFix.ConfigRequest";

    private static final String REQUEST_URL =
            "https://content.rconfig.qq.com/trpc.rconfig.task_svr.GetConfigService/GetConfig";
    private static final String REQUEST_URL_TEST =
            "https://t.rconfig.qq.com/trpc.rconfig.task_svr.GetConfigService/GetConfig";
    private static final String REQUEST_URL_ENCRYPTED =
            "https://content.rconfig.qq.com/trpc.rconfig.task_svr.GetConfigService/GetConfigEncrypted";
    private static final String REQUEST_URL_ENCRYPTED_TEST =
            "https://t.rconfig.qq.com/trpc.rconfig.task_svr.GetConfigService/GetConfigEncrypted";

    /**
     * Shared across instances; each toJSONObject call takes the next value, starting at 0.
     */
    private static long sRequestSeq;
    public boolean useTestEnv = false;
    public String noEncryptedRequestJsonInfo = null;
    public byte[] httpBody = null;
    public String appId;
    public String appKey;
    public String appVersion;
    public boolean encrypted;
    public int osType;
    public String osVersion;
    public List<Type> typeList = new ArrayList<>();
    public String clientInfoMD5;
    public String uin;

    /**
     * The request JSON is AES-encrypted with a key from CryptoUtil.genAesKey, and that key's
     * encoded bytes are RSA-encrypted with the public key read from the rfix_config.pub asset.
     * Both results are Base64 with NO_WRAP so no line breaks end up inside the JSON strings. An
     * IOException propagates if the asset cannot be opened.
     */
    private byte[] getRequestEncrypt(String requestBodyData, Context context) throws NoSuchAlgorithmException, IOException {
        ConfigRequestEncrypted requestEncrypted = new ConfigRequestEncrypted();
        Key aesKey = CryptoUtil.genAesKey();
        byte[] rawInfoEnctypted = CryptoUtil.aesEncrypt(requestBodyData.getBytes(), aesKey);
        requestEncrypted.reqInfo = new String(Base64.encode(rawInfoEnctypted, Base64.NO_WRAP));
        InputStream istream = context.getAssets().open("rfix_config.pub");
        String publicKeyString = PublicKeyReader.getPublicKey(istream);
        byte[] symmetricKeyEncrypted = CryptoUtil.rsaEncrypt(aesKey.getEncoded(), CryptoUtil.parsePublicKey(publicKeyString));
        requestEncrypted.symmetricKey = new String(Base64.encode(symmetricKeyEncrypted, Base64.NO_WRAP));
        requestEncrypted.encryptedVersion = 1632294000L;
        return requestEncrypted.toJSONObject().toString().getBytes();
    }

    public void addType(Type type) {
        typeList.add(type);
    }

    /**
     * Returns null if a put throws; the caller then passes that null into its own put.
     */
    public JSONObject buildClientInfo() {
        JSONObject clientInfo = null;
        try {
            JSONObject osObj = new JSONObject();
            osObj.put("type", osType);
            osObj.put("version", osVersion);

            clientInfo = new JSONObject();
            clientInfo.put("uin", uin);
            clientInfo.put("app_id", appId);
            clientInfo.put("app_version", appVersion);
            clientInfo.put("os", osObj);
        } catch (Exception e) {
            RFixLog.e(TAG, "buildClientInfo fail!", e);
        }
        return clientInfo;
    }

    /**
     * Despite its name this computes a lowercase hex HMAC-SHA256 of data keyed by key, used as the
     * per-type sign. Any failure, such as a null or empty key, is logged and yields null.
     */
    public String encrypt(String data, String key) {
        String digest = null;
        try {
            byte[] byteData = data.getBytes(StandardCharsets.UTF_8);
            byte[] byteKey = key.getBytes(StandardCharsets.UTF_8);
            final Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(byteKey, "HmacSHA256");
            sha256_HMAC.init(secret_key);

            final byte[] macData = sha256_HMAC.doFinal(byteData);
            // byte[] to hex
            StringBuilder result = new StringBuilder();
            for (byte aMacData : macData) {
                // OR-ing with 0x100 forces three hex digits so substring keeps two with a leading
                // zero, e.g. byte 0x0A gives "10a" then "0a".
                result.append(Integer.toHexString((aMacData & 0xFF) | 0x100).substring(1, 3));
            }
            digest = result.toString().toLowerCase();
        } catch (Exception e) {
            RFixLog.e(TAG, "encrypt exception!", e);
        }
        return digest;
    }

    /**
     * Each call rebuilds the JSON, so it consumes a new sequence number and timestamp. The
     * plaintext JSON and the final body are both kept in fields for later inspection.
     */
    public byte[] getHttpBody(Context context) throws NoSuchAlgorithmException, IOException {
        this.noEncryptedRequestJsonInfo = toJSONObject().toString();
        RFixLog.i(TAG, "getHttpBody " + " encrypted = " + this.encrypted
                + ", requestInfo=" + this.noEncryptedRequestJsonInfo);
        if (encrypted) this.httpBody = getRequestEncrypt(this.noEncryptedRequestJsonInfo, context);
        else this.httpBody = this.noEncryptedRequestJsonInfo.getBytes();
        return this.httpBody;
    }

    /**
     * Must be read with the same encrypted flag used for getHttpBody, since the encrypted
     * endpoints expect the envelope body.
     */
    public String getSpec() {
        if (encrypted) {
            return useTestEnv ? REQUEST_URL_ENCRYPTED_TEST : REQUEST_URL_ENCRYPTED;
        }
        return useTestEnv ? REQUEST_URL_TEST : REQUEST_URL;
    }

    public JSONObject toJSONObject() {
        JSONObject configObj = null;
        try {
            // Post-increment, so the first request ever built carries seq 0.
            long seq = sRequestSeq++;
            long timestamp = System.currentTimeMillis();
            JSONArray typeArray = new JSONArray();
            int arraysize = typeList.size();
            for (int i = 0; i < arraysize; i++) {
                Type type = typeList.get(i);
                // The signed string joins seq, timestamp, appId, uin and cookie, e.g. seq 0,
                // timestamp 1000, appId "a", uin "u", cookie "c" gives "0-1000-a-u-c". A null
                // field is formatted as "null".
                String data = String.format("%s-%s-%s-%s-%s", seq, timestamp, appId, uin, type.cookie);
                // An empty typeList produces an empty type_list and no signing at all.
                String sign = encrypt(data, appKey);
                JSONObject typeObj = new JSONObject();
                typeObj.put("type", type.type);
                typeObj.put("cookie", type.cookie);
                typeObj.put("force_rematch", type.forceRematch);
                typeObj.put("sign", sign);
                typeArray.put(typeObj);
            }

            configObj = new JSONObject();
            // With org.json, putting a null value removes the key, so a failed client info leaves
            // client_info out.
            configObj.put("client_info", buildClientInfo());
            configObj.put("type_list", typeArray);
            configObj.put("sdk_version", "0.9.9-stl");
            configObj.put("seq", seq);
            configObj.put("time_stamp", timestamp);
        } catch (Exception e) {
            RFixLog.e(TAG, "toJSONObject fail!", e);
        }
        // Null if the type loop fails, or a partly filled object if a later put throws.
        return configObj;
    }

    /**
     * One requested config type; its cookie is both sent and folded into the signature.
     */
    public static class Type {
        public String cookie;
        public boolean forceRematch;
        public int type;

    }
}

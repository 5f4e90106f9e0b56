/*
 * Creates, serializes and verifies a signed random identifier. create pairs a fresh random UUID
 * with the salt's version and the current time, then signs them with generateSignature. toString
 * writes the four fields as a JSON object under the one-letter keys, and fromString reads that
 * JSON back without checking it. isValidForSalt recomputes the signature from the stored uuid and
 * timestamp with a caller's salt and compares, so only that call checks a parsed value against a
 * salt.
 */
package com.tencent.qqlive.qadcore.utility;

import android.text.TextUtils;

import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class AdUUID {
    private static final String KEY_SIGNATURE = "m";
    private static final String KEY_TIMESTAMP = "t";
    private static final String KEY_UUID = "u";
    private static final String KEY_VERSION = "v";
    private static final String TAG = "AdUUID";
    private String signature;
    private String uuid;
    /**
     * Integer.MIN_VALUE here, and the same value as a long on timestamp, means unset; isValid
     * rejects an instance holding either sentinel.
     */
    private int version = Integer.MIN_VALUE;
    private long timestamp = -2147483648L;

    /**
     * Secret input to the signature, paired with a version; a token signed under one version only
     * verifies against a salt of the same version.
     */
    public static final class Salt {
        private String value;
        private int version = Integer.MIN_VALUE;

        public Salt(int version, String value) {
            this.version = version;
            this.value = value;
        }

        /**
         * Needs both a set version and a non-empty value; create and generateSignature reject any
         * salt failing this.
         */
        private boolean isValid() {
            return this.version != Integer.MIN_VALUE && !TextUtils.isEmpty(this.value);
        }
    }

    /**
     * Returns null for a missing or invalid salt; otherwise the signature is built from the same
     * uuid and millisecond time stored on the instance, so isValidForSalt can rebuild it later.
     */
    public static AdUUID create(Salt salt) {
        if (salt == null || !salt.isValid()) {
            QAdLog.w(TAG, "create error");
            return null;
        }
        UUID randomUUID = UUID.randomUUID();
        AdUUID adUUID = new AdUUID();
        adUUID.version = salt.version;
        adUUID.uuid = randomUUID.toString();
        long currentTimeMillis = System.currentTimeMillis();
        adUUID.timestamp = currentTimeMillis;
        adUUID.signature = generateSignature(salt, adUUID.uuid, currentTimeMillis);
        return adUUID;
    }

    /**
     * Returns null for empty text or any parse failure, including a missing key or a non-numeric v
     * or t, because the JSON getters throw and the catch swallows it; field values are not checked
     * here.
     */
    public static AdUUID fromString(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                if (!JSONObject.NULL.equals(jSONObject)) {
                    QAdLog.e(TAG, "fromString error");
                    AdUUID adUUID = new AdUUID();
                    adUUID.version = jSONObject.getInt("v");
                    adUUID.uuid = jSONObject.getString("u");
                    adUUID.timestamp = jSONObject.getLong("t");
                    adUUID.signature = jSONObject.getString("m");
                    return adUUID;
                }
            } catch (Throwable th) {
                QAdLog.e(TAG, th, "fromString");
            }
        }
        return null;
    }

    /**
     * Joins uuid, version, timestamp and salt value with no separators (version 2, time 1234 gives
     * "<uuid>21234<salt>"), hashes that with AdAMSIdUtils.toMd5 and upper-cases the result;
     * returns null on bad input or any failure.
     */
    private static String generateSignature(Salt salt, String uuid, long timestamp) {
        if (salt == null || !salt.isValid() || timestamp == -2147483648L || TextUtils.isEmpty(uuid)) {
            return null;
        }
        try {
            String format = String.format(Locale.getDefault(), "%s%d%d%s", uuid, Integer.valueOf(salt.version), Long.valueOf(timestamp), salt.value);
            if (TextUtils.isEmpty(format)) {
                return null;
            }
            String md5 = AdAMSIdUtils.toMd5(format);
            if (TextUtils.isEmpty(md5)) {
                return null;
            }
            return md5.toUpperCase();
        } catch (Throwable th) {
            QAdLog.w(TAG, th, "generateSignature");
            return null;
        }
    }

    /**
     * Only the version is compared here; a wrong salt value with the right version is caught later
     * by the signature comparison.
     */
    private boolean isSaltMatch(Salt salt) {
        return salt != null && salt.isValid() && salt.version == this.version;
    }

    private boolean isValid() {
        return (this.version == Integer.MIN_VALUE || this.timestamp == -2147483648L || TextUtils.isEmpty(this.uuid) || TextUtils.isEmpty(this.signature)) ? false : true;
    }

    /**
     * Returns null when any field is unset, so toString never emits a partial object.
     */
    private JSONObject toJSONObject() {
        if (!isValid()) {
            QAdLog.e(TAG, "toJSONObject error");
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("v", this.version);
            jSONObject.put("u", this.uuid);
            jSONObject.put("t", this.timestamp);
            jSONObject.put("m", this.signature);
            return jSONObject;
        } catch (Throwable th) {
            QAdLog.e(TAG, th, "toJSONObject");
            return null;
        }
    }

    /**
     * Checks run in order: all fields set, uuid parses as a UUID (a malformed one throws
     * IllegalArgumentException and yields false), salt version equals the stored one, then the
     * stored signature equals one recomputed from the stored uuid and timestamp.
     */
    public boolean isValidForSalt(Salt salt) {
        if (!isValid()) {
            return false;
        }
        try {
            if (UUID.fromString(this.uuid) != null) {
                return !isSaltMatch(salt) ? false : TextUtils.equals(this.signature, generateSignature(salt, this.uuid, this.timestamp));
            }
        } catch (IllegalArgumentException e) {
            QAdLog.w(TAG, e, "isValidForSalt");
            return false;
        }
        return false;
    }

    /**
     * Gives the JSON form that fromString reads, or an empty string when the instance is not fully
     * set.
     */
    @Override
    public String toString() {
        JSONObject jSONObject = toJSONObject();
        if (jSONObject == null || JSONObject.NULL.equals(jSONObject)) {
            QAdLog.e(TAG, "toString error");
            return "";
        }
        return jSONObject.toString();
    }
}

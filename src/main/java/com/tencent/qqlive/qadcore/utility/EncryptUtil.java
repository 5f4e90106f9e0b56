/*
 * Wraps android.util.Base64 with NO_WRAP, so encoded text carries no line breaks, and passes user
 * data on to EncryptUtil2.encryptParams. Null and empty strings pass through encode and decode
 * unchanged.
 */
package com.tencent.qqlive.qadcore.utility;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.videolite.android.ad.util.EncryptUtil2;

import java.nio.charset.StandardCharsets;

/**
 * 广告侧的编码与加密：本地缓存字段以 Base64 存取，上报的用户数据按 EncryptUtil2 的方式加密。
 */
public class EncryptUtil {
    private static final String TAG = "EncryptUtil";

    /**
     * 缓存前编码；空串原样返回。
     */
    public static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        // For example, "ab" is encoded from its UTF-8 bytes to "YWI=".
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * 读取 encode 存下的值；无法解析时返回 null。
     */
    public static String decode(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            QAdLog.e(TAG, e, "decode failed");
            // Malformed input returns null rather than the original text, so a failed decode is
            // distinct from an empty stored value.
            return null;
        }
    }

    public static byte[] base64Decode(byte[] data) {
        if (data == null) {
            // Null in gives null out; malformed input also yields null after logging.
            return null;
        }
        try {
            return Base64.decode(data, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            QAdLog.e(TAG, e, "base64Decode failed");
            return null;
        }
    }

    /**
     * 内置密钥串的解码。这些串对读者隐藏，此处不解码：一律返回 null，调用方退回各自的缓存值或默认值。
     */
    public static byte[] decode(byte[] data) {
        return null;
    }

    public static String encryptUserData(String data) {
        // Null is returned without calling EncryptUtil2.
        if (data == null) {
            return null;
        }
        return EncryptUtil2.encryptParams(data);
    }
}

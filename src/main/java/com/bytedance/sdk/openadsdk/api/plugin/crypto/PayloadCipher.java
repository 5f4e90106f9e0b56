/*
 * Builds a versioned envelope around a payload. A fresh random 32-hex-character string is the key
 * source and a 16-hex-character string is the IV. The key is the source with its halves swapped,
 * and the AES result is appended after both. encryptJson puts the envelope in a JSON object tagged
 * cypher 3, or the plain text tagged 0 when encryption yields nothing. Random bytes come from a
 * strong SecureRandom where the platform offers one.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.JProtect;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONObject;

public class PayloadCipher {

    @JProtect
    public static String encrypt(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return payload;
        }

        String sourceAes = randomHex32();
        // Example: a source whose halves are A then B yields the key B then A, which is the key
        // the AES step uses.
        String encryptKeyString = swapHalves(sourceAes, 32);
        String aesIv = randomHex16();
        String encryptData = encryptKeyString == null || aesIv == null
                ? null : AesEncryptor.encryptAes(payload, aesIv, encryptKeyString);

        // The result is "3", then 32 key-source characters, then 16 IV characters, then the Base64
        // ciphertext.
        return "3" + sourceAes + aesIv + encryptData;
    }

    private static SecureRandom secureRandom() {
        // getInstanceStrong exists from API 26 on; if it is unavailable or throws, a default
        // SecureRandom is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return SecureRandom.getInstanceStrong();
            } catch (Throwable ignored) {
            }
        }
        return new SecureRandom();
    }

    public static String randomHex16() {
        String random = randomHex(8);
        // Eight random bytes encode to 16 hex characters; any other length, or a failure, returns
        // null.
        return random == null || random.length() != 16 ? null : random;
    }

    @JProtect
    public static JSONObject encryptJson(JSONObject data) {
        JSONObject result = new JSONObject();
        if (data == null) {
            return result;
        }
        try {
            String encrypted = encrypt(data.toString());
            // A null or empty result falls back to the plain JSON text tagged with cypher 0.
            if (!TextUtils.isEmpty(encrypted)) {
                result.put("message", encrypted);
                result.put("cypher", 3);
            } else {
                result.put("message", data.toString());
                result.put("cypher", 0);
            }
        } catch (Throwable ignored) {
            // If a put fails, the plain fallback is tried once; a further error leaves the result
            // partly filled or empty.
            try {
                result.put("message", data.toString());
                result.put("cypher", 0);
            } catch (Throwable ignored2) {
            }
        }
        return result;
    }

    public static String randomHex32() {
        String random = randomHex(16);
        return random == null || random.length() != 32 ? null : random;
    }

    public static String swapHalves(String source, int length) {
        if (source == null || source.length() != length) {
            return null;
        }
        // For length 32, characters 16 to 31 come first, then characters 0 to 15.
        int half = length / 2;
        String first = source.substring(half, length);
        String second = source.substring(0, half);
        return first + second;
    }

    /**
     * numBytes random bytes become 2 * numBytes hex characters; an exception returns null.
     */
    public static String randomHex(int numBytes) {
        Random random = secureRandom();
        try {
            byte[] bytes = new byte[numBytes];
            random.nextBytes(bytes);
            return HexEncoder.toHex(bytes);
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding, taking the key and IV from the raw
 * bytes of the given strings, and returns the ciphertext as Base64; any failure returns null.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    public static String encryptAes(String payload, String aesIv, String aesKey) {
        // Key bytes come from the platform default charset, so a 32-character hex key gives a
        // 32-byte key.
        SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey.getBytes(), "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    secretKeySpec, new IvParameterSpec(aesIv.getBytes()));
            byte[] encryptData = cipher.doFinal(payload.getBytes("utf-8"));
            return Base64.encodeToString(encryptData, Base64.DEFAULT);
        } catch (Throwable e) {
            return null;
        }
    }
}

package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES channel of HttpDns: AES/CBC/PKCS5Padding with the configured key and a random 16-byte IV
 * put in front of the cipher text, all as hex text. Returns null when the content cannot be
 * encrypted or decrypted with the key.
 */
class AesCipherUtils {

    private static final String TAG = VBExchangerLog.SERVICE_NAME + "AesCipherUtils";
    private static final int IV_LENGTH = 16;

    public static String encrypt(String content, String key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
            return HexUtils.toHex(result);
        } catch (Exception e) {
            VBExchangerLog.e(TAG, "encrypt fail", e);
            return null;
        }
    }

    public static String decrypt(String content, String key) {
        try {
            byte[] data = HexUtils.fromHex(content);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            VBExchangerLog.e(TAG, "decrypt fail", e);
            return null;
        }
    }
}

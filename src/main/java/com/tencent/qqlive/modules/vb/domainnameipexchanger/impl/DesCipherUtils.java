package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES channel of HttpDns: DES/ECB/PKCS5Padding with the configured key, content as hex text.
 * Returns null when the content cannot be encrypted or decrypted with the key.
 */
class DesCipherUtils {

    private static final String TAG = VBExchangerLog.SERVICE_NAME + "DesCipherUtils";

    public static String encrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"));
            return HexUtils.toHex(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            VBExchangerLog.e(TAG, "encrypt fail", e);
            return null;
        }
    }

    public static String decrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"));
            return new String(cipher.doFinal(HexUtils.fromHex(content)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            VBExchangerLog.e(TAG, "decrypt fail", e);
            return null;
        }
    }
}

/*
 * Converts between bytes and single-line Base64 text, and RSA-encrypts bytes with a public key.
 * encryptPublicKey decodes the Base64 key text through decryptBase64, builds an X.509 public key
 * from it, and encrypts the input with RSA in ECB mode using PKCS#1 v1.5 padding. Empty inputs to
 * the Base64 helpers are logged and give null.
 */
package com.tencent.submarine.basic.basicapi.utils;

import android.util.Base64;

import com.tencent.submarine.basic.log.QQLiveLog;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Rsa加密、解密工具类
 */
public class RsaUtil {
    private static final String TAG = "RsaUtil";
    public static final String RSA_ECB_PKCS1PADDING = "RSA/ECB/PKCS1Padding";

    public static byte[] decryptBase64(String content) {
        if (content == null || content.length() == 0) {
            QQLiveLog.e(TAG, "decrypt base 64 content is empty");
            return null;
        }
        return Base64.decode(content, Base64.DEFAULT);
    }

    public static String encryptBase64(byte[] content) {
        if (content == null || content.length == 0) {
            QQLiveLog.e(TAG, "encrypt base 64 content is empty");
            return null;
        }
        String result =Base64.encodeToString(content, Base64.DEFAULT);
        // Base64.DEFAULT breaks output into lines, so all whitespace (and any '*') is stripped to
        // leave one continuous string.
        result = result.replaceAll("[\\s*\t\n\r]", "");
        return result;
    }

    /**
     * 使用RSA公钥对数据加密
     */
    public static byte[] encryptPublicKey(byte[] content, String publicKeyStr) throws Exception {
        byte[] keyBytes = decryptBase64(publicKeyStr);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory;
        try {
            keyFactory = KeyFactory.getInstance("RSA");

            PublicKey rsaPublicKey = keyFactory.generatePublic(x509KeySpec);

            Cipher cipher = Cipher.getInstance(RSA_ECB_PKCS1PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            // PKCS#1 v1.5 padding limits input to the key size in bytes minus 11, for example 245
            // bytes with a 2048-bit key; longer content makes doFinal throw.
            return cipher.doFinal(content);
        } catch (Exception ex) {
            QQLiveLog.e(TAG, "encrypt ex=" + ex);
            // The exception is logged and then rethrown, so callers still see the failure.
            throw ex;
        }
    }
}

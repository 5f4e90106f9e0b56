package com.tencent.rfix.lib.config;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * Hybrid encryption of config requests: the body with a fresh AES key, that key with the server's
 * RSA public key.
 */
public class CryptoUtil {

    private static final String AES = "AES";
    private static final String AES_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String RSA = "RSA";
    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static Key genAesKey() throws NoSuchAlgorithmException {
        KeyGenerator generator = KeyGenerator.getInstance(AES);
        generator.init(128);
        return generator.generateKey();
    }

    public static byte[] aesEncrypt(byte[] data, Key key) {
        return doFinal(AES_TRANSFORMATION, key, data);
    }

    public static byte[] rsaEncrypt(byte[] data, PublicKey key) {
        return doFinal(RSA_TRANSFORMATION, key, data);
    }

    /**
     * Parses a Base64 X.509 (PEM body) public key.
     */
    public static PublicKey parsePublicKey(String publicKey) {
        try {
            String body = publicKey.replace("-----BEGIN PUBLIC KEY-----", "")
                    .replace("-----END PUBLIC KEY-----", "").trim();
            byte[] encoded = Base64.decode(body, Base64.DEFAULT);
            return KeyFactory.getInstance(RSA).generatePublic(new X509EncodedKeySpec(encoded));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("invalid public key", e);
        }
    }

    private static byte[] doFinal(String transformation, Key key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("encrypt fail: " + transformation, e);
        }
    }
}

package talvarix.internal;

import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.security.cert.CertificateException;
import javax.security.cert.X509Certificate;

/**
 * Lightweight RSA utility functions (based on Java built-in crypto support).
 */
public final class RsaUtils {

    /**
     * Read the RSA public key from an X.509 certificate.
     *
     * @param x509EncodedKey X.509 certificate bytes
     * @return RSA public key object; null if parse fails
     */
    public static RSAPublicKey parsePublicKey(byte[] x509EncodedKey) {
        RSAPublicKey publicKey = null;
        try {
            // The input must be a whole encoded certificate, not a bare key. Only
            // CertificateException is caught, so a certificate with a non-RSA key throws
            // ClassCastException from the cast.
            X509Certificate cert = X509Certificate.getInstance(x509EncodedKey);
            publicKey = (RSAPublicKey) cert.getPublicKey();
        } catch (CertificateException e) {
            // ignore
        }
        return publicKey;
    }

    /**
     * RSA decrypt operation.
     *
     * @param encryptedData encrypted data
     * @param publicKey public key (used to initialize decryption cipher)
     * @return decrypted data; null if fails
     */
    public static byte[] rsaDecrypt(byte[] encryptedData, RSAPublicKey publicKey) {
        if (publicKey == null) {
            return null;
        }

        try {
            // Decrypting with the public key reverses an encryption made with the matching private
            // key. Any failure, such as input longer than the modulus, returns null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            return null;
        }
    }
}

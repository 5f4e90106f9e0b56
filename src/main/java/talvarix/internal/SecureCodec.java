/*
 * Encrypts text or bytes into Base64 strings and reverses it, using TeaCipher with its default key
 * or, for the instance methods, a ByteCipher when one is set. The static pair encodes text as GBK
 * and always uses TeaCipher. The instance methods convert strings through StringBytes and route
 * through encryptBytes and decryptBytes, which choose the cipher. Every method swallows exceptions
 * and returns null on failure.
 */
package talvarix.internal;

import android.text.TextUtils;
import android.util.Base64;

public final class SecureCodec {
    /**
     * When null, the instance methods fall back to TeaCipher with its default key; the static
     * methods never read this field.
     */
    public ByteCipher cipher = null;

    public static String encryptText(String text) {
        String result = null;
        // Null or empty input is returned as is, not encrypted.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            byte[] encrypted = TeaCipher.encrypt(text.getBytes("gbk"), null);
            if (encrypted != null) {
                // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
                result = Base64.encodeToString(encrypted, 0);
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static String decryptText(String cipherText) {
        String result = null;
        if (TextUtils.isEmpty(cipherText)) {
            return cipherText;
        }
        try {
            byte[] decoded = Base64.decode(cipherText, 0);
            byte[] plain = TeaCipher.decrypt(decoded, null);
            if (plain != null) {
                result = new String(plain, "gbk");
            }
        } catch (Exception e) {
        }
        return result;
    }

    public final String encryptString(String text) {
        String result = null;
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            result = encryptBytes(StringBytes.toBytes(text));
        } catch (Exception e) {
        }
        return result;
    }

    public final String encryptBytes(byte[] data) {
        String result = null;
        if (data == null) {
            return null;
        }
        try {
            // The same field must be set when decrypting, or the other cipher will be used and the
            // result will not match.
            byte[] encrypted = this.cipher == null ? TeaCipher.encrypt(data, null) : this.cipher.encrypt(data);
            if (encrypted != null) {
                result = Base64.encodeToString(encrypted, 0);
            }
        } catch (Exception e) {
        }
        return result;
    }

    public final String decryptString(String cipherText) {
        String result = null;
        try {
            byte[] plain = decryptBytes(cipherText);
            if (plain != null) {
                result = StringBytes.fromBytes(plain);
            }
        } catch (Exception e) {
        }
        return result;
    }

    public final byte[] decryptBytes(String cipherText) {
        // Unlike decryptText, empty input yields null here, so decryptString returns null for it
        // too.
        if (TextUtils.isEmpty(cipherText)) {
            return null;
        }
        try {
            byte[] decoded = Base64.decode(cipherText, 0);
            return this.cipher == null ? TeaCipher.decrypt(decoded, null) : this.cipher.decrypt(decoded);
        } catch (Exception e) {
            return null;
        }
    }
}

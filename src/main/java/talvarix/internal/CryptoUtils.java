package talvarix.internal;

import android.text.TextUtils;
import android.util.Base64;

/**
 * The text form of the SDK's encrypted bytes (Base64) and the comparisons its caches use. The
 * decoders of the hidden values decode nothing: they answer null and the callers' fallbacks run.
 */
public final class CryptoUtils {
    public static byte[] decodeBytes(String text) {
        return null;
    }

    public static byte[] decodeBytesAlt(String text) {
        return null;
    }

    public static String encodeToString(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Empty and null count as the same value. */
    public static boolean isEqual(String a, String b) {
        return TextUtils.isEmpty(a) ? TextUtils.isEmpty(b) : a.equals(b);
    }

    public static boolean isDifferent(String a, String b) {
        return !isEqual(a, b);
    }
}

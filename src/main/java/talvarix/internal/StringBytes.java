package talvarix.internal;

import java.io.UnsupportedEncodingException;

/**
 * Text to bytes and back in the SDK's text encoding (GBK, as {@link SecureCodec}'s static pair
 * uses).
 */
public final class StringBytes {
    private static final String CHARSET = "gbk";

    public static byte[] toBytes(String text) throws UnsupportedEncodingException {
        return text == null ? null : text.getBytes(CHARSET);
    }

    public static String fromBytes(byte[] data) throws UnsupportedEncodingException {
        return data == null ? null : new String(data, CHARSET);
    }

    /**
     * The text as the SDK's encoding carries it: null gives "", and characters GBK cannot hold
     * come back as '?'.
     */
    public static String encode(String text) {
        try {
            return text == null ? "" : fromBytes(toBytes(text));
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}

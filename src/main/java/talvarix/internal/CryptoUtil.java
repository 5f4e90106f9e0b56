/*
 * Static helpers for request and response packets. They strip PEM keys, compress a body and record
 * the outcome in RequestPacket.flags, wrap a ByteCipher in null-tolerant encrypt and decrypt, and
 * check a ResponsePacket's retCode and header id. No state is kept between calls.
 */
package talvarix.internal;

import com.tencent.qqlive.utils.ZipUtils;

public final class CryptoUtil
{
    // Returns the body of a PEM public key; a key without the PEM header is returned unchanged.
    public static String stripPublicKey(String key) {
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException("public key must not be empty: ".concat(String.valueOf(key)));
        }
        if (!key.startsWith("-----BEGIN PUBLIC KEY-----")) {
            return key;
        }
        final StringBuilder sb = new StringBuilder();
        // Only one trailing newline is removed. The split must then give exactly six lines, for
        // example a BEGIN marker, four body lines and an END marker.
        if (key.endsWith("\n")) {
            key = key.substring(0, key.length() - 1);
        }
        final String[] lines = key.split("\\n");
        if (lines == null || lines.length != 6) {
            throw new IllegalArgumentException("bad format public key: ".concat(key));
        }
        // the four lines between the BEGIN and END markers
        for (int i = 1; i <= 4; i++) {
            sb.append(lines[i]);
        }
        return sb.toString();
    }
    
    public static boolean hasError(final ResponsePacket response) {
        if (response == null) {
            return false;
        }
        return response.retCode != 0;
    }
    
    public static byte[] compressIfSmaller(byte[] data, final RequestPacket packet) {
        try {
            // Inputs of 50 bytes or fewer are never zipped. Example: 200 bytes that zip to 120
            // clear bit 0 and return the 120-byte array. 40 bytes, or a zip no shorter than the
            // input, set bit 0 and return the input. Any exception returns null, and packet must
            // be non-null or the access throws inside the try.
            if (data != null && data.length > 50) {
                final byte[] compressed = ZipUtils.zip(data);
                if (compressed != null && compressed.length < data.length) {
                    packet.flags &= ~1;
                    return compressed;
                }
            }
            // bit 0 marks a body that was sent uncompressed
            packet.flags |= 1;
        }
        catch (Exception ex) {
            data = null;
        }
        return data;
    }
    
    public static byte[] encrypt(final byte[] data, final byte[] key, final ByteCipher cipher) {
        // Null or empty data is returned as given without calling the cipher; any Throwable from
        // the cipher becomes null.
        if (data != null && data.length != 0) {
            try {
                return cipher.encrypt(data);
            }
            catch (Throwable t) {
                return null;
            }
        }
        return data;
    }
    
    public static boolean hasHeader(final ResponsePacket response) {
        if (response == null) {
            return false;
        }
        // A response with a nonzero retCode counts as having no header, whatever its header field
        // holds.
        if (hasError(response)) {
            return false;
        }
        final ResponseHeader header = response.header;
        return header != null && header.id != 0L;
    }
    
    public static byte[] decrypt(final byte[] data, final byte[] key, final ByteCipher cipher) {
        if (data != null && data.length != 0) {
            try {
                return cipher.decrypt(data);
            }
            catch (Throwable t) {
                return null;
            }
        }
        return data;
    }
}

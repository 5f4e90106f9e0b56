/*
 * Turns bytes into lowercase hexadecimal text, two characters per byte, for a whole array or a
 * slice of it; a null array is rejected with a NullPointerException.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import java.util.Objects;

/**
 * Lowercase HEX string encoder.
 */
public class HexEncoder {

    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'
    };

    public static String toHex(byte[] bytes) {
        Objects.requireNonNull(bytes, "bytes is null");
        return toHexRange(bytes, 0, bytes.length);
    }

    public static String toHexRange(byte[] bytes, int offset, int length) {
        Objects.requireNonNull(bytes, "bytes is null");
        // Rejects a negative offset or a slice that runs past the end of the array.
        if (offset < 0 || offset + length > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        final char[] hexChars = new char[2 * length];
        int idx = 0;
        for (int p = 0; p < length; p++) {
            int uInt = (int) bytes[p + offset];
            // Masking removes sign extension: byte -1 becomes 255, whose high nibble 15 and low
            // nibble 15 both map to 'f', giving "ff".
            int u = (uInt & 0xFF);
            hexChars[idx++] = HEX_DIGITS[u >> 4];
            hexChars[idx++] = HEX_DIGITS[u & 15];
        }
        return new String(hexChars, 0, hexChars.length);
    }
}

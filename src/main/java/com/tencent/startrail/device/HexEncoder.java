/*
 * Turns bytes into lower-case hex text, two characters per byte.
 */
package com.tencent.startrail.device;

/**
 * Bytes as lower-case hex text.
 */
public class HexEncoder {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encode(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops sign extension: for 0xA7 (-89), the shift gives -6 and & 0xf gives
            // 10, so 'a'. The low nibble is 7, giving "a7".
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0xf];
            out[2 * i + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(out);
    }
}

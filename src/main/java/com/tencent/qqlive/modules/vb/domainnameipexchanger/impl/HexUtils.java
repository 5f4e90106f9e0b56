/*
 * Converts bytes to lowercase hex, two digits per byte, and back again, for the cipher text of the
 * HttpDns channels.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

/**
 * Hex text of the HttpDns cipher channels.
 */
class HexUtils {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask is needed because >> keeps the sign: byte 0xff gives -1 >> 4 = -1, and &
            // 0x0f turns that into 15, digit f.
            chars[2 * i] = DIGITS[(bytes[i] >> 4) & 0x0f];
            chars[2 * i + 1] = DIGITS[bytes[i] & 0x0f];
        }
        return new String(chars);
    }

    static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}

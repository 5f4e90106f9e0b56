package com.tencent.odk.client.mid;

/**
 * The MID readers' decoder for the values they store hidden. Hidden strings are decoded in no way
 * here: decrypt answers null, so DeviceUtils.decodeBase64Text keeps the stored text as it is.
 */
final class PreloadDataUtils {

    private PreloadDataUtils() {
    }

    static byte[] decrypt(byte[] data) {
        return null;
    }
}

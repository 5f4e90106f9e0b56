package com.tencent.videolite.android.basicapi.util;

/**
 * Reads the server's flag strings: "1" and "true" (any case) are true; anything else, null
 * included, is false.
 */
public class BooleanUtils {

    public static boolean parseBoolean(String value) {
        return "1".equals(value) || Boolean.parseBoolean(value);
    }
}

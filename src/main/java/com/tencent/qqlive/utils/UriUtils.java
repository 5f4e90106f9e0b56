package com.tencent.qqlive.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * @ClassName UriUtils
 * @Description encode/decode
 */
public class UriUtils {
    public UriUtils() {
    }

    /**
     * Encode the given URI string.
     *
     * @param s The URI string to encode.
     * @return The encoded URI string, or an empty string if the input was null or empty
     */
    public static String encode(String s) {
        // Null and empty input both yield an empty string, so callers never receive null.
        if (TextUtils.isEmpty(s)){
            return "";
        }
        String ret = Uri.encode(s);
        // Falls back to an empty string so the non-null result promised above holds.
        return null!=ret?ret:"";
    }

    /**
     * Encode the given URI string.
     *
     * @param s The URI string to encode.
     * @return The encoded URI string, or null if the input was null
     */
    public static String encodeCanNull(String s) {
        if (TextUtils.isEmpty(s)){
            // Null and empty input are returned unchanged: null stays null and an empty string
            // stays empty.
            return s;
        }
        return Uri.encode(s);
    }

    /**
     * Decode the given URI string.
     *
     * @param s Encoded URI string to decode.
     * @return The decoded URI string, or an empty string if the input was null or empty
     */
    public static String decode(String s) {
        if (TextUtils.isEmpty(s)){
            return "";
        }
        String ret = Uri.decode(s);
        return null!=ret?ret:"";
    }

    /**
     * Decode the given URI string.
     *
     * @param s Encoded URI string to decode.
     * @return The decoded URI string, or null if the input was null
     */
    public static String decodeCanNull(String s) {
        if (TextUtils.isEmpty(s)){
            return s;
        }
        return Uri.decode(s);
    }
}

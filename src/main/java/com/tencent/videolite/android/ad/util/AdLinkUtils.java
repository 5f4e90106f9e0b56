package com.tencent.videolite.android.ad.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes values put into ad report links.
 */
public class AdLinkUtils {

    /**
     * UTF-8 URL encoding; null for a null value.
     */
    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * A value ready for a link's macro: encoded, "" for null.
     */
    public static String formatUrl(String value) {
        String encoded = encode(value);
        return encoded == null ? "" : encoded;
    }
}

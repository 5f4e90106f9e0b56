package com.tencent.qqlive.qadreport.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds "k1=v1&k2=v2" query strings with url-encoded values.
 */
public class QueryStringBuilder {

    /**
     * Never null: an empty or null map gives "". Entries with a null or empty key are skipped; a
     * null value is written as an empty one.
     */
    public static String build(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            if (key == null || key.length() == 0) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(key).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    /**
     * Same as {@link #build}: "" for a null map.
     */
    public static String orEmpty(Map<String, String> params) {
        return build(params);
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}

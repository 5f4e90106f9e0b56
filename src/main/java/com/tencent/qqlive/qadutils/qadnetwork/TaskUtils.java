/*
 * Turns a map of parameters into a URL query string and appends it to a URL, choosing the
 * separator from the URL's current shape.
 */
package com.tencent.qqlive.qadutils.qadnetwork;

import android.net.Uri;

import java.util.Map;

final class TaskUtils {

    public TaskUtils() {
    }

    public static String addParamToUrl(String url, Object param) {
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        // A URL without '?' gets one, a URL with a query gets '&', and one ending in '?' gets
        // nothing. Example: "a?x=1" with {y=2} gives "a?x=1&y=2".
        if (!url.contains("?")) {
            sb.append("?");
        } else if (!url.endsWith("?")) {
            sb.append("&");
        }
        sb.append(paramToString(param));
        return sb.toString();
    }

    private static String encode(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    public static String paramToString(Object param) {
        StringBuilder params = new StringBuilder();
        // Anything other than a Map yields an empty string. Entries with null values are skipped,
        // keys are written as they are, and only values are URI-encoded.
        if (param instanceof Map) {
            Map<Object, Object> paramMap = (Map<Object, Object>) param;
            int index = 0;
            for (Object key : paramMap.keySet()) {
                Object value = paramMap.get(key);
                if (value == null) {
                    continue;
                }
                if (index > 0) {
                    params.append("&");
                }
                params.append(String.format("%s=%s", key, encode(value.toString())));
                index++;
            }
        }
        return params.toString();
    }

}

/*
 * Static helpers shared by the SDK's core classes: null-safe equality and hashing, fallbacks for
 * non-positive or empty input, a filtered map copy and the prefix for log lines.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Small helpers of the TAB SDK.
 */
final class TabUtils {

    private TabUtils() {
    }

    /**
     * A copy of map without the entries whose key or value is null; an empty map for null.
     */
    public static <K, V> Map<K, V> buildElementNotNullMap(Map<K, V> map) {
        // A new HashMap is returned even for null input, so callers can iterate or add to it; for
        // example, {a=1, b=null} yields {a=1}.
        Map<K, V> result = new HashMap<>();
        if (map == null) {
            return result;
        }
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    public static String buildLogContent(TabEnvironment environment, String appId, String sceneId,
                                         String guid, String msg) {
        return "[env=" + environment + ", appId=" + appId + ", sceneId=" + sceneId
                + ", guid=" + guid + "] " + msg;
    }

    public static int getIntWithCheckPositive(int value, int defaultValue) {
        // Zero counts as invalid: 0 or -3 give defaultValue, while 5 stays 5.
        return value > 0 ? value : defaultValue;
    }

    public static String getTextWithCheckEmpty(String text, String defaultValue) {
        return TextUtils.isEmpty(text) ? defaultValue : text;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean objectEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int objectHash(Object... values) {
        // Primitive arguments are boxed into the array, and Arrays.hashCode counts a null element
        // as 0, so null fields need no check.
        return Arrays.hashCode(values);
    }
}

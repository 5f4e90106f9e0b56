package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

/**
 * Null-default helpers, public for the export package's request classes.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static <T> T getOrDefault(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static String getStringOrDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}

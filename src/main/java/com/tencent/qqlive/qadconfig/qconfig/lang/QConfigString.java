/*
 * String config entry whose default is null and whose updateMemory is off unless given; the cached
 * string becomes the value as it stands.
 */
package com.tencent.qqlive.qadconfig.qconfig.lang;

import androidx.annotation.NonNull;

/**
 * 将配置字符串转换为String
 */

public class QConfigString extends QConfigBase<String> {
    public QConfigString(@NonNull String key) {
        this(key, (String) null);
    }

    public QConfigString(@NonNull String key, String defaultValue) {
        this(key, defaultValue, false);
    }

    @Override
    public String get() {
        return super.get();
    }

    @Override
    public String loadCacheToMemory(@NonNull String cache) {
        // The cache is not trimmed and cannot fail to convert, so a present cache string never
        // falls back to the default.
        return cache;
    }

    public QConfigString(@NonNull String key, String defaultValue, boolean updateMemory) {
        super(key, defaultValue, updateMemory, String.class);
    }
}

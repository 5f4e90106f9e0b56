/*
 * Integer config entry whose default is 0 and whose updateMemory is off unless given;
 * loadCacheToMemory turns the cached string into the value.
 */
package com.tencent.qqlive.qadconfig.qconfig.lang;

import androidx.annotation.NonNull;

/**
 * 将配置字符串转换为Integer
 */

public class QConfigInt extends QConfigBase<Integer> {
    public QConfigInt(@NonNull String key) {
        this(key, 0);
    }

    public QConfigInt(@NonNull String key, int defaultValue) {
        this(key, defaultValue, false);
    }

    @Override
    public Integer get() {
        return super.get();
    }

    @Override
    public Integer loadCacheToMemory(@NonNull String cache) {
        // The text is trimmed first, so " 12 " gives 12, while "12.0" or a number beyond the int
        // range throws and falls back to the entry's default.
        try {
            return Integer.valueOf(cache.trim());
        } catch (NumberFormatException e) {
            return mDefaultValue;
        }
    }

    public QConfigInt(@NonNull String key, int defaultValue, boolean updateMemory) {
        super(key, defaultValue, updateMemory, Integer.class);
    }
}

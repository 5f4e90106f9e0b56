/*
 * Long config entry whose default is 0 and whose updateMemory is off unless given;
 * loadCacheToMemory turns the cached string into the value.
 */
package com.tencent.qqlive.qadconfig.qconfig.lang;

import androidx.annotation.NonNull;

/**
 * 将配置字符串转换为Long
 */

public class QConfigLong extends QConfigBase<Long> {
    public QConfigLong(@NonNull String key) {
        this(key, 0L);
    }

    public QConfigLong(@NonNull String key, long defaultValue) {
        this(key, defaultValue, false);
    }

    @Override
    public Long get() {
        return super.get();
    }

    @Override
    public Long loadCacheToMemory(@NonNull String cache) {
        // The text is trimmed first, so " 42 " gives 42, while "9223372036854775808" overflows,
        // throws and falls back to the entry's default.
        try {
            return Long.valueOf(cache.trim());
        } catch (NumberFormatException e) {
            return mDefaultValue;
        }
    }

    public QConfigLong(@NonNull String key, long defaultValue, boolean updateMemory) {
        super(key, defaultValue, updateMemory, Long.class);
    }
}

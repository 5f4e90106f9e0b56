/*
 * Float config entry whose default is 0 and whose updateMemory is off unless given;
 * loadCacheToMemory turns the cached string into the value.
 */
package com.tencent.qqlive.qadconfig.qconfig.lang;

import androidx.annotation.NonNull;

/**
 * 将配置字符串转换为Float
 */

public class QConfigFloat extends QConfigBase<Float> {
    public QConfigFloat(@NonNull String key) {
        this(key, 0f);
    }

    public QConfigFloat(@NonNull String key, float defaultValue) {
        this(key, defaultValue, false);
    }

    @Override
    public Float get() {
        return super.get();
    }

    @Override
    public Float loadCacheToMemory(@NonNull String cache) {
        // The text is trimmed first, so " 1.5 " gives 1.5, while text that is not a number, such
        // as "1.5x", falls back to the entry's default instead of throwing.
        try {
            return Float.valueOf(cache.trim());
        } catch (NumberFormatException e) {
            return mDefaultValue;
        }
    }

    public QConfigFloat(@NonNull String key, float defaultValue, boolean updateMemory) {
        super(key, defaultValue, updateMemory, Float.class);
    }
}

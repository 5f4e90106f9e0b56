/*
 * Boolean config entry whose default is false and whose updateMemory is off unless given;
 * loadCacheToMemory turns the cached string into the value.
 */
package com.tencent.qqlive.qadconfig.qconfig.lang;

import androidx.annotation.NonNull;

/**
 * 将配置字符串转换为Boolean
 */

public class QConfigBoolean extends QConfigBase<Boolean> {
    public QConfigBoolean(@NonNull String key) {
        this(key, false);
    }

    public QConfigBoolean(@NonNull String key, boolean defaultValue) {
        this(key, defaultValue, false);
    }

    @Override
    public Boolean get() {
        return super.get();
    }

    @Override
    public Boolean loadCacheToMemory(@NonNull String cache) {
        // Boolean.valueOf gives true only for "true" in any case, so malformed text such as "yes"
        // reads as false, not as the default.
        return Boolean.valueOf(cache.trim());
    }

    public QConfigBoolean(@NonNull String key, boolean defaultValue, boolean updateMemory) {
        super(key, defaultValue, updateMemory, Boolean.class);
    }
}

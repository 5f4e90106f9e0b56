/*
 * Reads a key from the active config as a Long; an empty or missing value gives null, so get
 * returns the default.
 */
package com.tencent.qqlive.abconfig.value;

import android.text.TextUtils;

import com.tencent.qqlive.abconfig.store.AbConfigStore;

public class LongConfigValue extends ConfigValue<Long> {
    public LongConfigValue(String key, Long defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected Long load() {
        return parseLong();
    }

    protected Long parseLong() {
        String value = AbConfigStore.lookup(key);
        if (!TextUtils.isEmpty(value)) {
            // Non-numeric text throws NumberFormatException, which ConfigValue.get handles.
            return Long.valueOf(value);
        }
        return null;
    }
}

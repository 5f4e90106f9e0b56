/*
 * Reads a key from the active config as a Float; an empty or missing value gives null, so get
 * returns the default.
 */
package com.tencent.qqlive.abconfig.value;

import android.text.TextUtils;

import com.tencent.qqlive.abconfig.store.AbConfigStore;

public class FloatConfigValue extends ConfigValue<Float> {
    public FloatConfigValue(String key, Float defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected Float load() {
        return parseFloat();
    }

    protected Float parseFloat() {
        String value = AbConfigStore.lookup(key);
        if (!TextUtils.isEmpty(value)) {
            // A non-numeric string such as "abc" throws NumberFormatException, which
            // ConfigValue.get handles.
            return Float.valueOf(value);
        }
        return null;
    }
}

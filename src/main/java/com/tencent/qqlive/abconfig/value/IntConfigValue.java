/*
 * Reads a key from the active config as an Integer; an empty or missing value gives null, so get
 * returns the default.
 */
package com.tencent.qqlive.abconfig.value;

import android.text.TextUtils;

import com.tencent.qqlive.abconfig.store.AbConfigStore;

public class IntConfigValue extends ConfigValue<Integer> {
    public IntConfigValue(String key, Integer defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected Integer load() {
        return parseInt();
    }

    protected Integer parseInt() {
        String value = AbConfigStore.lookup(key);
        if (!TextUtils.isEmpty(value)) {
            // A string such as "1.5" throws NumberFormatException, which ConfigValue.get handles.
            return Integer.valueOf(value);
        }
        return null;
    }

    public boolean isEnabled() {
        // True for any non-zero value, e.g. "2" gives true and "0" gives false; a missing key uses
        // the default.
        return get() != 0;
    }
}

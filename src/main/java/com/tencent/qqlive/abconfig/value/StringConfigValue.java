/*
 * Returns the raw string for a key; unlike the numeric types, an empty string is returned as is
 * rather than replaced by the default.
 */
package com.tencent.qqlive.abconfig.value;

import com.tencent.qqlive.abconfig.store.AbConfigStore;

public class StringConfigValue extends ConfigValue<String> {
    public StringConfigValue(String key, String defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected String load() {
        return parseString();
    }

    protected String parseString() {
        return AbConfigStore.lookup(key);
    }
}

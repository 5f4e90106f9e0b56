/*
 * Base of the typed handles: binds one key to a default. get wraps the subclass read so that a
 * failed or null read falls back to that default.
 */
package com.tencent.videolite.android.kv.typed;

import com.tencent.videolite.android.util.AppGlobals;

public abstract class KvValue<T> {

    protected String key;
    protected T      defaultValue;

    public KvValue(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public T get() {
        T value = null;
        try {
            value = readValue();
        } catch (Exception e) {
            // In test mode the exception propagates. Otherwise it is printed and the default is
            // used. Errors are not caught.
            if (AppGlobals.isTestMode()) {
                throw e;
            }
            e.printStackTrace();
        }
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    protected abstract T readValue();

    public String getKey() {
        return key;
    }

    public T getDefaultValue() {
        return defaultValue;
    }
}

/*
 * Typed config entry: get calls the subclass's load and uses the default when load returns null
 * or, outside debug mode, throws.
 */
package com.tencent.qqlive.abconfig.value;

import com.tencent.qqlive.abconfig.AbCloudConfig;

public abstract class ConfigValue<T> {

    protected String key;

    protected T defaultValue;

    public ConfigValue(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    protected abstract T load();

    public T get() {
        T value = null;
        try {
            value = load();
        } catch (Exception e) {
            // In debug mode, errors such as an unparsable number reach the caller instead of being
            // swallowed.
            if (AbCloudConfig.isDebug()) {
                throw e;
            }
            e.printStackTrace();
        }
        return value != null ? value : defaultValue;
    }
}

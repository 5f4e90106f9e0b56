package com.tencent.qqlive.modules.adapter_architecture;

import java.util.HashMap;

/**
 * Extras shared by an adapter and its items, with typed getters that fall back to a default when
 * the key is absent or holds a value of another type.
 */
public class SimpleExtraMap extends HashMap<String, Object> {

    public SimpleExtraMap(int initialCapacity) {
        super(initialCapacity);
    }

    public Object getObj(String key) {
        return get(key);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public int getInt(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getLong(String key, long defaultValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public boolean getBool(String key) {
        return getBool(key, false);
    }

    public boolean getBool(String key, boolean defaultValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}

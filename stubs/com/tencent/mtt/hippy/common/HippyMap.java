// plain stand-in for the Hippy renderer's key-value map (com.tencent.mtt.hippy.common): the Hippy
// engine is not here; this holds values by key so the app's code can build and read its messages.
package com.tencent.mtt.hippy.common;

import java.util.HashMap;
import java.util.Map;

public class HippyMap {
    private final Map<String, Object> values = new HashMap<>();

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public int getInt(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public int size() {
        return values.size();
    }

    public boolean getBoolean(String key) {
        Object value = values.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public void pushString(String key, String value) {
        values.put(key, value);
    }

    public void pushInt(String key, int value) {
        values.put(key, value);
    }

    public void pushLong(String key, long value) {
        values.put(key, value);
    }

    public void pushObject(String key, Object value) {
        values.put(key, value);
    }
}

package com.tencent.qqlive.qconfigparser;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Default loader of a config field: the field's JSON value is saved as text, and the text is read
 * back as the type of the field's default value.
 */
public class BaseParserLoader {

    public String parserJSONToCache(@NonNull JSONObject json, @NonNull String fieldKey, Object defaultValue) {
        if (!json.has(fieldKey)) {
            return null;
        }
        return json.optString(fieldKey);
    }

    public Object loadCacheToMemory(String value, Object defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            if (defaultValue instanceof Boolean) {
                return Boolean.valueOf(value.trim());
            } else if (defaultValue instanceof Integer) {
                return Integer.valueOf(value.trim());
            } else if (defaultValue instanceof Long) {
                return Long.valueOf(value.trim());
            } else if (defaultValue instanceof Float) {
                return Float.valueOf(value.trim());
            } else if (defaultValue instanceof Double) {
                return Double.valueOf(value.trim());
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        return value;
    }
}

/*
 * Stores a string field's delivered value as plain text and returns it unchanged when loading.
 */
package com.tencent.qqlive.qconfigparser;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class StringParserLoader extends BaseParserLoader {

    @Override
    public String parserJSONToCache(@NonNull JSONObject json, @NonNull String fieldKey, Object defaultValue) {
        // A missing key yields the default, or "" when it is null; a non-String default throws
        // ClassCastException.
        return json.optString(fieldKey, defaultValue != null ? (String) defaultValue : "");
    }

    @Override
    public Object loadCacheToMemory(String value, Object defaultValue) {
        // Null means nothing cached, so the default applies; an empty string is kept as is.
        if (value == null) {
            return defaultValue;
        }
        return value;
    }
}

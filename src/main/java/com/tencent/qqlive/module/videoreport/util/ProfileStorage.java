/*
 * Stores simple values as strings in the "video_report_profile" shared preferences and reads them
 * back, converting to the type of the given default. The preferences object is created from the
 * first context passed in and reused after that.
 */
package com.tencent.qqlive.module.videoreport.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;

public class ProfileStorage {

    public static SharedPreferences preferences;

    private static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("video_report_profile", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static <E> void saveValue(Context context, String key, E value) {
        // Only String, boxed numbers and Boolean are written, as their String.valueOf text. Any
        // other value writes nothing, though the empty edit is still applied.
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof String || value instanceof Integer || value instanceof Boolean
            || value instanceof Float || value instanceof Long || value instanceof Double) {
            editor.putString(key, String.valueOf(value));
        }
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public static <E> E loadValue(Context context, String key, E defaultValue) {
        // Stored text that doesn't parse as the default's number type makes valueOf throw
        // NumberFormatException; a null or unsupported default is returned unchanged.
        String value = getPreferences(context).getString(key, String.valueOf(defaultValue));
        if (defaultValue instanceof String) {
            return (E) value;
        }
        if (defaultValue instanceof Integer) {
            return (E) Integer.valueOf(value);
        }
        if (defaultValue instanceof Boolean) {
            return (E) Boolean.valueOf(value);
        }
        if (defaultValue instanceof Float) {
            return (E) Float.valueOf(value);
        }
        if (defaultValue instanceof Long) {
            return (E) Long.valueOf(value);
        }
        if (defaultValue instanceof Double) {
            return (E) Double.valueOf(value);
        }
        return defaultValue;
    }
}

/*
 * Stores and reads string values in the private SharedPreferences file "nx_component_config_file".
 * A missing key reads as an empty string.
 */
package com.tencent.videolite.android.cloudconfig;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {

    /**
     * Returns "" both for an absent key and when no preferences object is returned.
     */
    public static String getPrefValue(Context context, String key) {
        SharedPreferences sharedPreferences = getPrefs(context);
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, "");
        }

        return "";
    }

    public static void putPrefValue(Context context, String key, String value) {
        SharedPreferences sharedPreferences = getPrefs(context);
        if (sharedPreferences != null) {
            // apply() updates memory at once and writes to disk asynchronously, without reporting
            // errors.
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("nx_component_config_file", Context.MODE_PRIVATE);
    }
}

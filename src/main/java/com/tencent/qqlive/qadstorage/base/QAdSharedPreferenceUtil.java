package com.tencent.qqlive.qadstorage.base;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class QAdSharedPreferenceUtil {

    /**
     * The entries of the preferences whose values are of the given type.
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> getAll(SharedPreferences preferences, Class<T> clazz) {
        Map<String, T> result = new HashMap<>();
        if (preferences == null || clazz == null) {
            return result;
        }
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (clazz.isInstance(entry.getValue())) {
                result.put(entry.getKey(), (T) entry.getValue());
            }
        }
        return result;
    }
}

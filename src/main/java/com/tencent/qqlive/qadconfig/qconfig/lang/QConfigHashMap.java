/*
 * Config entry whose cached value is a JSON object string, turned into a HashMap keyed by the
 * object's field names. Loading and caching come from QConfigBase; this class supplies only the
 * parsing step.
 */
package com.tencent.qqlive.qadconfig.qconfig.lang;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将JSON对象解析转换为HashMap<String, V>
 */

public class QConfigHashMap<V> extends QConfigBase<HashMap<String, V>> {
    public QConfigHashMap(@NonNull String key) {
        // Defaults to a null default value and no memory refresh on parse.
        this(key, null);
    }

    public QConfigHashMap(@NonNull String key, HashMap<String, V> defaultValue) {
        this(key, defaultValue, false);
    }

    @Override
    public HashMap<String, V> get() {
        return super.get();
    }

    @Override
    public HashMap<String, V> loadCacheToMemory(@NonNull String cache) {
        // Always returns a non-null map; an empty string gives an empty map. For example,
        // {"a":1,"b":"x"} maps a to the integer 1 and b to the string x. On a parse error, the
        // entries added so far are returned.
        HashMap<String, V> result = new HashMap<>();
        if (!TextUtils.isEmpty(cache)) {
            try {
                JSONObject jsonObject = new JSONObject(cache);
                for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    // Values are whatever org.json stores, such as String, Integer, JSONObject or
                    // JSONArray. Because of erasure the cast to V is unchecked here, so a type
                    // mismatch surfaces where the caller reads the value.
                    V value = (V) jsonObject.get(key);
                    result.put(key, value);
                }
            } catch (JSONException e) {
                Log.e("QConfigHashMap", "JSONException e: " + e.getMessage());
            } catch (ClassCastException e) {
                Log.e("QConfigHashMap", "ClassCastException e: " + e.getMessage());
            }

        }
        return result;
    }

    public QConfigHashMap(@NonNull String key, HashMap<String, V> defaultValue, boolean updateMemory) {
        // The raw Class cast is needed because HashMap<String, V>.class cannot be written for a
        // generic type.
        super(key, defaultValue, updateMemory, (Class) HashMap.class);
    }
}

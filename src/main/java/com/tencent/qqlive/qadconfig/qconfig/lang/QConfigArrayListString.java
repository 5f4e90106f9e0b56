/*
 * Config entry whose cached value is a JSON array string, turned into an ArrayList of strings.
 * Loading and caching come from QConfigBase; this class supplies only the parsing step.
 */
package com.tencent.qqlive.qadconfig.qconfig.lang;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 将JSON数组转换为ArrayList<String>
 */

public class QConfigArrayListString extends QConfigBase<ArrayList<String>> {

    public QConfigArrayListString(@NonNull String key) {
        // Defaults to a null default value and no memory refresh on parse.
        this(key, null);
    }

    public QConfigArrayListString(@NonNull String key, ArrayList<String> defaultValue) {
        this(key, defaultValue, false);
    }

    @Override
    public ArrayList<String> get() {
        return super.get();
    }

    @Override
    public ArrayList<String> loadCacheToMemory(@NonNull String cacheValue) {
        // Always returns a non-null list. An empty cache string gives an empty list, and a parse
        // failure returns whatever elements were added before the exception. For example,
        // ["a","b"] gives [a, b].
        ArrayList<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(cacheValue)) {
            try {
                JSONArray jsonArray = new JSONArray(cacheValue);
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    result.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                Log.e("ArrayListValueParser", "convertFieldCacheValue e: " + e.getMessage());
            }
        }
        return result;
    }

    public QConfigArrayListString(@NonNull String key, ArrayList<String> defaultValue, boolean updateMemory) {
        // The raw Class cast is needed because ArrayList<String>.class cannot be written; mClass
        // is passed to the cache reader and QAdTab.
        super(key, defaultValue, updateMemory, (Class) ArrayList.class);
    }
}

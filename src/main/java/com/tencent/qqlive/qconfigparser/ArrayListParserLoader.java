/*
 * Converts a JSON array config field to cached text and back into an ArrayList of strings.
 * parserJSONToCache stores the array's JSON text, and loadCacheToMemory parses that text again,
 * element by element.
 */
package com.tencent.qqlive.qconfigparser;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArrayListParserLoader extends BaseParserLoader {
    private static final String TAG = "ArrayListValueParser";

    @Override
    public Object loadCacheToMemory(String jsonStr, Object defaultValue) {
        // A null cache string means nothing was stored, so the default is returned; an empty
        // string instead yields an empty list.
        if (jsonStr == null) {
            return defaultValue;
        }

        ArrayList arrayList = new ArrayList();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                // 普通JSONArray转ArrayList
                JSONArray json = new JSONArray(jsonStr);
                for (int i = 0, len = json.length(); i < len; i++) {
                    String temp = json.getString(i);
                    arrayList.add(temp);
                }
            } catch (JSONException e) {
                // A parse failure is only logged, so the list built so far is returned, possibly
                // empty, rather than the default.
                Log.e(TAG, "convertFieldCacheValue e: " + e.getMessage());
            }
        }
        return arrayList;
    }

    @Override
    public String parserJSONToCache(@NonNull JSONObject json, @NonNull String fieldKey, Object defaultValue) {
        JSONArray array = json.optJSONArray(fieldKey);
        // A missing or empty array both return null, so an empty array is never cached.
        if (array != null && array.length() > 0) {
            return array.toString();
        }
        return null;
    }
}

/*
 * Storage backed by the SharedPreferences named by biz, falling back to "default_ad_sp_storage"
 * when biz is null or empty. Objects are stored as JSON strings through Gson. Each operation
 * catches Throwable and prints it. A failed read also removes the key so the same bad value does
 * not fail again, and writes go through apply().
 */
package com.tencent.videolite.android.ad.report.storage.impl;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.videolite.android.ad.util.AdDebugHelper;

import java.util.Map;

/**
 * 基于SharedPreferences的简单存储能力
 */
public class SharedPrefsStorage implements Storage {

    private SharedPreferences preferences;

    SharedPrefsStorage(String biz) {
        preferences = AdDebugHelper
                .getSharedPreferences((TextUtils.isEmpty(biz) ? "default_ad_sp_storage" : biz));
    }

    @Override
    public String getString(String key, String defaultValue) {
        // If the stored value cannot be read as a String, for instance because it was saved as
        // another type, the key is removed and defaultValue is returned.
        try {
            return preferences.getString(key, defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
            remove(key);
        }
        return defaultValue;
    }

    @Override
    public void putString(String key, String value) {
        try {
            preferences.edit().putString(key, value).apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> T getObject(String key, Class<T> type) {
        try {
            // A missing key gives null json, which Gson turns into a null result. JSON that does
            // not fit type throws, and then the entry is removed.
            String json = preferences.getString(key, null);
            return new Gson().fromJson(json, type);
        } catch (Throwable e) {
            e.printStackTrace();
            remove(key);
        }
        return null;
    }

    @Override
    public <T> void putObject(String key, T obj) {
        try {
            // serializeNulls writes null fields as explicit JSON nulls instead of leaving them
            // out.
            String json = new GsonBuilder().serializeNulls()
                    .create().toJson(obj);
            preferences.edit().putString(key, json).apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void remove(String key) {
        try {
            preferences.edit().remove(key).apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String[] getAllKeys() {
        // Stays null and is returned as null if reading fails. An empty store gives an empty
        // array.
        String[] ret = null;
        try {
            final Map<String, ?> raw = preferences.getAll();
            String[] keys = new String[raw.size()];
            ret = raw.keySet().toArray(keys);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ret;
    }
}

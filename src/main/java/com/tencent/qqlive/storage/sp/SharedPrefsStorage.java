/*
 * Implements KeyValueStorage over an Android SharedPreferences file opened through
 * AdUtil.getSharedPrefs, using a default name when none is given. Each getter returns the stored
 * value or the caller's default. On any Throwable the getter deletes the key, so later reads get
 * the default cleanly. Objects are stored as Gson JSON strings. Writes use apply and only print
 * failures, so callers get no success signal. getAllKeys prefers the service handler's key list
 * and falls back to the preferences' own map.
 */
package com.tencent.qqlive.storage.sp;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

import java.util.Map;

public class SharedPrefsStorage implements KeyValueStorage {
    private static final String DEFAULT_NAME = "default_qad_sp_storage";

    private SharedPreferences sp;

    /**
     * Package-private, so instances come from SpStorageFactory.
     */
    SharedPrefsStorage(String name) {
        if (TextUtils.isEmpty(name)) {
            name = DEFAULT_NAME;
        }
        sp = AdUtil.getSharedPrefs(name);
    }

    @Override
    public String getString(String key, String defValue) {
        try {
            return sp.getString(key, defValue);
        } catch (Throwable t) {
            t.printStackTrace();
            // A key saved with putString and read with getInt throws ClassCastException; the key
            // is removed and defValue is returned.
            remove(key);
        }
        return defValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        try {
            return sp.getBoolean(key, defValue);
        } catch (Throwable t) {
            t.printStackTrace();
            remove(key);
        }
        return defValue;
    }

    @Override
    public int getInt(String key, int defValue) {
        try {
            return sp.getInt(key, defValue);
        } catch (Throwable t) {
            t.printStackTrace();
            remove(key);
        }
        return defValue;
    }

    @Override
    public long getLong(String key, long defValue) {
        try {
            return sp.getLong(key, defValue);
        } catch (Throwable t) {
            t.printStackTrace();
            remove(key);
        }
        return defValue;
    }

    @Override
    public <T> T getObject(String key, Class<T> tClass) {
        try {
            // A missing key yields null JSON, and Gson returns null for null input.
            final String json = sp.getString(key, null);
            return new Gson().fromJson(json, tClass);
        } catch (Throwable t) {
            t.printStackTrace();
            // Malformed JSON or a type mismatch throws, removing the key and returning null.
            remove(key);
        }
        return null;
    }


    @Override
    public void putString(String key, String value) {
        try {
            // apply updates the in-memory map at once and writes to disk in the background;
            // failures are printed, not thrown.
            sp.edit().putString(key, value).apply();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void putBoolean(String key, boolean value) {
        try {
            sp.edit().putBoolean(key, value).apply();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void putInt(String key, int value) {
        try {
            sp.edit().putInt(key, value).apply();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void putLong(String key, long value) {
        try {
            sp.edit().putLong(key, value).apply();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public <T> void putObject(String key, T value) {
        try {
            // Disabling HTML escaping keeps characters such as < > & = literal; the default Gson
            // in getObject reads either form.
            final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            final String json = gson.toJson(value);
            sp.edit().putString(key, json).apply();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void remove(String key) {
        try {
            sp.edit().remove(key).apply();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void clear() {
        try {
            sp.edit().clear().apply();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public String[] getAllKeys() {
        try {
            final QADServiceHandler serviceHandler = AdEnvironment.getServiceHandler();
            // A null handler or a null result falls back to the preferences' own map below.
            String[] keys = null;
            if (serviceHandler != null) {
                keys = serviceHandler.getAllKeys(sp);
            }
            if (keys == null) {
                final Map<String, ?> items = sp.getAll();
                int size = items.size();
                // The array is sized exactly, so toArray fills and returns this same array.
                String[] allKeys = new String[size];
                return items.keySet().toArray(allKeys);
            }
            return keys;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Null on any failure, so callers must handle null rather than an empty array.
        return null;
    }
}

/*
 * Presents an IVBAshmemMMKVService as both SharedPreferences and its Editor, forwarding each call
 * straight to the service with no locking, space check or exception handling. DataMigrateManager
 * uses it to hold its in-progress marks, and falls back to a regular store when no service can be
 * obtained. Listener registration and getAll are unsupported and throw.
 */
package com.tencent.qqlive.apputils.migrate;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.kv.service.IVBAshmemMMKVService;

import java.util.Map;
import java.util.Set;

class VBAshmemMMKVServiceWrapper implements SharedPreferences,SharedPreferences.Editor{

    private IVBAshmemMMKVService mVBAshmemMMKVService;

    /**
     * createAshmemKV only builds this object around a non-null service.
     */
    public VBAshmemMMKVServiceWrapper(IVBAshmemMMKVService service){
        mVBAshmemMMKVService = service;
    }

    @Override
    public void apply() {
        mVBAshmemMMKVService.apply();
    }

    @Override
    public Editor clear() {
        mVBAshmemMMKVService.clear();
        return this;
    }

    /**
     * The service's commit result is not consulted; true is returned whenever the call does not
     * throw.
     */
    @Override
    public boolean commit() {
        mVBAshmemMMKVService.commit();
        return true;
    }

    @Override
    public boolean contains(String key) {
        // Reflects only keys held in the ashmem service.
        return mVBAshmemMMKVService.containsKey(key);
    }

    @Override
    public Map<String, ?> getAll() {
        // Always throws, so callers must use the typed getters instead.
        throw new UnsupportedOperationException("use allKeys() instead, getAll() not implement because type-erasure inside mmkv");

    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defaultValue) {
        return mVBAshmemMMKVService.getStringSet(key,defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return mVBAshmemMMKVService.getBool(key,defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return mVBAshmemMMKVService.getFloat(key, defValue);

    }

    @Override
    public int getInt(String key, int defValue) {
        return mVBAshmemMMKVService.getInteger(key,defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return mVBAshmemMMKVService.getLong(key,defValue);

    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return mVBAshmemMMKVService.getString(key,defValue);
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        // Each put goes to the service at once rather than being buffered in a separate editor;
        // apply and commit are forwarded afterwards.
        mVBAshmemMMKVService.put(key,value);
        return this;

    }

    @Override
    public Editor putFloat(String key, float value) {
        mVBAshmemMMKVService.put(key,value);
        return this;

    }

    @Override
    public Editor putInt(String key, int value) {
        mVBAshmemMMKVService.put(key,value);
        return this;

    }

    @Override
    public Editor putLong(String key, long value) {
        mVBAshmemMMKVService.put(key,value);
        return this;

    }

    @Override
    public Editor putString(String key, @Nullable String value) {
        mVBAshmemMMKVService.put(key,value);
        return this;

    }

    @Override
    public Editor putStringSet(String key, @Nullable Set<String> values) {
        mVBAshmemMMKVService.putStringSet(key,values);
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // Listeners are not supported; both register and unregister throw.
        throw  new UnsupportedOperationException("Not implement in MMKV");

    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw  new UnsupportedOperationException("Not implement in MMKV");

    }

    @Override
    public Editor remove(String key) {
        mVBAshmemMMKVService.remove(key);
        return this;

    }

    /**
     * Returns this same object, so edits made through the returned editor are direct calls on the
     * service.
     */
    @Override
    public Editor edit() {
        return this;
    }
}

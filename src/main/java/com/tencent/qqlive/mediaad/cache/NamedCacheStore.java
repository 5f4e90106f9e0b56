/*
 * Keeps one wrapper per storage name, each created lazily on first request and reused afterwards.
 * Every read and write delegates to a KeyValueStorage that SpStorageFactory builds for that name.
 */
package com.tencent.qqlive.mediaad.cache;

import com.tencent.qqlive.storage.sp.KeyValueStorage;
import com.tencent.qqlive.storage.sp.SpStorageFactory;

import java.util.HashMap;

public class NamedCacheStore {
    private KeyValueStorage store;

    /**
     * Entries are only ever added, so each named store stays cached for the life of the process.
     */
    private static HashMap<String, NamedCacheStore> instances = new HashMap<>();

    /**
     * Synchronized on the class so that two threads asking for a new name at once cannot create
     * two wrappers, and both get the same instance.
     */
    public static synchronized NamedCacheStore getInstance(String spName) {
        if (!instances.containsKey(spName)) {
            instances.put(spName, new NamedCacheStore(spName));
        }
        return instances.get(spName);
    }

    private NamedCacheStore(String spName) {
        store = SpStorageFactory.create(spName);
    }

    public String getString(String key, String defValue) {
        return store.getString(key, defValue);
    }

    public void putString(String key, String value) {
        store.putString(key, value);
    }

    public void remove(String key) {
        store.remove(key);
    }

    public void putLong(String key, long value) {
        store.putLong(key, value);
    }

    public long getLong(String key, long defValue) {
        return store.getLong(key, defValue);
    }
}

package com.tencent.qqlive.mediaad.cache;

import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;

import java.util.HashMap;
import java.util.Map;

/**
 * A named key-value store of ad cache bookkeeping (update times, intervals, saved parameters).
 * Every name has one instance in the process.
 */
public class QADOrderStorage {
    private static final Map<String, QADOrderStorage> INSTANCES = new HashMap<>();

    private final Storage mStorage;

    private QADOrderStorage(String name) {
        mStorage = QADStorageFactory.newInstance(name);
    }

    public static synchronized QADOrderStorage getInstance(String name) {
        QADOrderStorage storage = INSTANCES.get(name);
        if (storage == null) {
            storage = new QADOrderStorage(name);
            INSTANCES.put(name, storage);
        }
        return storage;
    }

    public long getLong(String key, long defValue) {
        return mStorage.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        mStorage.putLong(key, value);
    }

    public String getString(String key, String defValue) {
        return mStorage.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mStorage.putString(key, value);
    }

    public void remove(String key) {
        mStorage.remove(key);
    }
}

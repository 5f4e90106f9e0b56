package com.tencent.qqlive.qadstorage.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the named stores of the ad modules; every name has one Storage in the process.
 */
public class QADStorageFactory {

    private static final Map<String, Storage> STORAGES = new HashMap<>();

    public static synchronized Storage newInstance(String name) {
        Storage storage = STORAGES.get(name);
        if (storage == null) {
            storage = new Storage(name);
            STORAGES.put(name, storage);
        }
        return storage;
    }
}

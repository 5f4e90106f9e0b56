/*
 * Holds process-wide storage settings for StorageMgr. init stores the warning-threshold config and
 * the thread proxy used for background work. registerStorage collects per-business reservations,
 * which StorageMgr sums and subtracts from available space.
 */
package com.tencent.submarine.basic.storage;

import com.tencent.submarine.basic.injector.proxy.ThreadProxy;

import java.util.ArrayList;
import java.util.List;

public class StorageModule {

    public interface BusinessStorage {
        long getTmpStorage();
    }

    public interface StorageConfig {
        long getMinWarningAvailableStorage();
    }

    /**
     * Registrations only accumulate here. Registering the same object twice counts its reservation
     * twice.
     */
    private static List<BusinessStorage> sGlobalBusinessStorage = new ArrayList<>();
    private static StorageConfig sStorageConfig;
    private static ThreadProxy sThreadProxy;

    /**
     * Returns the live list itself, not a copy. Callers such as StorageMgr iterate it directly.
     */
    public static synchronized List<BusinessStorage> getGlobalBusinessStorage() {
        return sGlobalBusinessStorage;
    }

    public static StorageConfig getStorageConfig() {
        return sStorageConfig;
    }

    public static ThreadProxy getThreadProxy() {
        return sThreadProxy;
    }

    /**
     * Must be called before the StorageMgr methods that read the config or the thread proxy. Until
     * then both fields are null.
     */
    public static void init(StorageConfig storageConfig, ThreadProxy threadProxy) {
        sStorageConfig = storageConfig;
        sThreadProxy = threadProxy;
    }

    public static synchronized void registerStorage(BusinessStorage businessStorage) {
        sGlobalBusinessStorage.add(businessStorage);
    }
}

package com.tencent.raft.standard.storage;

/**
 * Key-value storage that RAFT components keep data in; the host app hands in a factory.
 */
public interface IRStorage {
    String getString(String key, String defaultValue);

    interface IRStorageFactory {
        IRStorage createIRStorage(String storageId);
    }
}

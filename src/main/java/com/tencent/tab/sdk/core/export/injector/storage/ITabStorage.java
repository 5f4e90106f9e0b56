/*
 * Stores byte-array and long values under string keys, with key listing, removal, clearing, lock
 * and unlock, and trim; what each call does is up to the host's implementation.
 */
package com.tencent.tab.sdk.core.export.injector.storage;

/**
 * One key-value file of TAB's cache.
 */
public interface ITabStorage {
    String[] allKeys();

    void clear();

    byte[] getByteArray(String key);

    long getLong(String key, long defValue);

    void putByteArray(String key, byte[] value);

    void putLong(String key, long value);

    void remove(String key);

    void lock();

    void unlock();

    void trim();
}

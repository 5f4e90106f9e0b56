/*
 * Adapts the tab SDK's storage interface onto the ad module's Storage, one instance per module
 * name, by delegating reads, writes, removal and key listing. The clear, trim, lock and unlock
 * methods have empty bodies, so calls to them leave stored data unchanged.
 */
package com.tencent.qqlive.qadtab.qadimpl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;
import com.tencent.tab.sdk.core.export.injector.storage.ITabStorage;

public class QAdTabStorageImpl implements ITabStorage {
    private final Storage mStorage;

    public QAdTabStorageImpl(@NonNull String moduleName) {
        mStorage = QADStorageFactory.newInstance(moduleName);
    }

    @Override
    public String[] allKeys() {
        return mStorage.getAllKeys();
    }

    @Override
    public byte[] getByteArray(String key) {
        // Reads the stored value with byte[] as its expected type.
        return mStorage.getValue(key, byte[].class);
    }

    @Override
    public void putByteArray(@NonNull String key, byte[] value) {
        mStorage.putValue(key, value);
    }

    @Override
    public void remove(String key) {
        mStorage.remove(key);
    }

    @Override
    public void clear() {
    }

    @Override
    public void trim() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void putLong(@NonNull String key, long value) {
        mStorage.putLong(key, value);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return mStorage.getLong(key, defaultValue);
    }
}

/*
 * Wraps one IVBKVService as an ITabStorage, forwarding each key-value operation unchanged. When
 * the constructor was given null, every method logs an error naming itself under TAG and then does
 * nothing. allKeys and getByteArray return null in that case, and getLong returns 0.
 */
package com.tencent.tab.sdk.core.impl;

import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.tab.sdk.core.export.injector.storage.ITabStorage;

final class RAFTTabStorageImpl implements ITabStorage {
    private static final String TAG = "RAFTTabStorageImpl";
    private final IVBKVService mVBKVService;

    /**
     * There is no null check here. RAFTTabStorageFactoryImpl only passes a non-null service, so
     * the guards below matter only for other callers.
     */
    public RAFTTabStorageImpl(IVBKVService vbKVService) {
        mVBKVService = vbKVService;
    }

    @Override
    public String[] allKeys() {
        if (mVBKVService == null) {
            Log.e(TAG, "allKeys mVBKVService null");
            return null;
        }
        return mVBKVService.allKeys();
    }

    @Override
    public void clear() {
        if (mVBKVService == null) {
            Log.e(TAG, "clearAll mVBKVService null");
            return;
        }
        mVBKVService.clear();
    }

    @Override
    public byte[] getByteArray(String s) {
        if (mVBKVService == null) {
            Log.e(TAG, "getByteArray mVBKVService null");
            return null;
        }
        return mVBKVService.getBytes(s);
    }

    @Override
    public long getLong(String s, long l) {
        if (mVBKVService == null) {
            Log.e(TAG, "getLong mVBKVService null");
            return 0;
        }
        // The second argument is passed through as the service's default value for this key.
        return mVBKVService.getLong(s, l);
    }

    @Override
    public void lock() {
        if (mVBKVService == null) {
            Log.e(TAG, "lock mVBKVService null");
            return;
        }
        // lock and unlock are forwarded directly. This class keeps no lock state of its own, so
        // any rule for pairing the two calls comes from the service.
        mVBKVService.lock();
    }

    @Override
    public void putByteArray(@NonNull String s, byte[] bytes) {
        if (mVBKVService == null) {
            Log.e(TAG, "putByteArray mVBKVService null");
            return;
        }
        // The byte[] argument here and the long in putLong choose different put overloads on the
        // service.
        mVBKVService.put(s, bytes);
    }

    @Override
    public void putLong(@NonNull String s, long l) {
        if (mVBKVService == null) {
            Log.e(TAG, "putLong mVBKVService null");
            return;
        }
        mVBKVService.put(s, l);
    }

    @Override
    public void remove(String s) {
        if (mVBKVService == null) {
            Log.e(TAG, "remove mVBKVService null");
            return;
        }
        mVBKVService.remove(s);
    }

    @Override
    public void trim() {
        if (mVBKVService == null) {
            Log.e(TAG, "trim mVBKVService null");
            return;
        }
        mVBKVService.trim();
    }

    @Override
    public void unlock() {
        if (mVBKVService == null) {
            Log.e(TAG, "unlock mVBKVService null");
            return;
        }
        mVBKVService.unlock();
    }

}

/*
 * Static facade that forwards key-value storage calls to the IVBPBKV set through setKVImpl.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;

public class VBPBKV {
    /**
     * Null until VBPBInitTask.init sets it, so every method here throws NullPointerException if
     * called earlier.
     */
    private static IVBPBKV sKVImpl;

    public static void setKVImpl(IVBPBKV KVImpl) {
        VBPBKV.sKVImpl = KVImpl;
    }

    /**
     * The async flag is passed through unchanged; its meaning is up to the implementation.
     */
    public static void put(String key, byte[] data, boolean async) {
        sKVImpl.put(key, data, async);
    }

    public static void put(@NonNull String key, String value) {
        sKVImpl.put(key, value);
    }

    public static <T> T getObjSync(String key, Class<T> tClass) {
        return sKVImpl.getObjSync(key, tClass);
    }

    public static String getString(String key, String defaultValue) {
        return sKVImpl.getString(key, defaultValue);
    }

    public static void registerValueChangeListener(OnValueChangeListener listener) {
        sKVImpl.registerValueChangeListener(listener);
    }
}

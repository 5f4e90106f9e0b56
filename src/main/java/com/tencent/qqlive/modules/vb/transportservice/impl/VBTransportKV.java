/*
 * Static KV facade: setKVImpl stores the IVBTransportKV implementation, and the puts and listener
 * registration pass straight to it, so setKVImpl must run first.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;

class VBTransportKV {

    private static IVBTransportKV sKVImpl;

    public VBTransportKV() {
    }

    public static void put(@NonNull String key, boolean value, boolean isCommit) {
        sKVImpl.put(key, value, isCommit);
    }

    public static void put(String key, String value, boolean isCommit) {
        sKVImpl.put(key, value, isCommit);
    }

    public static void setKVImpl(IVBTransportKV kVImpl) {
        sKVImpl = kVImpl;
    }

    public static boolean registerListener(OnValueChangeListener listener) {
        return sKVImpl.registerListener(listener);
    }

}

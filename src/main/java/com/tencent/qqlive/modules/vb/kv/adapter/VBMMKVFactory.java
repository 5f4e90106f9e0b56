/*
 * Hands out one VBMMKV per store name and builds it on first request with the process name, thread
 * proxy and exception callback from VBKVInitTask. create and getActiveKV are synchronized on the
 * class, so two first calls for the same name share one instance. Ashmem stores are built fresh on
 * every call and are never cached.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class VBMMKVFactory {
    private static HashMap<String, VBMMKV> sHashMap = new HashMap<>(4);

    public static synchronized VBMMKV create(String name) {
        // A name that PathChecker rejects throws before anything is cached.
        if (!PathChecker.isValidFileName(name)) {
            // 文件名不合法
            throw new RuntimeException("the file Name is not valid, it can not contains the chars of \\/:*?\"<>|.");
        }
        VBMMKV mmkv = sHashMap.get(name);
        if (mmkv == null) {
            mmkv = new VBMMKV(name, VBKVInitTask.getProcessName(), VBKVInitTask.getThreadProxy(), VBKVInitTask.getIExceptionCallback());
            sHashMap.put(name, mmkv);
        }
        return mmkv;
    }

    @Nullable
    public static VBAshmemMMKV createAshmemMMKV(Context context, String name) {
        VBAshmemMMKV ashmemMMKV = new VBAshmemMMKV(context, name, VBKVInitTask.getProcessName(), VBKVInitTask.getThreadProxy(), VBKVInitTask.getIExceptionCallback());
        // Returns null instead of an instance that fails isValid.
        if (!ashmemMMKV.isValid()) {
            return null;
        }
        return ashmemMMKV;
    }

    // 返回已创建的kv，未创建时返回null
    @Nullable
    public static synchronized VBMMKV getActiveKV(String name) {
        return sHashMap.get(name);
    }
}

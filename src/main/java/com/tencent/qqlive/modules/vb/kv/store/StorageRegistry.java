/*
 * Hands out one KeyValueStore per valid file name in this process and keeps it in a static map.
 * CrossProcessNotifier uses the same map to find the store a received change belongs to.
 * Ashmem-backed stores are built fresh on each request and never registered, so they receive no
 * cross-process changes.
 */
package com.tencent.qqlive.modules.vb.kv.store;

import android.content.Context;

import com.tencent.qqlive.modules.vb.kv.adapter.PathChecker;

import java.util.HashMap;

/**
 * MMKV的包装类，是一个外观类：代理类
 */
public class StorageRegistry {

    private static HashMap<String, KeyValueStore> instances = new HashMap<>(4);

    /**
     * 输入文件名，返回可操作的KVStore对象
     *
     * @param fileName 文件名
     * @return KVStore对象
     */
    public static synchronized KeyValueStore getStore(String fileName) {
        if (!PathChecker.isValidFileName(fileName)) {
            throw new RuntimeException("the file Name is not valid, it can not contains the chars of \\/:*?\"<>|.");
        }
        KeyValueStore instance = instances.get(fileName);
        if (instance == null) {
            // Process name and executor come from KvInitializer, so this throws if its init has
            // not run.
            instance = new KeyValueStore(fileName, KvInitializer.getProcessName(), KvInitializer.getThreadImpl());
            instances.put(fileName, instance);
        }
        return instance;
    }

    /**
     * 输入文件名，返回可操作的KVStore对象，返回的KV对象不会发生真正的数据存储操作
     *
     * @param context  context
     * @param fileName 文件名
     * @return 不会发生存储的KV对象，不可用时返回空
     */
    public static PersistentStore openPersistentStore(Context context, String fileName) {
        // Not cached: every call builds a new instance, and two calls with the same name return
        // different objects.
        PersistentStore http = new PersistentStore(context, fileName, KvInitializer.getProcessName(), KvInitializer.getThreadImpl());
        return http.isAvailable() ? http : null;
    }

    /**
     * 依据文件名，返回可操作的KVStore对象 若为空则返回空
     *
     * @param fileName 文件名
     * @return KVStore对象
     */
    static synchronized KeyValueStore findStore(String fileName) {
        return instances.get(fileName);
    }

}

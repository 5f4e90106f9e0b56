/*
 * Key-value store backed by an MMKV instance in anonymous shared memory rather than a file. Writes
 * only notify listeners in this process, because its notifier does nothing.
 */
package com.tencent.qqlive.modules.vb.kv.store;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * 不会发生数据存储的类
 */
public class PersistentStore extends KeyValueStore {

    PersistentStore(Context context, String fileName, String processName, TaskExecutor threadImpl) {
        // The parent constructor calls init, which this class overrides as empty, so the parent's
        // file-backed MMKV is never opened; the private init then sets every field.
        super(fileName, processName, threadImpl, new NoopNotifier());
        init(context, fileName, processName, threadImpl);
    }

    private void init(Context context, String fileName, String processName, TaskExecutor threadImpl) {
        this.fileName = fileName;
        this.processName = processName;
        mmkv = MMKV.mmkvWithAshmemID(context, fileName, MMKV.pageSize(), 2, null);
        this.threadImpl = threadImpl;
        this.notifier = new NoopNotifier();
    }

    /**
     * openPersistentStore uses this null check to decide whether to return the store or null.
     */
    public boolean isAvailable() {
        return  mmkv != null;
    }

    @Override
    protected void init(String fileName, String processName, TaskExecutor threadImpl, ChangeNotifier notifier) {
    }

    /**
     * 空白实现
     */
    static class NoopNotifier implements ChangeNotifier {

        @Override
        public <T> void notifyObjectChange(String fileName, String key, Class<T> type) {

        }

        @Override
        public void notifyChange(String fileName, String key, String typeStr) {

        }
    }


}

/*
 * Variant of VBMMKV backed by an MMKV instance opened through an ashmem ID in multi-process mode,
 * with cross-process change broadcasts replaced by no-ops. The constructor passes its arguments to
 * the superclass, then doInit assigns the same fields again and opens the store itself; isValid
 * reports whether that open produced an instance.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

public class VBAshmemMMKV extends VBMMKV {

    public VBAshmemMMKV(Context context,
                              String name,
                              String currentProcessName,
                              IThreadProxy threadProxy,
                              IExceptionCallback exceptionCallbackImpl) {
        super(name, currentProcessName, threadProxy, new EmptyCrossProcessBroadcastImpl(), exceptionCallbackImpl);
        doInit(context, name, currentProcessName, threadProxy, exceptionCallbackImpl);
    }

    private void doInit(Context context,
                        String name,
                        String currentProcessName,
                        IThreadProxy threadProxy,
                        IExceptionCallback exceptionCallbackImpl) {
        this.mName = name;
        this.mCurrentProcessName = currentProcessName;
        // Uses the system page size as the initial size and a null crypt key, so the content is
        // not encrypted.
        this.mmkv = MMKV.mmkvWithAshmemID(context, name, MMKV.pageSize(), MMKV.MULTI_PROCESS_MODE, null);
        this.mThreadProxy = threadProxy;
        this.mCrossProcessBroadcastImpl = new EmptyCrossProcessBroadcastImpl();
        this.mExceptionCallbackImpl = exceptionCallbackImpl;
    }

    public boolean isValid() {
        return mmkv != null;
    }

    /**
     * Left empty; this subclass sets its fields in doInit from the constructor instead.
     */
    @Override
    public void init(String name,
                     String currentProcessName,
                     IThreadProxy threadProxy,
                     IVBKVCrossProcessBroadcast crossProcessBroadcastImpl,
                     IExceptionCallback exceptionCallbackImpl) {
        // empty
    }

    /**
     * Both methods ignore their arguments, so changes made through this store send no broadcast.
     */
    public static class EmptyCrossProcessBroadcastImpl implements IVBKVCrossProcessBroadcast {

        @Override
        public void sendBasicValueChangeBroadcast(@NonNull String fileName, @NonNull String key, String valueType) {

        }

        @Override
        public <T> void sendObjectValueChangeBroadcast(@NonNull String fileName, @NonNull String key, Class<T> valueObjectClass) {

        }
    }
}

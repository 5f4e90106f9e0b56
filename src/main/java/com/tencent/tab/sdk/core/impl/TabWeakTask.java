package com.tencent.tab.sdk.core.impl;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * A task that holds its target weakly, so a queued task does not keep the target alive; run
 * finds null once the target is gone.
 */
abstract class TabWeakTask<T> implements Runnable {
    private final WeakReference<T> mRef;

    public TabWeakTask(T ref) {
        mRef = new WeakReference<>(ref);
    }

    @Nullable
    public T getRef() {
        return mRef.get();
    }
}

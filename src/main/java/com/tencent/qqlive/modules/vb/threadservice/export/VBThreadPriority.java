package com.tencent.qqlive.modules.vb.threadservice.export;

import android.os.Process;

/**
 * Linux scheduling priority given to the threads of a pool, as android.os.Process values.
 */
public enum VBThreadPriority {
    THREAD_PRIORITY_DEFAULT(Process.THREAD_PRIORITY_DEFAULT);

    private final int mThreadPriority;

    VBThreadPriority(int threadPriority) {
        mThreadPriority = threadPriority;
    }

    public int getThreadPriority() {
        return mThreadPriority;
    }
}

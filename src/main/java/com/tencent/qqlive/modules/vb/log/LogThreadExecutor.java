/*
 * Holds an optional static IO executor. Tasks submitted while none is set are dropped without
 * being run.
 */
package com.tencent.qqlive.modules.vb.log;

import androidx.annotation.NonNull;

class LogThreadExecutor {

    private static IVBLogThreadExecutor sThreadExecutor;

    public static void setThreadExecutor(IVBLogThreadExecutor threadExecutor) {
        sThreadExecutor = threadExecutor;
    }

    public static void execIOTask(@NonNull Runnable runnable) {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        IVBLogThreadExecutor threadExecutor = sThreadExecutor;
        if (threadExecutor != null) {
            threadExecutor.execIOTask(runnable);
        }
    }
}

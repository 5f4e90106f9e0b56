/*
 * Static holder that forwards runnables to the executor of the ExecutorProvider given to
 * setExecutor; execute throws NullPointerException if none was set.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.ExecutorProvider;

class LoginExecutors {
    private static ExecutorProvider executor;

    public static void setExecutor(ExecutorProvider provider) {
        executor = provider;
    }

    public static void execute(Runnable runnable) {
        executor.getExecutor().execute(runnable);
    }

}

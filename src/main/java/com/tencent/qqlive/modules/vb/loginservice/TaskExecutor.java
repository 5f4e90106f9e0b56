/*
 * Runs tasks on the executor from the installed ExecutorProvider, fetched anew on each call; set
 * the provider first.
 */
package com.tencent.qqlive.modules.vb.loginservice;

class TaskExecutor {

    private static ExecutorProvider executor;

    public static void setExecutorProvider(ExecutorProvider executorProvider) {
        executor = executorProvider;
    }

    public static void execute(Runnable runnable) {
        executor.getExecutor().execute(runnable);
    }
}

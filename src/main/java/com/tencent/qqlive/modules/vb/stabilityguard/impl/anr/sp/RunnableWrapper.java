/*
 * Adapts a Runnable so that running it submits the wrapped task to the given executor instead of
 * executing it on the calling thread.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.sp;

import java.util.concurrent.ExecutorService;

class RunnableWrapper implements Runnable {
    private Runnable runnableImpl;
    private ExecutorService executorService;

    public RunnableWrapper(Runnable runnable, ExecutorService executorService) {
        this.runnableImpl = runnable;
        this.executorService = executorService;
    }

    @Override
    public void run() {
        // If either the task or the executor is missing, run does nothing.
        if (runnableImpl == null || executorService == null) {
            return;
        }
        executorService.execute(runnableImpl);
    }
}

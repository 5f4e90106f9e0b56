/*
 * Adapts the VB thread service to ThreadExecutorProvider. Primary work goes to its IO tasks and IO
 * executor, and secondary work goes to its computational tasks and task executor.
 * ThreadServiceInit installs this adapter only after it has run ThreadServiceInitializer.
 */
package com.tencent.videolite.android.threadimpl;

import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.videolite.android.basicapi.thread.ThreadExecutorProvider;

import java.util.concurrent.ExecutorService;

public class VbThreadExecutor implements ThreadExecutorProvider {

    /**
     * Looked up once, when the executor is constructed, and then used by every method without a
     * null check.
     */
    private IVBThreadService service =
            RAApplicationContext.getInstance().getService(IVBThreadService.class);

    @Override
    public void execute(Runnable runnable) {
        service.execIOTask(runnable);
    }

    @Override
    public void executeSecondary(Runnable runnable) {
        service.execComputationalTask(runnable);
    }

    @Override
    public ExecutorService getPrimaryExecutor() {
        return service.getIOExecutorService();
    }

    @Override
    public ExecutorService getSecondaryExecutor() {
        return service.getTaskExecutorService();
    }
}

/*
 * Adapts the shared ThreadManager singleton to ThreadExecutorProvider. Primary work and the
 * primary executor go to its IO pool, while secondary work and the secondary executor go to its
 * task pool. ThreadServiceInit installs this adapter when the VB thread service switch is not on.
 */
package com.tencent.videolite.android.threadimpl;

import com.tencent.qqlive.utils.ThreadManager;
import com.tencent.videolite.android.basicapi.thread.ThreadExecutorProvider;

import java.util.concurrent.ExecutorService;

public class DefaultThreadExecutor implements ThreadExecutorProvider {
    private ThreadManager utilExecutor = ThreadManager.getInstance();

    @Override
    public void execute(Runnable runnable) {
        utilExecutor.execIo(runnable);
    }

    @Override
    public void executeSecondary(Runnable runnable) {
        utilExecutor.execTask(runnable);
    }

    @Override
    public ExecutorService getPrimaryExecutor() {
        return utilExecutor.getIoExecutor();
    }

    @Override
    public ExecutorService getSecondaryExecutor() {
        return utilExecutor.getTaskExecutor();
    }
}

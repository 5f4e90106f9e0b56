package com.tencent.videolite.android.threadimpl;

import com.tencent.qqlive.utils.ThreadPoolManager;
import com.tencent.videolite.android.basicapi.thread.ThreadExecutorProvider;

import java.util.concurrent.ExecutorService;

public class DefaultThreadExecutor implements ThreadExecutorProvider {
    private ThreadPoolManager utilExecutor = ThreadPoolManager.getInstance();

    @Override
    public void execute(Runnable runnable) {
        utilExecutor.executeIO(runnable);
    }

    @Override
    public void executeSecondary(Runnable runnable) {
        utilExecutor.execute(runnable);
    }

    @Override
    public ExecutorService getPrimaryExecutor() {
        return utilExecutor.getIOExecutor();
    }

    @Override
    public ExecutorService getSecondaryExecutor() {
        return utilExecutor.getTaskExecutor();
    }
}

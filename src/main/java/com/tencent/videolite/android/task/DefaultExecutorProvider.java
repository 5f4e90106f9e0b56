package com.tencent.videolite.android.task;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Task默认的任务执行器的提供者
 */
public class DefaultExecutorProvider implements ExecutorProvider {

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    public void postDelayed(Runnable runnable, long delayMillis) {

    }

    @Override
    public void removeCallbacks(Runnable runnable) {

    }

    private final Executor mExecutor = new ThreadPoolExecutor(3, 6, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    @Override
    public Executor getExecutor(int taskType) {
        // Shares one pool across calls and ignores taskType. With an unbounded queue, the pool
        // stays at 3 threads and never reaches 6.
        return mExecutor;
    }
}

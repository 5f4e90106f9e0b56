package com.tencent.qqlive.modules.vb.kv.store;

/**
 * Runs receiver handling and the async object reads and writes off the calling thread.
 */
public interface TaskExecutor {

    /**
     * 执行一个任务
     *
     * @param runnable 任务
     */
    void execute(Runnable runnable);
}

package com.tencent.videolite.android.basicapi.thread;

import java.util.concurrent.ExecutorService;

/**
 * 线程执行接口
 */
public interface ThreadExecutorProvider {

    /**
     * 执行任务
     * 
     * @param command
     *        执行的任务
     */
    public void execute(Runnable command);
    
    /**
     * 次要线程池执行器
     *
     * @return
     *        执行器
     */
    public ExecutorService getSecondaryExecutor();

    /**
     * 主线程池执行器
     *
     * @return
     *        执行器
     */
    public ExecutorService getPrimaryExecutor();

    /**
     * 在次要线程池中执行任务
     *
     * @param command
     *        执行的任务
     */
    public void executeSecondary(Runnable command);
}

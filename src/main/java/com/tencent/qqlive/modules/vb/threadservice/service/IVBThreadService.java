package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.raft.raftannotation.RService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

@RService(process = "ALL", scope = "Singleton")
public interface IVBThreadService {

    /**
     * 执行计算型任务
     * @param task 任务对象
     */
    void execComputationalTask(Runnable task);
    /**
     * 执行IO型任务
     * @param task 任务对象
     */
    void execIOTask(Runnable task);
    /**
     * 执行序列化任务
     * @param task 任务对象
     */
    void execSerializationTask(Runnable task);

    /**
     * 获取IO线程池
     * @return IO线程池
     */
    ExecutorService getIOExecutorService();
    /**
     * 获取task线程池
     * @return task线程池
     */
    ExecutorService getTaskExecutorService();
    /**
     * 创建cache threadPools
     * @param name 线程名字,不同的线程池名字前缀不一样
     * @param priority 优先级
     * @return 线程池实例
     */
    ExecutorService newCacheThreadPool(String name, VBThreadPriority priority);
    /**
     * 创建fixed threadPools
     * @param poolSize 线程数
     * @param name 线程名字,不同的线程池名字前缀不一样
     * @param priority 优先级
     * @return 线程池实例
     */
    ExecutorService newFixedThreadPool(int poolSize, String name, VBThreadPriority priority);

    /**
     * 创建schedule threadPools
     * @param poolSize 线程数
     * @param name 线程名字,不同的线程池名字前缀不一样
     * @param priority 优先级
     * @return 线程池实例
     */
    ScheduledExecutorService newScheduledThreadPool(int poolSize, String name, VBThreadPriority priority);
    /**
     * 创建single threadPools
     * @param name 线程名字,不同的线程池名字前缀不一样
     * @param priority 优先级
     * @return 线程池实例
     */
    ExecutorService newSingleThreadPool(String name, VBThreadPriority priority);

    /**
     * UI线程执行
     * @param task 任务对象
     */
    void execToMain(Runnable task);

    /**
     * 延迟在UI线程执行
     * @param task 任务对象
     * @param delay 延迟时间，单位ms
     */
    void execToMain(Runnable task, long delay);

    /**
     * Runs a computational task identified by taskName. The implementation forwards taskName and
     * task unchanged to VBThreadManager.
     */
    void execSerialComputationalTask(String taskName, Runnable task);

    /**
     * IO counterpart of execSerialComputationalTask. It is forwarded to the manager in the same
     * way.
     */
    void execSerialIOTask(String taskName, Runnable task);
}

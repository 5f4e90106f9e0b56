/*
 * Backend contract that SubmarineThreadManager delegates to for running computational, IO and
 * main-thread work, and for creating named, prioritized pools. The manager holds one instance, set
 * through setThreadProxy; the execToMain overload that takes timeMills carries delayed main-thread
 * posts.
 */
package com.tencent.submarine.basic.basicapi.thread;

import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public interface IThreadProxy {

    ExecutorService getIOExecutorService();

    ExecutorService getTaskExecutorService();

    void execComputationalTask(Runnable runnable);

    void execIOTask(Runnable runnable);

    void execToMain(Runnable runnable);

    void execToMain(Runnable runnable, long timeMills);

    ExecutorService newFixedThreadPool(final int nThreads, String threadNamePrefix, VBThreadPriority priority);

    ExecutorService newCacheThreadPool(String threadNamePrefix, VBThreadPriority priority);

    ScheduledExecutorService newScheduledThreadPool(int corePoolSize, String threadNamePrefix, VBThreadPriority priority);

    ExecutorService newSingleThreadPool(String threadNamePrefix, VBThreadPriority priority);
}

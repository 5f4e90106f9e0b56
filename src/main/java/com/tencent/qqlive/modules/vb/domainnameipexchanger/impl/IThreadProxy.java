/*
 * Declares two executors, one for general tasks and one for I/O, and a method to submit a Runnable
 * to each.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import java.util.concurrent.ExecutorService;

public interface IThreadProxy {
    ExecutorService getTaskExecutor();

    ExecutorService getIoExecutor();

    void execTask(Runnable task);

    void execIo(Runnable task);

}

package com.tencent.qqlive.modules.vb.threadservice.export;

/**
 * What a thread monitor learns about one task of a pool: its pool, the task itself, its priority,
 * when it started and ended (ms), how long it ran, and the stack it was submitted from.
 */
public interface IVBRunnableInfo {
    String getPoolName();

    Runnable getRealTask();

    VBThreadPriority getThreadPriority();

    long getStartTime();

    long getEndTime();

    long getRunTime();

    StackTraceElement[] getStacks();
}

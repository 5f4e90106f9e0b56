/*
 * Creates named threads for a pool, numbering them with the inherited AtomicInteger, so the first
 * thread is "prefix-1" and the next is "prefix-2".
 */
package com.tencent.videolite.android.basicapi.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 创建线程池的线程工厂
 */
public class SimpleThreadFactory extends AtomicInteger implements ThreadFactory {
    final String	mPrefix;
    /**
     * The default of zero lets the VM choose the stack size.
     */
    final int		mStackSize;
    final int		mPriority;

    public SimpleThreadFactory(String prefix) {
        this(prefix, Thread.NORM_PRIORITY);
    }

    public SimpleThreadFactory(String prefix, int priority) {
        this(prefix, priority, 0);
    }

    public SimpleThreadFactory(String prefix, int priority, int stackSize) {
        mPrefix = prefix;
        mPriority = priority;
        mStackSize = stackSize;
    }

    public Thread newThread(Runnable runnable) {
        // incrementAndGet is atomic, so concurrent calls never share a number.
        StringBuilder threadName = new StringBuilder(mPrefix).append('-').append(incrementAndGet());
        Thread thread = new Thread(null, runnable, threadName.toString(), mStackSize);
        thread.setPriority(mPriority);
        return thread;
    }
}

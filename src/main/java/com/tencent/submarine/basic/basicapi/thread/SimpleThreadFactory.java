package com.tencent.submarine.basic.basicapi.thread;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The inherited AtomicInteger is the thread counter, so names stay unique even when several
 * threads call newThread at once.
 */
public class SimpleThreadFactory extends AtomicInteger implements ThreadFactory {
    public final String mPrefix;
    public final int mPriority;
    public final int mStackSize;

    /**
     * Creates a factory for the name prefix with default priority and a default stack size
     */
    public SimpleThreadFactory(@NonNull String prefix) {
        this(prefix, Thread.NORM_PRIORITY);
    }

    /**
     * Creates a factory for the name prefix and priority with a default stack size
     */
    public SimpleThreadFactory(@NonNull String prefix, int threadPriority) {
        this(prefix, threadPriority, 0);
    }

    /**
     * Creates a factory for the name prefix, priority, and stack size
     */
    public SimpleThreadFactory(@NonNull String prefix, int threadPriority, int stackSize) {
        this.mPrefix = prefix;
        this.mPriority = threadPriority;
        this.mStackSize = stackSize;
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        // The counter starts at 0 and is incremented first, so the first thread is named
        // "prefix-1" and the next "prefix-2".
        String name = new StringBuilder(mPrefix).append('-').append(incrementAndGet()).toString();
        // A stack size of 0 leaves the choice to the VM. A null group means the current thread's
        // group is used.
        Thread thread = new Thread(null, runnable, name, mStackSize);
        // Throws IllegalArgumentException if the priority is outside
        // Thread.MIN_PRIORITY..Thread.MAX_PRIORITY.
        thread.setPriority(mPriority);
        return thread;
    }
}

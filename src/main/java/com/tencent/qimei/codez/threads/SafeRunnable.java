package com.tencent.qimei.codez.threads;

/**
 * Wraps a task so any Throwable it throws is printed and swallowed instead of escaping to the pool
 * thread.
 */
public class SafeRunnable implements Runnable {
    public final Runnable mDelegate;

    @Override
    public void run() {
        try {
            mDelegate.run();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The owner argument is not stored.
     */
    public SafeRunnable(TaskExecutor owner, Runnable paramRunnable) {
        mDelegate = paramRunnable;
    }
}

/*
 * Creates pool threads named "<name>-<pool>-thread-<n>". The pool number is shared across all
 * factories and the thread number is counted per factory, so a first factory named "Net" gives
 * "Net-1-thread-1", "Net-1-thread-2" and so on. Threads are forced to be non-daemon and to run at
 * normal priority.
 */
package com.tencent.videolite.android.ad.util;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class QAdThreadFactory implements ThreadFactory {
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup threadGroup;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    public QAdThreadFactory(String name) {
        SecurityManager securityManager = System.getSecurityManager();
        // The security manager's thread group is used when one is installed; otherwise the
        // creating thread's group is used.
        threadGroup = (securityManager != null) ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        String poolName = TextUtils.isEmpty(name) ? "QAdPool" : name;
        namePrefix = poolName + "-" + poolNumber.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 leaves the stack size to the platform default.
        Thread t = new Thread(threadGroup, r, namePrefix + threadNumber.getAndIncrement(), 0L);
        // New threads inherit daemon status and priority from the creating thread, so both are
        // reset here.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }

        return t;
    }
}

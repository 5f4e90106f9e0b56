/*
 * Main-thread checks, posting through a handler bound to the main looper, and a snapshot of the
 * live Java threads taken by enumerating the root thread group recursively.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Thread helpers of the stability guard.
 */
public class ThreadUtils {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postToMainThread(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    /** Every live Java thread of the process. */
    public static Thread[] getAllActiveJavaThreads() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        // Climbs to the root group so that threads of every group are listed, not only the
        // caller's.
        while (root.getParent() != null) {
            root = root.getParent();
        }
        // activeCount is only an estimate, so 16 spare slots are added.
        Thread[] threads = new Thread[root.activeCount() + 16];
        int count;
        // A full array may mean threads were left out, so the array doubles and enumeration
        // repeats until a slot stays free. For example, 40 estimated gives 56 slots, then 112.
        while ((count = root.enumerate(threads, true)) == threads.length) {
            threads = new Thread[threads.length * 2];
        }
        Thread[] result = new Thread[count];
        System.arraycopy(threads, 0, result, 0, count);
        return result;
    }
}

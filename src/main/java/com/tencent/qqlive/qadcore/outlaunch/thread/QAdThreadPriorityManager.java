/*
 * Changes Android thread priorities while remembering, per calling thread, a priority that
 * resetPriority can later restore. The saved value lives in a ThreadLocal: the first setPriority
 * call from a thread stores it, and nothing clears it, so every later reset restores that first
 * value. Every Process call is wrapped, so a failure is only logged.
 */
package com.tencent.qqlive.qadcore.outlaunch.thread;

import android.os.Process;

import androidx.annotation.IntRange;

import com.tencent.qqlive.qadutils.QAdLog;

public class QAdThreadPriorityManager {
    /**
     * Passed as the tid to mean the calling thread; setPriority then switches to the one-argument
     * setThreadPriority.
     */
    private static final int CURRENT_THREAD_TID = 0;
    private static final ThreadLocal<Integer> mCurPriority = new ThreadLocal<>();

    public static int getCurrentThreadPriority() {
        try {
            return Process.getThreadPriority(CURRENT_THREAD_TID);
        } catch (Throwable e) {
            QAdLog.e("error when getCurrentThreadPriority", e);
        }
        // Reached only when reading the priority throws, so 0 is also what a failure looks like.
        return 0;
    }

    /**
     * 恢复至线程优先级为设置前
     */
    public static void resetPriority() {
        try {
            Integer preThreadPriority = mCurPriority.get();
            if (preThreadPriority != null) {
                Process.setThreadPriority(preThreadPriority);
            }
        } catch (Throwable e) {
            QAdLog.e("error when reset priority", e);
        }
    }

    /**
     * 设置当前线程的优先级
     */
    public static void setCurrentThreadPriority(@IntRange(from = -20, to = Process.THREAD_PRIORITY_LOWEST) int priority) {
        setPriority(CURRENT_THREAD_TID, priority);
    }

    /**
     * 设置线程的优先级
     * @param tid 需要设置优先级的线程
     * @param priority 优先级
     */
    public static void setPriority(int tid, @IntRange(from = -20, to = Process.THREAD_PRIORITY_LOWEST) int priority) {
        try {
            // Saves the priority of the target tid even when it is another thread, yet
            // resetPriority applies that saved value to the calling thread.
            if (mCurPriority.get() == null) {
                mCurPriority.set(Process.getThreadPriority(tid));
            }
            Integer preThreadPriority = mCurPriority.get();
            // The comparison is against the thread's current priority, not the saved original.
            if (preThreadPriority == null || Process.getThreadPriority(tid) == priority) {
                return;
            }
            if (tid == CURRENT_THREAD_TID) {
                Process.setThreadPriority(priority);
            } else {
                Process.setThreadPriority(tid, priority);
            }
        } catch (Throwable e) {
            QAdLog.e("error when set priority", e);
        }
    }
}

/*
 * Runs a task, does nothing when the task is null, and prints rather than propagates anything it
 * throws.
 */
package com.tencent.videolite.android.basicapi.helper.crash;

public class SafeRunnable implements Runnable {

    private Runnable task;

    public SafeRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            if (this.task != null) {
                this.task.run();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

}

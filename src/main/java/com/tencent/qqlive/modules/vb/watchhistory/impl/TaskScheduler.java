/*
 * Runs posted tasks one at a time, in posting order, on an IO thread. post queues the task and
 * starts a drain loop only if none is running. The loop polls tasks under the queue lock and runs
 * each one outside it. A task that calls start on its Rate makes the loop wait after execute
 * returns until end is called, so asynchronous work finishes before the next task begins.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

class TaskScheduler<T extends TaskScheduler.Task> {

    public interface Task {
        void execute(Rate rate);
    }

    public static final class Rate {

        private CountDownLatch latch;

        /**
         * Returns at once if start was never called; an interrupt also ends the wait, and the loop
         * moves on.
         */
        private void checkBlockOrNot() {
            if (latch != null) {
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public void end() {
            if (latch == null) {
                throw new IllegalStateException("you must call start() first");
            }
            latch.countDown();
        }

        public void start() {
            latch = new CountDownLatch(1);
        }
    }

    private final LinkedList<T> mTaskQueue = new LinkedList<>();
    private boolean mIsScheduling = false;

    public void post(@NonNull T task) {
        if (task == null) {
            return;
        }

        synchronized (mTaskQueue) {
            // Subclasses can inspect or change the queue here while the lock is held; returning
            // false drops the task.
            if (!onBeforeTaskEnqueueLocked(mTaskQueue, task)) {
                return;
            }
            mTaskQueue.add(task);
            // A running loop will pick this task up, so no second loop is started.
            if (mIsScheduling) {
                return;
            }
            mIsScheduling = true;
        }

        HistoryThreadManager.execIo(() -> {
            T asset;
            while (true) {
                synchronized (mTaskQueue) {
                    if (mTaskQueue.size() <= 0) {
                        // The flag is cleared in the same locked block as the empty check, so a
                        // concurrent post either has its task polled by this loop or starts a new
                        // one.
                        mIsScheduling = false;
                        return;
                    } else {
                        asset = mTaskQueue.pollFirst();
                    }
                }

                try {
                    Rate r = new Rate();
                    asset.execute(r);
                    r.checkBlockOrNot();
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }
        });
    }

    public boolean onBeforeTaskEnqueueLocked(LinkedList<T> taskQueue, T task) {
        return true;
    }
}

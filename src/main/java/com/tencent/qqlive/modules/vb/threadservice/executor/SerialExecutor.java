/*
 * Runs submitted Runnables one at a time, in submission order, on a RunnableExecutor supplied by
 * the caller. Each task is wrapped so that when it ends, even by throwing, it hands the next
 * queued task to the executor. When the queue is empty, the IdleListener is told the key. execute
 * and scheduleNext share this object's lock, which guards the queue and activeTask.
 */
package com.tencent.qqlive.modules.vb.threadservice.executor;

import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

class SerialExecutor implements Executor {

    private String key;
    private IdleListener idleListener;
    private RunnableExecutor runnableExecutor;

    final private ArrayDeque<Runnable> pendingTasks = new ArrayDeque<>();
    private Runnable activeTask;

    public SerialExecutor(String key, IdleListener idleListener, RunnableExecutor runnableExecutor) {
        if (TextUtils.isEmpty(key) || idleListener == null || runnableExecutor == null) {
            throw new IllegalArgumentException("serialTask's key , scheduleListener and threadImpl must not be null");
        }
        this.key = key;
        this.idleListener = idleListener;
        this.runnableExecutor = runnableExecutor;
    }

    @Override
    synchronized public void execute(final Runnable runnable) {
        pendingTasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    scheduleNext();
                }
            }
        });

        // A chain is started only when nothing is in flight; otherwise the running task's finally
        // block will pick this task up.
        if (activeTask == null) {
            scheduleNext();
        }
    }

    synchronized protected void scheduleNext() {
        if ((activeTask = pendingTasks.poll()) != null) {
            runnableExecutor.execute(activeTask);
        } else {
            // Reached with activeTask set to null, so the next execute starts a new chain.
            idleListener.onIdle(key);
        }
    }

    public interface IdleListener {

        void onIdle(String key);
    }

    public interface RunnableExecutor {

        void execute(Runnable runnable);
    }
}

package jalmerex.sdk.internal;

import java.util.concurrent.ConcurrentLinkedQueue;

import talvarix.internal.Logger;

/**
 * The card core's pending tasks: ExecuteTask runs, on a pool thread, the tasks queued so far, in
 * the order they were queued.
 */
class PendingTaskManager {
    private static final PendingTaskManager INSTANCE = new PendingTaskManager();
    private final ConcurrentLinkedQueue<Runnable> pending = new ConcurrentLinkedQueue<>();

    static PendingTaskManager getInstance() {
        return INSTANCE;
    }

    void runPending() {
        Runnable task;
        while ((task = pending.poll()) != null) {
            try {
                task.run();
            } catch (Throwable e) {
                Logger.logError("kc_test", e);
            }
        }
    }
}

/*
 * Thread pool whose core and maximum sizes are equal. Before each task runs, beforeExecute hands
 * the worker thread and the task to the listener, when one is set. tryExecute turns a refused task
 * into a false return.
 */
package talvarix.internal;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Fixed-size pool whose listener names and prioritises each worker before a task runs.
 */
public class ManagedThreadPool extends ThreadPoolExecutor {
    public interface ExecutorListener {
        void applyTaskSettings(Thread t, Runnable r);
    }

    /**
     * Null means no per-task settings; it is read once per task into a local.
     */
    public ExecutorListener listener;

    public ManagedThreadPool(int threads, long keepAlive, TimeUnit unit, BlockingQueue<Runnable> queue,
                             RejectedExecutionHandler handler) {
        // With core and maximum equal, the pool never grows past threads.
        super(threads, threads, keepAlive, unit, queue, handler);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        ExecutorListener l = listener;
        if (l != null) {
            l.applyTaskSettings(t, r);
        }
        super.beforeExecute(t, r);
    }

    /** False when the pool refuses the task. */
    public final boolean tryExecute(Runnable r) {
        try {
            execute(r);
            return true;
        } catch (Throwable e) {
            // Catches Throwable, so any exception from execute, not only a rejection, also gives
            // false.
            return false;
        }
    }
}

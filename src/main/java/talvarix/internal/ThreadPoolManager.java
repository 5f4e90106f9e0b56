/*
 * Runs background tasks on two bounded thread pools owned by a lazily created singleton, and
 * builds Handlers on a given or shared Looper. The post methods wrap each Runnable in a
 * ManagedTask carrying a thread name and priority and submit it to commonPool. applyTaskSettings,
 * the listener method this object registers on both pools, applies that name and priority to the
 * thread running the task. Tasks a pool rejects are started on a new thread instead.
 */
package talvarix.internal;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A dispatcher of background tasks. It dispatches tasks to thread pools, and
 * creates Handler instances.
 */
public class ThreadPoolManager implements TaskDispatcher, ManagedThreadPool.ExecutorListener {
    // The common thread pool.
    public ManagedThreadPool commonPool = null;
    // The thread pool for specific tasks.
    public ManagedThreadPool specPool = null;

    public ThreadPoolManager() {
        // Queue holds 20 tasks; a rejected task gets its own timestamped thread, started by
        // ThreadHooker.startThread or directly when that returns false.
        commonPool = new ManagedThreadPool(4, 6, TimeUnit.SECONDS, 
                new ArrayBlockingQueue<Runnable>(20), 
                new RejectedExecutionHandler() {
                    @Override
                    public final void rejectedExecution(final Runnable r, ThreadPoolExecutor executor) {
                        Thread thread = new Thread(r, "talvarix_COMMON_" + System.currentTimeMillis());
                        if (!ThreadHooker.startThread(thread)) {
                            thread.start();
                        }
                    }
                });
        if (Build.VERSION.SDK_INT >= 9) {
            // allowCoreThreadTimeOut() requires API level 9.
            commonPool.allowCoreThreadTimeOut(true);
        }
        commonPool.listener = this;
        // Mirrors commonPool with a 10-slot queue and SPEC thread names.
        specPool = new ManagedThreadPool(2, 4, TimeUnit.SECONDS, 
                new ArrayBlockingQueue<Runnable>(10), 
                new RejectedExecutionHandler() {
                    @Override
                    public final void rejectedExecution(final Runnable r, ThreadPoolExecutor executor) {
                        Thread thread = new Thread(r, "talvarix_SPEC_" + System.currentTimeMillis());
                        if (!ThreadHooker.startThread(thread)) {
                            thread.start();
                        }
                    }
                });
        if (Build.VERSION.SDK_INT >= 9) {
            // allowCoreThreadTimeOut() requires API level 9.
            specPool.allowCoreThreadTimeOut(true);
        }
        specPool.listener = this;
    }

    /**
     * volatile lets getInstance's double-checked locking publish a fully constructed manager.
     */
    public static volatile ThreadPoolManager instance;

    /**
     * Returns the singleton instance of the thread pool.
     * 
     * @return A thread pool manager.
     */
    public static ThreadPoolManager getInstance() {
        // The outer check keeps later calls lock-free; the inner one stops two racing threads from
        // each building a manager.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final Handler createHandler(Looper looper) {
        try {
            // A null looper falls back to the shared CoreLooperHolder looper; any exception yields
            // null, so callers must check.
            if (looper == null) {
                return new LooperHandler(CoreLooperHolder.getLooper());
            } else {
                return new LooperHandler(looper);
            }
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public final Looper getLooper() {
        return CoreLooperHolder.getLooper();
    }

    @Override
    public final boolean post(Runnable r, String tag) {
        ManagedTask t = new ManagedTask(r, tag, false);
        // flags becomes the thread priority: 10 is Thread.MAX_PRIORITY, replacing the default 5.
        t.info.flags = 10;
        return commonPool.tryExecute(t);
    }

    @Override
    public final boolean postAtFront(Runnable r, String tag) {
        ManagedTask t = new ManagedTask(r, tag, false);
        // Priority 1, Thread.MIN_PRIORITY.
        t.info.flags = 1;
        return commonPool.tryExecute(t);
    }

    @Override
    public final boolean postDelayed(Runnable r, String tag) {
        // enableDelay only adds _s_ to the tag and turns on error reporting in run; the task is
        // submitted at once with priority 5.
        return commonPool.tryExecute(new ManagedTask(r, tag, true));
    }

    @Override
    public final boolean removeTask(Runnable r, String tag) {
        return commonPool.tryExecute(new ManagedTask(r, tag, false));
    }

    @Override
    public final void applyTaskSettings(Thread t, Runnable r) {
        // Other Runnables keep the thread's current name and priority; the flags this class sets
        // (1, 5, 10) all lie in setPriority's 1 to 10 range.
        if (r instanceof ManagedTask) {
            t.setName(((ManagedTask)r).info.tag);
            t.setPriority(((ManagedTask)r).info.flags);
        }
    }

    public final class ManagedTask implements Runnable {
        public TaskEntry info = new TaskEntry();
        public boolean reportErrors;
        
        public ManagedTask(Runnable r, String tag, boolean enableDelay) {
            // A missing tag falls back to the runnable's class name; tag "load" becomes
            // talvarix_load, or talvarix__s_load with enableDelay.
            if (tag == null || tag.length() == 0) {
                tag = r.getClass().getName();
            }
            info.tag = "talvarix_" + (enableDelay ? "_s_" : "") + tag;
            info.type = 1;
            info.flags = 5;
            info.task = r;
            info.delayMillis = System.currentTimeMillis();
            reportErrors = enableDelay;
        }

        @Override
        public final void run() {
            // Here any Throwable is caught so it never reaches the pool thread; the top stack
            // frame is logged as class-method-line and stored with the message, '$' replaced by
            // '#', in DataStore. Errors while reporting, such as an empty stack trace, are
            // dropped. Without reportErrors, exceptions propagate to the pool.
            if (reportErrors) {
                try {
                    if (info != null && info.task != null) {
                        info.task.run();
                    }
                } catch (Throwable e) {
                    try {
                        StackTraceElement[] t = e.getStackTrace();
                        String tag = t[0].getClassName() + "-"
                                + t[0].getMethodName() + "-" + t[0].getLineNumber();
                        Logger.logInfo("ThreadPoolManager", tag);
                        DataStore stat = ServiceLocator.get(DataStore.class);
                        String msg = e.getMessage();
                        stat.putText(410009, msg + "[" + tag.replace("$", "#") + "]");
                    } catch (Throwable t) {
                    }
                }
            } else if (info != null && info.task != null) {
                info.task.run();
            }
        }
    }
}

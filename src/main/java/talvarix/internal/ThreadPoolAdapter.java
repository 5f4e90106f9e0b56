/*
 * Presents a TaskDispatcher as an IThreadPool through a lazily created singleton adapter. Every
 * method looks up the dispatcher through ServiceLocator at call time and forwards its arguments to
 * one dispatcher method, returning that result. The adapter keeps no dispatcher reference, so
 * whichever one the locator returns at call time receives the work.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Looper;

import pelmelix.common.gourd.vine.IThreadPool;

/**
 * Adapter that exposes the shared {@link TaskDispatcher} as an {@link IThreadPool}.
 *
 * <p>Delegates all tasks to the shared {@link TaskDispatcher} singleton.</p>
 */
public class ThreadPoolAdapter implements IThreadPool {
    public static volatile ThreadPoolAdapter instance;

    /**
     * Double-checked locking on a volatile field creates the adapter once and makes it visible to
     * all threads.
     */
    public static ThreadPoolAdapter getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolAdapter.class) {
                if (instance == null) {
                    instance = new ThreadPoolAdapter();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean addNonUrgentTask(Runnable runnable, String thread) {
        return ServiceLocator.get(TaskDispatcher.class)
                .postAtFront(runnable, thread);
    }

    @Override
    public boolean addSafeTask(Runnable runnable, String name) {
        return ServiceLocator.get(TaskDispatcher.class)
                .postDelayed(runnable, name);
    }

    @Override
    public boolean addTask(Runnable runnable, String name) {
        return ServiceLocator.get(TaskDispatcher.class)
                .removeTask(runnable, name);
    }

    @Override
    public boolean addUrgentTask(Runnable runnable, String name) {
        return ServiceLocator.get(TaskDispatcher.class)
                .post(runnable, name);
    }

    @Override
    public Looper getCoreLooper() {
        return ServiceLocator.get(TaskDispatcher.class).getLooper();
    }

    @Override
    public Handler getSafeHandler(Looper looper) {
        // The looper is passed through unchanged, and the dispatcher builds the returned handler.
        return ServiceLocator.get(TaskDispatcher.class)
                .createHandler(looper);
    }
}

/*
 * Raises and restores Linux nice priorities for the main thread and the RenderThread through one
 * shared instance. Main-thread changes act on the calling thread, whose starting priority is saved
 * per thread in a ThreadLocal the first time setPriority runs, so resetPriority on that same
 * thread restores it. RenderThread boosting runs ProcTidFetcher on an executor; once the tid is
 * found, it and the thread's prior priority go into static fields that resetRenderThreadPriority
 * reads, so a reset only means something after a boost has completed.
 */
package com.tencent.submarine.init.thread;

import android.os.Process;
import android.util.Log;

import androidx.annotation.IntRange;

import com.tencent.submarine.basic.injector.struct.Singleton;

import java.util.concurrent.ExecutorService;

public class ThreadPriorityManager {

    private static final String TAG = "ThreadPriorityManager";

    /**
     * Holds the first priority read by setPriority on each thread and is never overwritten. It is
     * keyed by the calling thread even when another tid is targeted.
     */
    private static final ThreadLocal<Integer> curPriority = new ThreadLocal<>();

    /**
     * Filled in by onFetch after a successful search; read only by resetRenderThreadPriority.
     */
    private static int renderThreadId;

    private static int renderThreadOriginPriority;

    private static final Singleton<ThreadPriorityManager> INSTANCE = new Singleton<ThreadPriorityManager>() {
        @Override
        public ThreadPriorityManager create(Object... args) {
            return new ThreadPriorityManager();
        }
    };

    private ThreadPriorityManager() {
    }

    public static ThreadPriorityManager getInstance() {
        return INSTANCE.get();
    }

    public void boostMainThreadPriority() {
        boostMainThreadPriority(-20);
    }

    public void boostRenderThreadPriority() {
        // The search can block for up to five seconds, so it runs on the launch pool rather than
        // on the caller.
        boostRenderThreadPriority(-20, LaunchThreadPool.getExecutor());
    }

    /**
     * Restores the value saved on this thread; on a thread where setPriority never ran, unboxing
     * null throws and only a log line results.
     */
    public void resetPriority() {
        try {
            Process.setThreadPriority(curPriority.get());
        } catch (Throwable e) {
            Log.e(TAG, "error when set priority");
        }
    }

    public void resetRenderThreadPriority() {
        try {
            Process.setThreadPriority(renderThreadId, renderThreadOriginPriority);
        } catch (Throwable e) {
            Log.e(TAG, "error when reset RenderThread priority");
        }

    }

    /**
     * The main-thread boost is applied right away on the caller, while the RenderThread boost
     * finishes later on the executor.
     */
    public void setHigherPriority() {
        boostMainThreadPriority();
        boostRenderThreadPriority();
    }

    public void setPriority(@IntRange(from = -20, to = Process.THREAD_PRIORITY_LOWEST) int priority) {
        // -1 means "the calling thread" in the two-argument overload.
        setPriority(-1, priority);
    }

    public void boostMainThreadPriority(@IntRange(from = -20, to = Process.THREAD_PRIORITY_LOWEST) int priority) {
        setPriority(priority);
    }

    public void boostRenderThreadPriority(@IntRange(from = -20, to = Process.THREAD_PRIORITY_LOWEST) int priority, ExecutorService executor) {
        // With a null executor nothing is scheduled and the RenderThread keeps its priority.
        if (executor != null) {
            executor.execute(() -> boostRenderThreadPriority(priority));
        }
    }

    public void setPriority(int threadId, @IntRange(from = -20, to = Process.THREAD_PRIORITY_LOWEST) int priority) {
        try {
            // Only the first call on a thread records a starting priority; getThreadPriority(0)
            // reads the calling thread itself.
            if (curPriority.get() == null) {
                if (threadId != -1) {
                    curPriority.set(Process.getThreadPriority(threadId));
                } else {
                    curPriority.set(Process.getThreadPriority(0));
                }
            }
            // Compares against the saved starting value, not the live one. With saved 0 and target
            // -20, every call sets -20 again, while a target equal to the saved value skips the
            // system call.
            if (curPriority.get() != priority) {
                if (threadId != -1) {
                    Process.setThreadPriority(threadId, priority);
                } else {
                    Process.setThreadPriority(priority);
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "error when set priority");
        }
    }

    public void boostRenderThreadPriority(int priority) {
        ProcTidFetcher.getRenderThreadId(new ProcTidFetcher.IFetcher() {
            @Override
            public void onFetch(int tid) {
                try {
                    // The tid and the original priority are stored before boosting, so a later
                    // reset has them even if setPriority fails.
                    setRenderThreadId(tid);
                    // Read before setPriority changes it, so this is the value the reset returns
                    // to.
                    setRenderThreadOriginPriority(Process.getThreadPriority(tid));
                    setPriority(tid, priority);
                } catch (Throwable e) {
                    Log.e(TAG, "error when boost RenderThread priority to -20");
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.e(TAG, "error when fetch RenderThread tid");
            }
        });
    }

    public static void setRenderThreadId(int renderThreadId) {
        ThreadPriorityManager.renderThreadId = renderThreadId;
    }

    public static void setRenderThreadOriginPriority(int renderThreadOriginPriority) {
        ThreadPriorityManager.renderThreadOriginPriority = renderThreadOriginPriority;
    }
}

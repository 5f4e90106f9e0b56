/*
 * Holds one executor of each kind per instance, built from ExecutorsFactory when the instance is
 * created, and returns the same objects on every call. UiThreadExecutor routes work to the main
 * looper through a single Handler.
 */
package com.tencent.qqlive.qadcore.thread;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;

/**
 * 线程池，单一提供。
 * 避免随意的重复创建，消耗过多资源。
 */
class QAdExecutors {

    @NonNull
    private ExecutorService ioExecutor = ExecutorsFactory.newIoExecutor();

    @NonNull
    private ExecutorService singleThreadExecutor = ExecutorsFactory.newSingleThreadExecutor();

    @NonNull
    private ExecutorService taskExecutor = ExecutorsFactory.newTaskExecutor();

    @NonNull
    private IQAdExecutor uiThread = ExecutorsFactory.newUiThreadExecutor();

    @NonNull
    public ExecutorService ioExecutor() {
        return ioExecutor;
    }

    @NonNull
    public ExecutorService orderedExecutor() {
        return singleThreadExecutor;
    }

    @NonNull
    public ExecutorService taskExecutor() {
        return taskExecutor;
    }

    @NonNull
    public IQAdExecutor uiThread() {
        return uiThread;
    }

    public static class UiThreadExecutor implements IQAdExecutor {
        private Handler uiHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable runnable) {
            // On the main thread the runnable runs at once, synchronously; from any other thread
            // it is queued on the main looper.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                uiHandler.post(runnable);
            }
        }

        @Override
        public void executeDelay(Runnable runnable, long timeInMillis) {
            // A delay of zero or less falls through to execute, so on the main thread the runnable
            // runs immediately instead of being queued.
            if (timeInMillis > 0) {
                uiHandler.postDelayed(runnable, timeInMillis);
            } else {
                execute(runnable);
            }
        }

        @Override
        public void postExecute(Runnable runnable) {
            // Always posts, even from the main thread, so the runnable runs only after the current
            // message finishes.
            uiHandler.post(runnable);
        }

        @Override
        public void removeCallBacks(Runnable runnable) {
            if (runnable == null) {
                return;
            }
            uiHandler.removeCallbacks(runnable);
        }
    }
}

/*
 * Supplies the executors used by QAdExecutors. The IO and task pools prefer the adapter's executor
 * and fall back to ThreadManager's when the adapter returns null, while the single-thread and UI
 * executors are created new on each call.
 */
package com.tencent.qqlive.qadcore.thread;

import androidx.annotation.NonNull;

import com.tencent.qqlive.bridge.adapter.QADExecutorServiceAdapter;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executors工厂类，用于各种来源Executor的组装。
 */
class ExecutorsFactory {

    @NonNull
    public static ExecutorService newIoExecutor() {
        final ExecutorService ioExecutor = QADExecutorServiceAdapter.getIOExecutor();
        return ioExecutor != null ? ioExecutor : ThreadManager.getInstance().getIoExecutor();
    }

    @NonNull
    public static ExecutorService newSingleThreadExecutor() {
        // Each call creates a separate single-thread pool, so submission order is kept only within
        // one returned instance.
        return Executors.newSingleThreadExecutor();
    }

    @NonNull
    public static ExecutorService newTaskExecutor() {
        final ExecutorService taskExecutor = QADExecutorServiceAdapter.getTaskExecutor();
        return taskExecutor != null ? taskExecutor : ThreadManager.getInstance().getTaskExecutor();
    }

    @NonNull
    public static IQAdExecutor newUiThreadExecutor() {
        return new QAdExecutors.UiThreadExecutor();
    }
}

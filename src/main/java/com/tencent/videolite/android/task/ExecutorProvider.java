/*
 * Contract for posting runnables now or later, cancelling them, and getting an Executor for a task
 * type.
 */
package com.tencent.videolite.android.task;

import java.util.concurrent.Executor;

public interface ExecutorProvider {

    void post(Runnable runnable);

    void postDelayed(Runnable runnable, long delayMillis);

    void removeCallbacks(Runnable runnable);

    Executor getExecutor(int taskType);
}

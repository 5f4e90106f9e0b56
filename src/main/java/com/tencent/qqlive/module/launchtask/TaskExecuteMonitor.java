/*
 * Callback interface for observing launch work; LaunchManager calls onAwaitStart and onAwaitEnd
 * around its blocking AppCreate wait.
 */
package com.tencent.qqlive.module.launchtask;

import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;

public interface TaskExecuteMonitor {

    void onPreExecute(InitTask actualTask);

    void onAfterExecute(InitTask actualTask);

    void onAwaitStart();

    void onAwaitEnd();

    void onFinishDispatcher(LoadType type, ThreadStrategy strategy);
}

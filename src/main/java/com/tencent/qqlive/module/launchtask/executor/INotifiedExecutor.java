/*
 * Executor contract that lets a caller run a task and wait for its result, or trigger it without
 * waiting, with results reported to registered callbacks.
 */
package com.tencent.qqlive.module.launchtask.executor;

import com.tencent.qqlive.module.launchtask.task.InitTask;

import java.util.concurrent.Executor;

/**
 * 该接口提供同步和异步的方法用于获取任务的执行结果
 */

public interface INotifiedExecutor extends Executor {

    boolean getResultSync(InitTask command);

    void getResultAsync(InitTask command);

    void registerListener(ExecutorCallBack callBack);

    void unRegisterListener(ExecutorCallBack callBack);

    /**
     * MainLooperExecutor and ThreadExecutor pass the task's state at completion as code.
     */
    interface ExecutorCallBack {
        void onExecutorResult(int code, InitTask command);
    }
}

/*
 * Each call builds a new executor for one of four load types. Callers must handle the null
 * returned for any other value.
 */
package com.tencent.qqlive.qadcore.outlaunch.task.loadtype;

import com.tencent.qqlive.qadcore.outlaunch.task.IQAdTaskManager;

/**
 * 按任务的执行方式给出执行者；DELETE 或未知方式返回 null（任务不执行）。
 */
public class QAdTaskFactory {

    public static IQAdTask createTask(int loadType) {
        switch (loadType) {
            case IQAdTaskManager.AdTaskLoadType.DIRECT:
                return new QAdDirectExecuteTask();
            case IQAdTaskManager.AdTaskLoadType.IDLE:
                return new QAdIdleTask();
            case IQAdTaskManager.AdTaskLoadType.SUB_THREAD:
                return new QAdSubThreadTask();
            case IQAdTaskManager.AdTaskLoadType.NO_OUT_LAUNCH:
                return new QAdNoOutLaunchTask();
            // QAdTaskManager logs and skips the task when it gets null here.
            default:
                return null;
        }
    }
}

/*
 * Receives callbacks from the task framework around each init task and around each dispatch or
 * await phase, and writes them to the app log. Before and after a task runs, it builds a label
 * from the task's class simple name, load type and thread strategy. In the main process only, it
 * also reports the task start and end to LaunchMonitor under the simple name, so each taskStart is
 * paired with a taskEnd under the same key.
 */
package com.tencent.submarine.init.monitor;

import com.tencent.qqlive.module.launchtask.TaskExecuteMonitor;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.rmonitor.launch.LaunchMonitor;

public class TaskExecuteMonitorImpl implements TaskExecuteMonitor {

    private static final String TAG = "TaskExecuteMonitorImpl";

    @Override
    public void onAfterExecute(InitTask initTask) {
        // The simple name is also the key given to LaunchMonitor, and onPreExecute uses the same
        // key, so renaming a task class changes both start and end records.
        String simpleName = initTask.getClass().getSimpleName();
        String taskInfo = simpleName + ":" + initTask.getLoadType().name() + ":" + initTask.getThreadStrategy().name();
        if (ProcHelper.isMainProc()) {
            LaunchMonitor.getInstance().taskEnd(simpleName);
        }
        QQLiveLog.i(TAG, taskInfo + "==>onAfterExecute");
    }

    @Override
    public void onAwaitEnd() {
        QQLiveLog.i(TAG, "onAwaitEnd");
    }

    @Override
    public void onAwaitStart() {
        QQLiveLog.i(TAG, "onAwaitStart");
    }

    @Override
    public void onFinishDispatcher(LoadType loadType, ThreadStrategy threadStrategy) {
        QQLiveLog.i(TAG, "onFinishDispatcher >>> loadType = " + loadType.name() + ", threadStrategy = " + threadStrategy.name());
    }

    @Override
    public void onPreExecute(InitTask initTask) {
        String simpleName = initTask.getClass().getSimpleName();
        String taskInfo = simpleName + ":" + initTask.getLoadType().name() + ":" + initTask.getThreadStrategy().name();
        if (ProcHelper.isMainProc()) {
            LaunchMonitor.getInstance().taskStart(simpleName);
        }
        QQLiveLog.i(TAG, taskInfo + "==>onPreExecute");
    }

}

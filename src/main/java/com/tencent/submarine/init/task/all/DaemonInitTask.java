/*
 * Init task scheduled for AppCreate on the main looper in every process. Its execute does no work
 * and always returns true. It also holds the public daemon toggle key.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;

public class DaemonInitTask extends InitTask {

    public DaemonInitTask() {
        super(LoadType.AppCreate, ThreadStrategy.MainLooper, ProcessStrategy.ALL);
    }

    @Override
    public boolean execute() {
        return true;
    }

    private static final String TAG = "DaemonInitTask";

    public static final String KEY_TOGGLE_DAEMON = "key_toggle_daemon";
}

/*
 * Initializes TeenGuardianManager with the application context in the main process only, on the
 * main looper. It runs at the AppCreate stage rather than AttachBase, which most tasks here use.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.teenguardian.TeenGuardianManager;

public class TeenGuardianInitTask extends InitTask {

    public static final String TAG = "TeenGuardianInitTask";

    public TeenGuardianInitTask() {
        super(LoadType.AppCreate, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        // Logged before init, so the log shows the task started even if init fails.
        QQLiveLog.i(TAG, "execute start");
        TeenGuardianManager.getInstance().init(BasicApplication.getAppContext());
        return true;
    }
}

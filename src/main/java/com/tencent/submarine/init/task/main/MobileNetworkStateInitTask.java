/*
 * Launch task that initializes the shared MobileNetworkStateManager with the application context,
 * set up for FirstActivityCreate on the main looper in the MAIN process.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.android.component.playerwithui.api.MobileNetworkStateManager;
import com.tencent.submarine.basic.basicapi.BasicApplication;

public class MobileNetworkStateInitTask extends InitTask {

    public MobileNetworkStateInitTask() {
        super(LoadType.FirstActivityCreate, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        MobileNetworkStateManager.getInstance().init(BasicApplication.getAppContext());
        // True is returned without checking anything about the init call.
        return true;
    }

}

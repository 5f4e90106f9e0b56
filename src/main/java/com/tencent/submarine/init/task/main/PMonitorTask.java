/*
 * Launch task that hands the Config context to PMonitorManager.initInAttachBaseCtx at AttachBase
 * on the main looper, then returns true.
 */
package com.tencent.submarine.init.task.main;

import android.app.Application;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.privacy.PMonitorManager;

public class PMonitorTask extends InitTask {

    public PMonitorTask() {
        // This is the only task in this package given ProcessStrategy.ALL rather than MAIN.
        super(LoadType.AttachBase, ThreadStrategy.MainLooper, ProcessStrategy.ALL);
    }

    @Override
    public boolean execute() {
        // The cast throws ClassCastException if Config.getContext returns anything other than an
        // Application.
        PMonitorManager.getInstance().initInAttachBaseCtx((Application) Config.getContext());
        return true;
    }

}

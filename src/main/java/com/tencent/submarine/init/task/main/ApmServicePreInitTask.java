/*
 * Launch task that runs on the main looper in the main process at AppCreate and pre-initialises
 * the APM service obtained through RAFT, gated by the "toggle_apm_service" tab toggle;
 * ApmServiceStartTask checks the same toggle before it starts the service.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.modules.vb.apm.service.IVBApmService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

public class ApmServicePreInitTask extends InitTask {
    private static final String TAG = "ApmServicePreInitTask";

    public ApmServicePreInitTask() {
        super(LoadType.AppCreate, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        // When the toggle is off, preInit is skipped and the task returns false instead of true,
        // after logging that the toggle is off.
        if (TabManagerHelper.isToggleOn("toggle_apm_service")) {
            RAFT.get(IVBApmService.class).preInit(Config.getContext());
            QQLiveLog.i(TAG, "ApmServicePreInit");
            return true;
        }
        QQLiveLog.i(TAG, "ApmServicePreInit toggleOff");
        return false;
    }
}

/*
 * Initialises the diagnose log reporter with the app context in both the main process and the
 * XG_VIP_SERVICE process, running on a sub-thread after app creation.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.configurator.ConfigHelper;
import com.tencent.submarine.init.strategy.ProcessStrategyImpl;
import com.tencent.submarine.log.TDDiagnoseReporterHelper;

public class LogReporterInitTask extends InitTask {
    private static final String TAG = "LogReporterInitTask";

    public LogReporterInitTask() {
        super(LoadType.AppCreated, ThreadStrategy.SubThread, ProcessStrategy.MAIN, ProcessStrategyImpl.XG_VIP_SERVICE);
    }

    @Override
    public boolean execute() {
        // Only the main process copies the remote config_diagnose_log_timestamp_gap value into
        // ConfigHelper's default config, and it does so before the reporter init; other processes
        // initialise without that copy.
        if (ProcHelper.isMainProc()) {
            long timeStampGap = TabManagerHelper.getConfigLong("config_diagnose_log_timestamp_gap");
            ConfigHelper.getInstance().getDefaultConfig().put("config_diagnose_log_timestamp_gap", timeStampGap);
        }

        QQLiveLog.i(TAG, "execute process: " + ProcHelper.getProcName());
        TDDiagnoseReporterHelper.init(BasicApplication.getAppContext());
        return true;
    }
}

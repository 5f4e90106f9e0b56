/*
 * Starts video reporting at app attach on the main looper, in the main process and the process
 * named by ProcessStrategyImpl.XG_VIP_SERVICE. Reporting is initialized with the app context and
 * an AccountProvider. Only after that is ChainVrReporter marked ready, followed by start-up log
 * upload init.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.qadreport.funnelreport.ChainVrReporter;
import com.tencent.submarine.application.AccountProvider;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.crash.EnterAppUploadLog;
import com.tencent.submarine.init.strategy.ProcessStrategyImpl;

public class VideoReportInitTask extends InitTask {

    public VideoReportInitTask() {
        super(LoadType.AttachBase, ThreadStrategy.MainLooper, ProcessStrategy.MAIN, ProcessStrategyImpl.XG_VIP_SERVICE);
    }

    @Override
    public boolean execute() {
        VideoReportUtils.init(BasicApplication.getAppContext(), new AccountProvider());
        // The ad funnel reports held until VR is up are sent now.
        ChainVrReporter.INSTANCE.setVrInit();
        // Runs after video reporting is set up; the task returns true unconditionally.
        EnterAppUploadLog.init();
        return true;
    }
}

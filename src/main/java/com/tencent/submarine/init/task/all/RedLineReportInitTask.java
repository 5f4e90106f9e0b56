/*
 * Sends the red-line report in the main process only, from a worker thread at the IdleLow stage,
 * logging first.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.redline.RedLineReport;

public class RedLineReportInitTask extends InitTask {

    public RedLineReportInitTask() {
        super(LoadType.IdleLow,
                ThreadStrategy.SubThread, ProcessStrategy.MAIN
        );
    }

    @Override
    public boolean execute() {
        QQLiveLog.i("RedLineReport", "task execute.");
        // Uses the context from Config rather than BasicApplication, which several tasks here use.
        RedLineReport.report(Config.getContext());
        return true;
    }

}

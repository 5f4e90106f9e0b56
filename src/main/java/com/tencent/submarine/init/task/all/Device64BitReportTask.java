/*
 * Scheduled late, at IdleLow, on a worker thread in the main process only. execute logs one line
 * and passes the two 64-bit checks to QualityReport.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.qualityreport.QualityReport;

/**
 * 设备和进程是否为64bit上报
 */

public class Device64BitReportTask extends InitTask {

    public Device64BitReportTask() {
        super(
            LoadType.IdleLow,
            ThreadStrategy.SubThread,
            ProcessStrategy.MAIN
        );
    }

    @Override
    public boolean execute() {
        QQLiveLog.i("Device64BitReport", "task execute.");
        // The two flags can differ, because a 64-bit device can run a 32-bit process, so both are
        // sent.
        QualityReport.reportDeviceIs64Bit(DeviceUtil.is64BitDevice(), DeviceUtil.is64BitProcess());
        return true;
    }


}

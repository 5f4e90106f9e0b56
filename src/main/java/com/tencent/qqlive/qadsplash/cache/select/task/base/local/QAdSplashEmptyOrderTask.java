/*
 * Falls back to the first local empty order that an earlier step stored in the shared model, as
 * the long-term task does in checkIntraOrEmptyResult. If none was stored, it reports failure code
 * 1 and returns status 3 with no order. Otherwise it reports success and returns status 3 carrying
 * that holder. Both branches also send their own dev timing marker, so the two outcomes stay
 * distinguishable in reports even though the status code is the same.
 */
package com.tencent.qqlive.qadsplash.cache.select.task.base.local;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadsplash.cache.select.task.base.BaseQAdSplashOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.base.QAdSplashOrderModel;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportFactory;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdSplashEmptyOrderTask extends BaseQAdSplashOrderTask {

    public QAdSplashEmptyOrderTask(@NonNull QAdSplashOrderModel splashOrderModel) {
        super("QAdSplashEmptyOrderTask", splashOrderModel);
    }

    @NonNull
    @Override
    public QAdSelectResult executing() {
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(),
                "219_local_empty", "");
        // Null here means no earlier step put an empty order into the model during this run.
        QADOrderHolder firstEmptyOrder = mModel.getFirstLocalEmptyOrder();
        if (firstEmptyOrder == null) {
            QAdLog.i(TAG, "checkEmptyOrder, result == null");
            reportSelectResult(false, 1);
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(),
                    "219_local_empty_1", "");
            return new QAdSelectResult(3);
        } else {
            reportSelectResult(true, 0);
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(),
                    "219_local_empty_success", "");
            return new QAdSelectResult(3, firstEmptyOrder);
        }
    }

    /**
     * result = false时：未找到开屏或空包。
     * result = true时：需要搭配errCode查看具体是哪一个
     */
    private void reportSelectResult(boolean result, int errCode) {
        // Both outcomes go through the same VR chain report, passing the boolean and errCode
        // unchanged to the factory's empty-info builder.
        SplashVrReportHandler.doVRChainReport(
                SplashChainReportFactory.getEmptyInfo(mModel.getLaunchType(), result, errCode));
    }
}

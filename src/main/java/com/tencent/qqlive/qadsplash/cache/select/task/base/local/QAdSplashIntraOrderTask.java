/*
 * Returns the first local intra (big-promotion) order that an earlier step stored in the shared
 * model, as the long-term task does when it finds no normal order. With no stored order, it
 * reports failure code 1 and returns status 1 without an order; its own comment marks this as
 * continuing with the other checks. With a stored order, it logs the order id, reports success and
 * returns status 3 carrying the holder.
 */
package com.tencent.qqlive.qadsplash.cache.select.task.base.local;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.select.task.base.BaseQAdSplashOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.base.QAdSplashOrderModel;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportFactory;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 大促广告
 */
public class QAdSplashIntraOrderTask extends BaseQAdSplashOrderTask {

    public QAdSplashIntraOrderTask(@NonNull QAdSplashOrderModel splashOrderModel) {
        super("QAdSplashIntraOrderTask", splashOrderModel);
    }

    @NonNull
    @Override
    public QAdSelectResult executing() {
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(),
                "219_local_intra", "");
        // 获取大促广告
        QADOrderHolder realIntraOrder = mModel.getFirstLocalIntraRealOrder();
        // Null means no earlier step set an intra order in the model during this run.
        if (realIntraOrder == null) {
            QAdLog.i(TAG, "checkIntraOrder, result == null");
            reportSelectResult(false, 1);
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(),
                    "219_local_intra_1", "");
            // 继续其它检查
            return new QAdSelectResult(1);
        } else {
            // The id is taken from the holder's originOrder and is used only for the log line.
            String splashAdUID = OrderUtils.getOrderId(realIntraOrder.originOrder);
            QAdLog.i(TAG, "checkIntraOrder, get intraAd. orderId=" + splashAdUID);
            reportSelectResult(true, 0);
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(),
                    "219_local_intra_success", "");
            return new QAdSelectResult(3, realIntraOrder);
        }
    }

    /**
     * result = false时：未找到大促广告。
     * result = true时：需要搭配errCode查看具体是哪一个
     */
    private void reportSelectResult(boolean result, int errCode) {
        // The event key depends on the result: success uses the order-select-exit key, and failure
        // uses the local-empty-select key.
        SplashVrReportHandler.doVRChainReport(
                SplashChainReportFactory.getIntraInfo(mModel.getLaunchType(), result, errCode,
                        result ? "adsplash_scdfunnel_order_select_exit" : "adsplash_scdfunnel_local_empty_select"));
    }
}

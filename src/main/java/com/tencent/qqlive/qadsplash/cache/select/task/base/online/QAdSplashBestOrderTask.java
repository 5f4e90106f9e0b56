/*
 * Decides whether the best order carried in the online realtime poll response can be shown. It
 * checks the response, then the order, then the time left, and then downloads the order's
 * resources synchronously. executing drives this flow. An invalid response or a non-best order
 * yields result code 1. Too little time or a failed download both go through
 * executeWhenDownloadFail. A successful download yields code 3 with the wrapped order. The two
 * isTimeEnoughForDownload overloads pick a timeout and a start time by launch type and select
 * source, then compare the time left plus the order's extra time against a configured hold time.
 */
package com.tencent.qqlive.qadsplash.cache.select.task.base.online;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePollResponse;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.download.QAdSplashBestOrderDownloadTask;
import com.tencent.qqlive.qadsplash.cache.download.QAdSplashDownloadModel;
import com.tencent.qqlive.qadsplash.cache.select.task.base.BaseQAdSplashOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.base.QAdSplashOrderModel;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportFactory;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.task.BaseQAdSelectTask;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdSplashBestOrderTask extends BaseQAdSplashOrderTask {

    public QAdSplashBestOrderTask(@NonNull QAdSplashOrderModel model) {
        super("QAdSplashBestOrderTask", model);
    }

    /**
     * Runs the download task on the calling thread. It returns true only when the task reports
     * TRUE and the order's resources are then found ready on file, so a null task result counts as
     * failure.
     */
    private boolean downloadResource(SplashAdOrderInfo order) {
        QAdSplashDownloadModel downloadModel = new QAdSplashDownloadModel(mModel.getLaunchType(), 2);
        BaseQAdSelectTask<Boolean, QAdSplashDownloadModel> downloadTask = new QAdSplashBestOrderDownloadTask(downloadModel, order);
        QAdSelectResult<Boolean> downloadResult = downloadTask.execute();
        return Boolean.TRUE.equals(downloadResult.getSelectResult()) && OrderUtils.orderResourceReadyFromFile(order);
    }

    @NonNull
    @Override
    public QAdSelectResult<QADOrderHolder> executing() {
        SplashAdRealtimePollResponse response = mModel.getOnlineResponse();
        if (!OrderUtils.isResponseValid(response)) {
            QAdLog.i(TAG, "checkBestOrder fail, response invalid");
            return new QAdSelectResult<>(1);
        }

        SplashAdOrderInfo order = response.bestOrderInfo;
        if (!OrderUtils.isBestOrder(order)) {
            QAdLog.i(TAG, "checkBestOrder fail, not best order");
            SplashVrReportHandler.doVRChainReport(SplashChainReportFactory.getOnLineBestOrderInfo(mModel.getLaunchType(),
                     1, mModel.isNoCache(), null));
            return new QAdSelectResult<>(1);
        }

        QAdLog.i(TAG, "checkBestOrder, splashAdPriceMode:" + order.splashAdPriceMode);
        if (!isTimeEnoughForDownload(order)) {
            QAdLog.i(TAG, "checkBestOrder fail, time not enough");
            SplashVrReportHandler.doVRChainReport(SplashChainReportFactory.getOnLineBestOrderInfo(mModel.getLaunchType(),
                    2, mModel.isNoCache(), order));
            // Running short of time and a failed download share one fallback, so both follow the
            // price-mode rules in executeWhenDownloadFail.
            return executeWhenDownloadFail(order);
        }

        // Publishes the order's extra time before downloading; it is the same amount the time
        // check added to the time left.
        QADSplashHelper.setOrderSelectExtraTime(OrderUtils.getBestOrderExtraTimeMs(order));
        boolean downloadResult = downloadResource(order);
        // The chain report goes out for both outcomes, with 0 on success and 3 on failure, before
        // the code branches on the result.
        SplashVrReportHandler.doVRChainReport(SplashChainReportFactory.getOnLineBestOrderInfo(mModel.getLaunchType(),
                downloadResult ? 0 : 3,
                mModel.isNoCache(), order));
        if (!downloadResult) {
            QAdLog.i(TAG, "checkBestOrder fail, download fail");
            return executeWhenDownloadFail(order);
        }

        QAdLog.i(TAG, "checkBestOrder, download success");
        // Records the end result for chain reporting before the order is wrapped and returned with
        // code 3.
        SplashChainReportHelper.setOrderEndResult(new SplashChainReportFactory.OrderEndResult(3, true, 0));
        return new QAdSelectResult<>(3, OrderUtils.wrapOnlineOrder(order));
    }

    /**
     * Launch type 2 uses the hot-launch total timeout, measured from the order-select start time.
     * Otherwise, a non-zero select source uses the cold timeout from that same start. With select
     * source 0, the order-select timer start is used if it is positive; with no timer start, the
     * check simply passes.
     */
    private boolean isTimeEnoughForDownload(SplashAdOrderInfo order) {
        if (mModel.getLaunchType() == 2) {
            return isTimeEnoughForDownload(order, QAdSplashConfigInstance.getHotLaunchAdTotalTimeoutIntervalMS(), QADSplashHelper.getOrderSelectStartTime());
        }

        if (mModel.getSelectSource() != 0) {
            return isTimeEnoughForDownload(order, QAdSplashConfigInstance.getColdLaunchAdTotalTimeoutIntervalMS(), QADSplashHelper.getOrderSelectStartTime());
        }

        long tickStartTime = QADSplashHelper.getOrderSelectTimerStartTime();
        if (tickStartTime > 0) {
            return isTimeEnoughForDownload(order, QAdSplashConfigInstance.getColdLaunchAdTotalTimeoutIntervalMS(), tickStartTime);
        }

        QAdLog.i(TAG, "checkTimeEnough, coldStart-pre-no_tick");
        return true;
    }

    private boolean isTimeEnoughForDownload(SplashAdOrderInfo order, long timeoutInterval, long selectStartTimestamp) {
        // Elapsed time is measured on the elapsedRealtime clock, so the start timestamp must come
        // from that same clock for the difference to mean anything.
        long timeCost = SystemClock.elapsedRealtime() - selectStartTimestamp;
        long timeLeft = timeoutInterval - timeCost;
        QAdLog.i(TAG, "checkTimeEnough, hotStart, timeCost:" + timeCost + ", timeLeft:" + timeLeft);

        long extraTimeMs = OrderUtils.getBestOrderExtraTimeMs(order);
        // Launch type 1 takes the cold hold time; any other value takes the hot one.
        long holdTimeMs = mModel.getLaunchType() == 1 ? QAdSplashConfig.sSplashRealTimePullColdHoldTime.get() :
                QAdSplashConfig.sSplashRealTimePullHotHoldTime.get();
        long realTimeLeft = timeLeft + extraTimeMs;
        QAdLog.i(TAG, "extraTime:" + extraTimeMs + ",holdTime:" + holdTimeMs + ",realTimeLeft:" + realTimeLeft);
        // Example: a timeout of 3000 and a cost of 1200 leave 1800; an extra time of 500 raises
        // this to 2300, which passes only if the hold time is below 2300.
        return realTimeLeft > holdTimeMs;
    }

    /**
     * 下载失败或时间不足时：非第一刷订单或允许跳过第一刷时返回 NEXT，否则结束选单并跳过
     */
    private QAdSelectResult<QADOrderHolder> executeWhenDownloadFail(@NonNull SplashAdOrderInfo order) {
        if (order.splashAdPriceMode != 3) {
            QAdLog.i(TAG, "executeWhenDownloadFail, normal order next, splashAdPriceMode:" + order.splashAdPriceMode);
            return new QAdSelectResult<>(1);
        }

        // Only price-mode-3 orders reach this point; the config switch lets them fall through to
        // code 1 as well, instead of ending selection.
        if (QAdSplashConfigInstance.enableSkipFirstOrderInNoResource()) {
            QAdLog.i(TAG, "executeWhenDownloadFail, first brush order next");
            return new QAdSelectResult<>(1);
        }

        /**
         * 非兜底模式：进入 skip 逻辑
         */
        QAdLog.i(TAG, "executeWhenDownloadFail, first brush order end");
        SplashChainReportHelper.setOrderEndResult(new SplashChainReportFactory.OrderEndResult(3, false, 2));
        // The returned holder carries no order info, only order type 8, and goes back with code 3.
        QADOrderHolder order2 = new QADOrderHolder();
        order2.orderType = 8;
        return new QAdSelectResult<QADOrderHolder>(3, order2);
    }
}

/*
 * Picks the order named by the first UID in the online realtime poll response. It looks that order
 * up locally, lets the response replace its info, and returns it wrapped with result code 3. A
 * null response or an empty UID set ends selection with code 3 and no holder, while a null final
 * order gives code 1 through getResult. When the lookup misses, a config flag decides between
 * keeping null and substituting an empty order. Progress points along the way are sent through
 * OVBSplashDevReport.
 */
package com.tencent.qqlive.qadsplash.cache.select.task.base.online;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePollResponse;
import com.tencent.qqlive.ona.protocol.jce.SplashAdUID;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.select.task.base.BaseQAdSplashOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.base.QAdSplashOrderModel;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportFactory;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdSplashSecondOrderTask extends BaseQAdSplashOrderTask {

    public QAdSplashSecondOrderTask(@NonNull QAdSplashOrderModel model) {
        super("QAdSplashSecondOrderTask", model);
    }

    /**
     * A null order maps to code 1. Otherwise the end result is recorded with the order before it
     * is wrapped and returned with code 3.
     */
    private QAdSelectResult getResult(SplashAdOrderInfo order) {
        if (order == null) {
            return new QAdSelectResult<>(1);
        }

        SplashChainReportHelper.setOrderEndResult(new SplashChainReportFactory.OrderEndResult(3, order));
        return new QAdSelectResult<>(3, OrderUtils.wrapOnlineOrder(order));
    }

    @NonNull
    @Override
    public QAdSelectResult executing() {
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_online_second", "");
        SplashAdRealtimePollResponse response = mModel.getOnlineResponse();
        // A missing response or UID set ends selection here with code 3 and no order, unlike a
        // null order further down, which yields code 1.
        if (response == null || SplashUtils.isEmpty(response.uoidSet)) {
            QAdLog.i(TAG, "response uoidSet isEmpty");
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_online_second_1", "");
            SplashChainReportHelper.setOrderEndResult(new SplashChainReportFactory.OrderEndResult(3, false, 5));
            return new QAdSelectResult<>(3);
        }

        /**
         * 取实时拉取返回的第一个 UID
         */
        SplashAdUID uid = response.uoidSet.get(0);

        SplashAdOrderInfo order = OrderUtils.getOrderBySplashAdUID(uid);
        // The chain report uses the raw lookup result, so it can see null before any empty-order
        // substitution.
        SplashVrReportHandler.doVRChainReport(SplashChainReportFactory.getOnLineServerOrderInfo(mModel.getLaunchType(), order, mModel.isNoCache()));
        if (order == null) {
            QAdLog.d(TAG, "select invalid uoid");
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_online_second_2", "");
            // With the flag off, a miss becomes an empty order and selection still ends on it.
            // With the flag on, the order stays null and leads to code 1 unless replaceOrderInfo
            // yields a non-null order.
            if (!QAdSplashConfig.sSplashOnlineSecondOrderNullReturnNull.get()) {
                OVBSplashDevReport.reportQQLive(mModel.getLaunchType(), "251");
                order = OrderUtils.newEmptyOrderInfo();
            }
        }
        if (order != null) {
            if (response.needUpdateOrderInfo) {
                OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_online_second_4", "");
                OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "225", "");
            }
        }
        // Runs for both null and non-null orders; its result, which may be null or empty, is what
        // the reports below and getResult see.
        order = OrderUtils.replaceOrderInfo(order, response);

        if (order == null) {
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_online_second_5", "");
        } else {
            if (OrderUtils.isEmptyOrder(order)) {
                OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_online_second_6", "");
            }
        }
        // Sent on every path past the UID check, even when the final order is null.
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_online_second_success", "");
        QAdLog.d(TAG, "select second order succeed, uoid: " + uid.uoid);
        return getResult(order);
    }

}

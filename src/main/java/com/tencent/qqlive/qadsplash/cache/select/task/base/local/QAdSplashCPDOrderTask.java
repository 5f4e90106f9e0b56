/*
 * Tries the single local CPD order due for this launch's play round. It reads today's properties
 * for the launch type from the model's today index and picks one by play round modulo list size.
 * That order then goes through a fixed chain of checks: property and order lookup, price mode,
 * empty order, resource readiness and intra ad. Each exit sends a funnel chain report and a dev
 * timing report tagged with its step. Only a ready, non-empty, non-intra order returns code 3; the
 * other exits return code 1, some still carrying a wrapped holder.
 */
package com.tencent.qqlive.qadsplash.cache.select.task.base.local;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.select.task.base.BaseQAdSplashOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.base.QAdSplashOrderModel;
import com.tencent.qqlive.qadsplash.cache.storage.SplashSelectOrderLaunchTypeUtil;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.report.chaininfo.BaseChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo.BaseScdChainReportInfo;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportFactory;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.List;

public class QAdSplashCPDOrderTask extends BaseQAdSplashOrderTask {

    public QAdSplashCPDOrderTask(@NonNull QAdSplashOrderModel model) {
        super("QAdSplashCPDOrderTask", model);
    }

    /**
     * When useLocal is true, the report is tagged with the select-exit action; when false, with
     * the local CPM select action. selResult is passed through unchanged.
     */
    private void reportSelectResult(boolean useLocal, int selResult) {
        String action = useLocal ? "adsplash_scdfunnel_order_select_exit" : "adsplash_scdfunnel_local_cpm_select";
        BaseChainReportInfo info = SplashChainReportFactory.getLocalCpdChainReportInfo(false, action, new BaseScdChainReportInfo.SelectResult(useLocal, selResult));
        info.setLaunchType(mModel.getLaunchType());
        SplashVrReportHandler.doVRChainReport(info);
    }

    /**
     * Only one order is tried, with no loop. If the round's order fails any check, the method
     * returns without trying the next property.
     */
    @NonNull
    @Override
    public QAdSelectResult executing() {
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpd", "");
        List<SplashAdPreloadAdProperty> todayOrders = SplashSelectOrderLaunchTypeUtil.getAllTodayProperties(mModel.getTodayIndex(), mModel.getLaunchType());
        if (SplashUtils.isEmpty(todayOrders)) {
            QAdLog.i(TAG, "orders isEmpty");
            reportSelectResult(false, 4);
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpd_1", "");
            return new QAdSelectResult<>(1);
        }

        final int orderSize = todayOrders.size();
        // Rotates through today's list by round. For example, play round 7 with 3 properties picks
        // index 1. orderSize is nonzero here because the empty case already returned.
        int index = SplashSelectOrderLaunchTypeUtil.getPlayRound(mModel.getLaunchType()) % orderSize;
        QAdLog.i(TAG, "playRound:" + index + ",size:" + orderSize);
        SplashAdPreloadAdProperty currProperty = OrderUtils.getProperty(todayOrders, index);

        if (currProperty == null) {
            QAdLog.i(TAG, "currProperty == null");
            reportSelectResult(false, 4);
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpd_2", "");
            return new QAdSelectResult<>(1);
        }

        SplashAdOrderInfo currOrder = OrderUtils.getOrderBySplashAdUID(currProperty.splashUID);
        if (currOrder == null) {
            QAdLog.i(TAG, "currOrder == null");
            reportSelectResult(false, 4);
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpd_3", "");
            return new QAdSelectResult<>(1);
        }

        // Only price mode 2 is handled here; any other mode exits with no holder.
        if (currOrder.splashAdPriceMode != 2) {
            QAdLog.i(TAG, "currOrder not cpd");
            reportSelectResult(false, 4);
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpd_4", "");
            return new QAdSelectResult<>(1);
        }

        // Empty orders are checked before resource readiness, so an empty order returns whatever
        // its resource state. Its holder keeps the property and is also offered to the model,
        // where an empty order recorded earlier takes precedence.
        if (OrderUtils.isEmptyOrder(currOrder)) {
            QAdLog.i(TAG, "isEmptyOrder");
            QADOrderHolder orderHolder = OrderUtils.wrapOrder(currOrder, 0, currProperty);
            mModel.setFirstLocalEmptyOrder(orderHolder);
            reportSelectResult(false, 3);
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpd_5", "");
            return new QAdSelectResult<>(1, orderHolder);
        }

        // A not-ready order still comes back wrapped as type 2, but with code 1 instead of the
        // success code 3.
        if (!OrderUtils.orderResourceReady(currOrder)) {
            QAdLog.i(TAG, "orderResource not ready");
            reportSelectResult(false, 1);
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpd_6", "");
            return new QAdSelectResult<>(1, OrderUtils.wrapOrder(currOrder, 2));
        }

        // Intra ads come back as type 6 holders with code 1. Unlike empty orders, they are not
        // stored in the model here.
        if (OrderUtils.isIntraAd(currOrder)) {
            QAdLog.i(TAG, "isIntraAd");
            reportSelectResult(false, 2);
            QADOrderHolder orderHolder = OrderUtils.wrapOrder(currOrder, 6);
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpd_7", "");
            return new QAdSelectResult<>(1, orderHolder);
        }

        // Every check has passed at this point, so the same type 2 wrapping as the not-ready
        // branch is returned, this time with code 3.
        reportSelectResult(true, 0);
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpd_success", "");
        return new QAdSelectResult<>(3, OrderUtils.wrapOrder(currOrder, 2));
    }
}

/*
 * Scans today's local properties for the launch type to find a playable CPM order, starting at the
 * play round position and wrapping around the list. checkOrderValid examines each property and
 * counts why it was rejected or accepted. The first type 4 holder ends the scan with code 3, while
 * the first type 6 and first type 0 holders seen are kept as fallbacks. With no type 4 holder,
 * checkIntraOrEmptyResult records a fallback in the shared model and returns code 1. Once the scan
 * has run, the counters are sent as dev reports.
 */
package com.tencent.qqlive.qadsplash.cache.select.task.base.local;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadIndex;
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

public class QAdSplashCPMOrderTask extends BaseQAdSplashOrderTask {
    /**
     * Per-instance tallies of each checkOrderValid outcome, incremented as properties are examined
     * and sent by reportDev. Nothing here resets them, so they cover every call made on this task
     * instance.
     */
    private int checkCurPropertyNull;
    private int checkCurOrderNull;
    private int checkDisableOffline;
    private int checkPriceModeNotCpm;
    private int checkPlayCountControl;
    private int checkEmpty;
    private int checkResourceNotReady;
    private int checkIntra;
    private int checkSuccess;

    public QAdSplashCPMOrderTask(@NonNull QAdSplashOrderModel model) {
        super("QAdSplashCPMOrderTask", model);
    }

    /**
     * Whichever fallback is used is also written to the model's write-once field, so a value
     * already stored there is kept. The three branches report select results 1, 3 and 2, and every
     * branch returns code 1.
     */
    private QAdSelectResult checkIntraOrEmptyResult(QADOrderHolder firstIntraRealOrder, QADOrderHolder emptyOrder) {
        //有真实的本地插卡单，就走插卡单，否则走空单兜底
        if (firstIntraRealOrder != null) {
            QAdLog.i(TAG, "use firstIntraRealOrder");
            reportSelectResult(false, 1);
            mModel.setFirstLocalIntraRealOrder(firstIntraRealOrder);
            return new QAdSelectResult<>(1, firstIntraRealOrder);
        } else if (emptyOrder != null) {
            QAdLog.i(TAG, "use firstEmptyOrder");
            reportSelectResult(false, 3);
            mModel.setFirstLocalEmptyOrder(emptyOrder);
            return new QAdSelectResult<>(1, emptyOrder);
        } else {
            QAdLog.i(TAG, "no useful cpm order");
            reportSelectResult(false, 2);
            return new QAdSelectResult<>(1);
        }
    }

    /**
     * Runs one property through the checks in a fixed order and returns null on rejection.
     * Otherwise it returns a holder whose type marks the path taken: 0 for an empty order, 6 for
     * an intra ad, 4 for a playable CPM order. Exactly one counter is incremented per call.
     */
    @Nullable
    private QADOrderHolder checkOrderValid(SplashAdPreloadAdProperty property) {
        if (property == null) {
            QAdLog.i(TAG, "checkOrderValid, curProperty == null");
            checkCurPropertyNull++;
            return null;
        }

        SplashAdOrderInfo currOrder = OrderUtils.getOrderBySplashAdUID(property.splashUID);
        if (currOrder == null) {
            QAdLog.i(TAG, "checkOrderValid, curOrder == null");
            checkCurOrderNull++;
            return null;
        }

        // This local path rejects any order carrying the OFFLINE_DISABLE flag.
        if (currOrder.splashDisableIfOffline == OFFLINE_DISABLE) {
            QAdLog.i(TAG, "checkOrderValid, offline disable");
            checkDisableOffline++;
            return null;
        }

        if (currOrder.splashAdPriceMode != 1) {
            QAdLog.i(TAG, "checkOrderValid, not cpm");
            checkPriceModeNotCpm++;
            return null;
        }

        // Play count control runs before the empty check, so an empty order that fails it is
        // rejected instead of being kept as a fallback.
        if (!OrderUtils.canOrderBePlayed(currOrder, property)) {
            QAdLog.i(TAG, "checkOrderValid, can not play");
            checkPlayCountControl++;
            return null;
        }

        // Empty orders skip the resource check and keep their property in the holder, the same as
        // in the CPD task.
        if (OrderUtils.isEmptyOrder(currOrder)) {
            QAdLog.i(TAG, "checkOrderValid, isEmptyOrder");
            checkEmpty++;
            return OrderUtils.wrapOrder(currOrder, 0, property);
        }

        // Only non-empty orders reach this check. A non-ready order is rejected outright, whereas
        // the CPD task still returns a holder.
        if (!OrderUtils.orderResourceReady(currOrder)) {
            QAdLog.i(TAG, "checkOrderValid, orderResource not ready");
            checkResourceNotReady++;
            return null;
        }

        if (OrderUtils.isIntraAd(currOrder)) {
            QAdLog.i(TAG, "checkOrderValid, isIntraAd");
            checkIntra++;
            return OrderUtils.wrapOrder(currOrder, 6);
        }

        QAdLog.i(TAG, "checkOrderValid, cpm order=" + OrderUtils.getOrderId(currOrder));
        checkSuccess++;
        return OrderUtils.wrapOrder(currOrder, 4);
    }

    /**
     * Sends the nine counters under numbered tags in the same order as the checks in
     * checkOrderValid. It runs only after the scan, never on the two early exits.
     */
    private void reportDev() {
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpm_for_1", checkCurPropertyNull);
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpm_for_2", checkCurOrderNull);
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpm_for_3", checkDisableOffline);
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpm_for_4", checkPriceModeNotCpm);
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpm_for_5", checkPlayCountControl);
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpm_for_6", checkEmpty);
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpm_for_7", checkResourceNotReady);
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpm_for_8", checkIntra);
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpm_for_9", checkSuccess);
    }

    /**
     * Same shape as in the CPD task. The non-local action is the local longterm select action, and
     * the report info comes from the CPM factory method.
     */
    private void reportSelectResult(boolean useLocal, int selResult) {
        String action = useLocal ? "adsplash_scdfunnel_order_select_exit" : "adsplash_scdfunnel_local_longterm_spa_select";
        BaseChainReportInfo info = SplashChainReportFactory.getLocalCpmChainReportInfo(action, new BaseScdChainReportInfo.SelectResult(useLocal, selResult));
        info.setLaunchType(mModel.getLaunchType());
        SplashVrReportHandler.doVRChainReport(info);
    }

    @NonNull
    @Override
    public QAdSelectResult executing() {
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpm", "");

        // A null today index ends selection before any property is examined and is reported the
        // same way as an empty list.
        SplashAdPreloadIndex todayIndex = mModel.getTodayIndex();
        if (todayIndex == null) {
            QAdLog.i(TAG, "todayIndex == null");
            reportSelectResult(false, 2);
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpm_1", "");
            return new QAdSelectResult<>(1);
        }
        List<SplashAdPreloadAdProperty> todayOrders = SplashSelectOrderLaunchTypeUtil.getAllTodayProperties(todayIndex, mModel.getLaunchType());
        if (SplashUtils.isEmpty(todayOrders)) {
            QAdLog.i(TAG, "todayOrders isEmpty");
            reportSelectResult(false, 2);
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpm_2", "");
            return new QAdSelectResult<>(1);
        }

        //1.遍历去看真实可展示的单子
        //2.如果没有可用的真实单，那么再看插卡单或空单兜底
        QADOrderHolder firstEmptyOrder = null;
        QADOrderHolder firstLocalIntraRealOrder = null;
        final int orderSize = todayOrders.size();
        if (orderSize > 0) {
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpm_for", "");
        }
        // Start position for the round. For example, play round 7 with 3 properties starts at
        // index 1, and the loop then visits 1, 2 and 0, each property once.
        int index = SplashSelectOrderLaunchTypeUtil.getPlayRound(mModel.getLaunchType());
        index %= orderSize;
        QAdLog.i(TAG, "playRound:" + index + ",size:" + orderSize);
        for (int i = 0; i < orderSize; i++) {
            // Brings the post-incremented index back into range on each pass; the read below uses
            // the value from before the increment.
            index = index % orderSize;
            SplashAdPreloadAdProperty property = OrderUtils.getProperty(todayOrders, index++);
            QADOrderHolder orderHolder = checkOrderValid(property);
            if (orderHolder != null) {
                // A type 4 holder stops the scan at once, so properties after it in round order
                // are never checked and do not appear in the counters.
                if (orderHolder.orderType == 4) {
                    reportSelectResult(true, 0);
                    OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_local_cpm_success", "");
                    reportDev();
                    return new QAdSelectResult<>(3, orderHolder);
                } else if (firstLocalIntraRealOrder == null && orderHolder.orderType == 6) {
                    firstLocalIntraRealOrder = orderHolder;
                } else if (firstEmptyOrder == null && orderHolder.orderType == 0) {
                    firstEmptyOrder = orderHolder;
                }
            }
        }
        // Reached only when no type 4 holder was found. Both fallbacks may still be null, which
        // gives a result with no holder.
        reportDev();
        return checkIntraOrEmptyResult(firstLocalIntraRealOrder, firstEmptyOrder);
    }
}

/*
 * Selects an order from all long-term cached properties in rotation, starting at the stored Spa
 * play round so that successive launches move through the list. checkOrder examines each property
 * in turn. It wraps a usable one as a normal order (type 5), an intra order (type 6) or an empty
 * order (type 0), returns null otherwise, and bumps one counter per outcome. The first normal
 * order ends the loop and is returned with status 3. Otherwise the first intra order, or else the
 * first empty order, is saved into the shared model for the intra and empty tasks and returned
 * with status 1.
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
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportFactory;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.List;

public class QAdSplashLongTermOrderTask extends BaseQAdSplashOrderTask {

    /**
     * Each counter tracks one checkOrder outcome and is incremented once per property examined,
     * then sent by reportDev. They start at zero for each new task object and are not reset inside
     * executing.
     */
    private int checkCurPropertyNull = 0;
    private int checkCurOrderNull = 0;
    private int checkDisableOffline = 0;
    private int checkEmpty = 0;
    private int checkResourceNotReady = 0;
    private int checkIntra = 0;
    private int checkSuccess = 0;

    public QAdSplashLongTermOrderTask(@NonNull QAdSplashOrderModel splashOrderModel) {
        super("QAdSplashLongTermOrderTask", splashOrderModel);
    }

    @NonNull
    @Override
    public QAdSelectResult executing() {
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(),
                "219_local_long", "");
        // 所有长期投订单
        List<SplashAdPreloadAdProperty> allLongTermOrders = OrderUtils.getAllLongTermProperties();
        // An empty list ends the task at once with failure code 2 and status 1.
        if (SplashUtils.isEmpty(allLongTermOrders)) {
            QAdLog.i(TAG, "longTermOrders isEmpty");
            reportSelectResult(false, 2);
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(),
                    "219_local_long_1", "");
            return new QAdSelectResult(1);
        }
        // 应该轮到此次播的位置
        int playRound = SplashSelectOrderLaunchTypeUtil.getSpaPlayRound();
        int allSize = allLongTermOrders.size();
        QADOrderHolder result = null;
        QADOrderHolder intraRealOrder = null;
        QADOrderHolder emptyOrder = null;
        int intraRound = 0;
        int emptyRound = 0;
        if (allSize > 0) {
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(),
                    "219_local_long_for", "");
        }
        QAdLog.i(TAG, "selectOrderFromTodayOrders, playRound=" + playRound + ", size=" + allSize);
        // The loop runs allSize times and wraps the index with modulo, so each property is visited
        // at most once per run. Example: with 4 properties and a stored round of 6, indices 2, 3,
        // 0 and 1 are tried, and playRound becomes 3, 4, 1 and 2 after each step.
        for (int i = 0; i < allSize; i++) {
            int loopRound = playRound % allSize;
            SplashAdPreloadAdProperty curProperty = OrderUtils.getProperty(allLongTermOrders, loopRound);
            // playRound moves to one past the index just used. That value is saved if this
            // property is chosen, so the next launch starts at the following property.
            playRound = loopRound + 1;
            QADOrderHolder holder = checkOrder(playRound, curProperty);
            if (holder != null) {
                // A normal order stops the search at once. Intra and empty candidates are only
                // remembered, the first of each kind, together with the round to save if one is
                // chosen later.
                if (holder.orderType == 5) {
                    result = holder;
                    break;
                } else {
                    if (intraRealOrder == null && holder.orderType == 6) {
                        intraRealOrder = holder;
                        intraRound = playRound;
                    } else if (emptyOrder == null && holder.orderType == 0) {
                        emptyOrder = holder;
                        emptyRound = playRound;
                    }
                }
            }
        }
        if (result != null) {
            reportSelectResult(true, 0);
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(),
                    "219_local_long_success", "");
            // reportDev runs on both branches after the loop, so the counters cover every property
            // examined up to the break.
            reportDev();
            return new QAdSelectResult(3, result);
        } else {
            reportDev();
            return checkIntraOrEmptyResult(intraRealOrder, intraRound, emptyOrder, emptyRound);
        }
    }

    /**
     * 检查两种单
     */
    private QAdSelectResult checkIntraOrEmptyResult(QADOrderHolder intraRealOrder, int intraRound, QADOrderHolder emptyOrder, int emptyRound) {
        // Intra takes priority over empty, even when an empty candidate came earlier in the
        // rotation. The chosen holder is stored in the model, where the intra or empty task reads
        // it, and its round becomes the new Spa play round. Both cases still return status 1 with
        // the holder attached.
        if (intraRealOrder != null) {
            QAdLog.i(TAG, "use firstIntraRealOrder");
            reportSelectResult(false, 3);
            mModel.setFirstLocalIntraRealOrder(intraRealOrder);
            SplashSelectOrderLaunchTypeUtil.setSpaPlayRound(intraRound);
            return new QAdSelectResult(1, intraRealOrder);
        } else if (emptyOrder != null) {
            QAdLog.i(TAG, "use firstEmptyOrder");
            reportSelectResult(false, 4);
            mModel.setFirstLocalEmptyOrder(emptyOrder);
            SplashSelectOrderLaunchTypeUtil.setSpaPlayRound(emptyRound);
            return new QAdSelectResult(1, emptyOrder);
        } else {
            QAdLog.i(TAG, "no useful long term order");
            // Code 2 is the same failure code used when the property list is empty.
            reportSelectResult(false, 2);
            return new QAdSelectResult(1);
        }
    }

    /**
     * The checks run in a fixed order: missing property, missing order, offline-disable flag equal
     * to 1, empty order, resources not ready, intra ad, then normal. Because the empty check comes
     * before the resource check, an empty order is accepted whatever its resource state, while
     * intra and normal orders need ready resources.
     */
    private QADOrderHolder checkOrder(int playRound, SplashAdPreloadAdProperty curProperty) {
        if (curProperty == null) {
            QAdLog.i(TAG, "checkOrder, curProperty == null");
            checkCurPropertyNull++;
            return null;
        }
        SplashAdOrderInfo curOrder = OrderUtils.getOrderBySplashAdUID(curProperty.splashUID);
        if (curOrder == null) {
            QAdLog.i(TAG, "checkOrder, currOrder == null");
            checkCurOrderNull++;
            return null;
        }
        if (curOrder.splashDisableIfOffline == 1) {
            QAdLog.i(TAG, "checkOrder, offline disable");
            checkDisableOffline++;
            return null;
        }
        if (OrderUtils.isEmptyOrder(curOrder)) {
            // 空包
            QAdLog.i(TAG, "checkOrder, isEmptyOrder");
            checkEmpty++;
            // Only the empty holder keeps curProperty in its wrapper.
            return OrderUtils.wrapOrder(curOrder, 0, curProperty);
        }
        if (!OrderUtils.orderResourceReady(curOrder)) {
            QAdLog.i(TAG, "checkOrder, resource not ready");
            checkResourceNotReady++;
            return null;
        }
        if (OrderUtils.isIntraAd(curOrder)) {
            QAdLog.i(TAG, "checkOrder, isIntraAd");
            checkIntra++;
            return OrderUtils.wrapOrder(curOrder, 6);
        }
        QAdLog.i(TAG, "checkOrder success, playRound=" + playRound);
        // Only the normal-order path saves the play round here. Intra and empty rounds are saved
        // later in checkIntraOrEmptyResult, and only if one of them is chosen.
        SplashSelectOrderLaunchTypeUtil.setSpaPlayRound(playRound);
        checkSuccess++;
        // 找到普通订单
        return OrderUtils.wrapOrder(curOrder, 5);
    }

    /**
     * Sends each counter under its own dev key, numbered 1 to 7 in the same order as the checks in
     * checkOrder.
     */
    private void reportDev() {
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(),
                "219_local_long_for_1", checkCurPropertyNull);
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(),
                "219_local_long_for_2", checkCurOrderNull);
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(),
                "219_local_long_for_3", checkDisableOffline);
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(),
                "219_local_long_for_4", checkEmpty);
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(),
                "219_local_long_for_5", checkResourceNotReady);
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(),
                "219_local_long_for_6", checkIntra);
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(),
                "219_local_long_for_7", checkSuccess);
    }

    private void reportSelectResult(boolean result, int failReason) {
        // The failReason codes used are 2 for no usable order, 3 for falling back to intra and 4
        // for falling back to empty. Success uses the select-exit key, and failures use the local
        // schedule-ability key.
        SplashVrReportHandler.doVRChainReport(
                SplashChainReportFactory.getLocalSpaInfo(mModel.getLaunchType(),
                        result, failReason,
                        result ? "adsplash_scdfunnel_order_select_exit" : "adsplash_scdfunnel_local_schedule_ability_select"));
    }
}

/*
 * Runs the actual selection under the serial base. It starts with a first-brush task, then adds a
 * local CPD task in the QQ Sports CPD-before-online setup, then either the parallel or the serial
 * online-plus-local combination. A config switch can replace all of this with online selection
 * only. After execution it updates empty reporting, closes the selection chain report with the
 * chosen order, and advances the launch type's play round unless that order has type 1 or 8.
 */
package com.tencent.qqlive.qadsplash.cache.select.task.combine.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ovbsplash.util.OVBQQSportsUtil;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadsplash.cache.QAdSplashOrderReporter;
import com.tencent.qqlive.qadsplash.cache.select.task.base.QAdSplashOrderModel;
import com.tencent.qqlive.qadsplash.cache.select.task.base.local.QAdSplashCPDOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.base.local.QAdSplashFirstBrushOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.combine.BaseQAdSplashSerialOrderTask;
import com.tencent.qqlive.qadsplash.cache.storage.SplashSelectOrderLaunchTypeUtil;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadsplash.task.IQAdSelectTask;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;

/**
 * 选单流程
 * 1. 第一刷订单优选
 * 2. 并行选单/串行选单
 */
public class QAdSplashRealOrderTask extends BaseQAdSplashSerialOrderTask {

    public QAdSplashRealOrderTask(@NonNull QAdSplashOrderModel model) {
        super("QAdSplashRealOrderTask", model);
    }

    /**
     * 能否并行请求+本地订单选择
     *
     * @return 能则返回true
     */
    private boolean enableParallelSelectLocalCPM() {
        // 本地和线上并发选单需要联网，不联网不并发
        if (!mModel.isNetworkAvailable()) {
            return false;
        }
        // With a network available, the config switch alone decides. For example, network on with
        // the switch off also leads to the serial combination.
        return QAdSplashConfigInstance.enableParallelSelectLocalCPM();
    }

    /**
     * 选中首刷订单时不增加轮次，其余情况轮次+1
     *
     * @param orderHolder 订单
     */
    private void increaseStepOnePlayRound(QADOrderHolder orderHolder) {
        // 订单类型1和8为首刷订单
        if (orderHolder != null && (orderHolder.orderType == 1
                || orderHolder.orderType == 8)) {
            QAdLog.i(TAG, "increaseStepOnePlayRound, first brush return");
            return;
        }
        QAdLog.i(TAG, "increaseStepOnePlayRound, increase");
        // A null holder, as from an empty selection, also increments the round. Only a non-null
        // holder of type 1 or 8 returns early.
        SplashSelectOrderLaunchTypeUtil.increasePlayRound(mModel.getLaunchType());
    }

    /***
     * 上报选单结束打点
     *
     * @param order 订单信息
     * @param needPutVrChain 是否需要放入VR链路中
     */
    private void reportOrderSelectEnd(SplashAdOrderInfo order, boolean needPutVrChain) {
        // Each time afterExecute runs, these three reports go out in this order, even when the
        // order is null.
        SplashChainReportHelper.scdExitChainReport(mModel.getLaunchType(), mModel.isNetworkAvailable());
        SplashChainReportHelper.putSelectId2Order(mModel.getLaunchType(), order);
        SplashChainReportHelper.reportEndInfo(mModel.getLaunchType(), needPutVrChain, order);
    }

    @Override
    public void afterExecute(@NonNull QAdSelectResult<QADOrderHolder> result) {
        QADOrderHolder holder = result.getSelectResult();
        QAdSplashOrderReporter.updateEmptyReportInfoIfNeed(holder, mModel.getLaunchType());
        // A null holder becomes a null order, which is still passed on to reportOrderSelectEnd.
        SplashAdOrderInfo order = holder != null ? holder.originOrder : null;
        // This is the only caller, and it always passes false for needPutVrChain.
        reportOrderSelectEnd(order, false);
        // The round is incremented last, after all reports for this selection.
        increaseStepOnePlayRound(holder);
    }

    @Override
    public ArrayList<IQAdSelectTask<QADOrderHolder>> buildChildTasks() {
        ArrayList<IQAdSelectTask<QADOrderHolder>> selectTasks = new ArrayList<>();
        // 关闭本地选单时只选线上单
        boolean closeLocalSelectOrder = QAdSplashConfig.sCloseLocalSelectOrder.get();
        // With local selection closed, the first-brush, CPD and combination tasks are all skipped.
        // The combination tasks' beforeExecute reports are skipped along with them, and only
        // QAdSplashOnlineOrderTask's own reporting runs.
        if (closeLocalSelectOrder) {
            // 只选线上单
            selectTasks.add(new QAdSplashOnlineOrderTask(mModel));
        } else {
            // 先选第一刷
            selectTasks.add(new QAdSplashFirstBrushOrderTask(mModel));
            // QQ体育CPD前置，本地CPD单
            boolean isQQSports = OVBQQSportsUtil.isHostAppQQSports();
            boolean isCPDBefore = QAdSplashConfig.sSplashQQSportsCPDBeforeOnline.get();
            // Example: a QQ Sports host with the flag on gets first-brush, then local CPD, then
            // the combination. The same condition drops the CPD child inside
            // QAdSplashLocalOrderTask, so CPD moves ahead of online selection instead of coming
            // after it.
            if (isQQSports && isCPDBefore) {
                selectTasks.add(new QAdSplashCPDOrderTask(mModel));
            }

            // Network state is read once, at build time, to choose between the parallel and serial
            // combination.
            selectTasks.add(enableParallelSelectLocalCPM() ?
                    new QAdSplashOnlineLocalParallelOrderTask(mModel) : new QAdSplashOnlineLocalSerialOrderTask(mModel));
        }
        return selectTasks;
    }
}

/*
 * Builds the local-cache selection chain for one launch. A first-brush order already held on the
 * model can short-circuit the whole chain. Otherwise the serial base class receives CPD, CPM,
 * long-term, intra and empty child tasks, all built around the same shared model. beforeExecute
 * sends a funnel chain report, and afterExecute adds an empty-result report after the base
 * handling.
 */
package com.tencent.qqlive.qadsplash.cache.select.task.combine.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ovbsplash.util.OVBQQSportsUtil;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadsplash.cache.select.task.base.QAdSplashOrderModel;
import com.tencent.qqlive.qadsplash.cache.select.task.base.local.QAdSplashCPDOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.base.local.QAdSplashCPMOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.base.local.QAdSplashEmptyOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.base.local.QAdSplashIntraOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.base.local.QAdSplashLongTermOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.combine.BaseQAdSplashSerialOrderTask;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportFactory;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.task.IQAdSelectTask;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;

import java.util.ArrayList;

/**
 * 本地缓存的订单选单
 * 1. 优先选第一单
 * 2. CPD
 * 3. 选择CPM
 * 4. 选择长期订单
 * 5. 选择剩余的刷量
 * 6. 空素材兜底
 */
public class QAdSplashLocalOrderTask extends BaseQAdSplashSerialOrderTask {

    public QAdSplashLocalOrderTask(@NonNull QAdSplashOrderModel model) {
        super("QAdSplashLocalOrderTask", model);
    }

    @Override
    public void beforeExecute() {
        // This report is sent with the false flag no matter whether buildChildTasks later adds the
        // CPD child.
        SplashVrReportHandler.doVRChainReport(SplashChainReportFactory.getLocalJudgeInfo(mModel.getLaunchType(),
                "adsplash_scdfunnel_local_cpd_select", false));
    }

    @Override
    public void afterExecute(@NonNull QAdSelectResult<QADOrderHolder> result) {
        // The base handling runs first. The "local_task" label separates this empty report from
        // the "parallel_task" and "online_task" reports sent by the other combinations.
        super.afterExecute(result);
        OVBQQSportsUtil.reportEmpty(mModel.getLaunchType(), result.getSelectResult(), "local_task");
    }

    @Override
    public ArrayList<IQAdSelectTask<QADOrderHolder>> buildChildTasks() {
        ArrayList<IQAdSelectTask<QADOrderHolder>> selectTasks = new ArrayList<>();
        // QQ体育CPD前置版本，不要本地CPD
        boolean shouldRun = !(OVBQQSportsUtil.isHostAppQQSports() && QAdSplashConfig.sSplashQQSportsCPDBeforeOnline.get());
        // Example: a QQ Sports host with sSplashQQSportsCPDBeforeOnline on gives shouldRun false,
        // so the list starts at CPM and holds four tasks. Any other combination gives five tasks,
        // starting with CPD.
        if (shouldRun) {
            selectTasks.add(new QAdSplashCPDOrderTask(mModel));
        }
        // The remaining children are added unconditionally, and each receives the same mModel
        // instance.
        selectTasks.add(new QAdSplashCPMOrderTask(mModel));
        selectTasks.add(new QAdSplashLongTermOrderTask(mModel));
        selectTasks.add(new QAdSplashIntraOrderTask(mModel));
        selectTasks.add(new QAdSplashEmptyOrderTask(mModel));
        return selectTasks;
    }

    @NonNull
    @Override
    public QAdSelectResult<QADOrderHolder> execute() {
        QADOrderHolder holder = mModel.getHoldFirstBrushOrder();
        // A null holder always falls through to the child chain. A non-null holder wins over every
        // child unless enableSkipFirstOrderInNoResource is on.
        if (holder == null || QAdSplashConfigInstance.enableSkipFirstOrderInNoResource()) {
            return super.execute();
        } else {
            // Returns result code 3 carrying the held order and skips super.execute(), the path
            // the child chain is reached through.
            return new QAdSelectResult<>(3, holder);
        }
    }
}

/*
 * Hands the online and local selection chains to the parallel base class as two children over one
 * shared model, with online listed first. The constructor records a dev timing point, and
 * beforeExecute starts normal-selection logging and opens the chain report with the flag true.
 * afterExecute adds the empty report labelled "parallel_task".
 */
package com.tencent.qqlive.qadsplash.cache.select.task.combine.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ovbsplash.util.OVBQQSportsUtil;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadsplash.cache.select.task.base.QAdSplashOrderModel;
import com.tencent.qqlive.qadsplash.cache.select.task.combine.BaseQAdSplashParallelOrderTask;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadsplash.task.IQAdSelectTask;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadutils.QAdTimeLogUtil;

import java.util.ArrayList;

/**
 * 本地+线上并发选单
 * 1. 线上选单
 * 2. 本地选单
 */
public class QAdSplashOnlineLocalParallelOrderTask extends BaseQAdSplashParallelOrderTask {

    public QAdSplashOnlineLocalParallelOrderTask(@NonNull QAdSplashOrderModel model) {
        super("QAdSplashOnlineLocalParallelOrderTask", model);
        // This runs in the constructor, so the timing point is recorded when the task is built,
        // not when it executes.
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_parallel", "");
    }

    @Override
    public void beforeExecute() {
        QAdTimeLogUtil.getInstance().logSerial("selectNormalOrder");
        SplashChainReportHelper.reportNormalInfo(mModel.getLaunchType());
        // The flag is true here and false in QAdSplashOnlineLocalSerialOrderTask. Apart from this
        // flag, the two beforeExecute bodies are the same.
        SplashChainReportHelper.scdChainReportStart(true);
    }

    @Override
    public void afterExecute(@NonNull QAdSelectResult<QADOrderHolder> result) {
        super.afterExecute(result);
        OVBQQSportsUtil.reportEmpty(mModel.getLaunchType(), result.getSelectResult(), "parallel_task");
    }

    @Override
    public ArrayList<IQAdSelectTask<QADOrderHolder>> buildChildTasks() {
        ArrayList<IQAdSelectTask<QADOrderHolder>> selectTasks = new ArrayList<>();
        // 本地并发线上选单
        selectTasks.add(new QAdSplashOnlineOrderTask(mModel));
        // Both children share mModel. The online child stores its response there through
        // setOnlineResponse.
        selectTasks.add(new QAdSplashLocalOrderTask(mModel));
        return selectTasks;
    }
}

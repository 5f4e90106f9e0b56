/*
 * Hands online selection and then local selection to the serial base class, both over the same
 * model. beforeExecute logs the start of normal selection and opens the chain report with the flag
 * false. afterExecute is not overridden, so this variant sends no extra empty report, unlike the
 * parallel one.
 */
package com.tencent.qqlive.qadsplash.cache.select.task.combine.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.cache.select.task.base.QAdSplashOrderModel;
import com.tencent.qqlive.qadsplash.cache.select.task.combine.BaseQAdSplashSerialOrderTask;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadsplash.task.IQAdSelectTask;
import com.tencent.qqlive.qadutils.QAdTimeLogUtil;

import java.util.ArrayList;

/**
 * 本地+线上串行选单
 * 1. 线上选单
 * 2. 线上没有单走本地选单
 */
public class QAdSplashOnlineLocalSerialOrderTask extends BaseQAdSplashSerialOrderTask {

    public QAdSplashOnlineLocalSerialOrderTask(@NonNull QAdSplashOrderModel model) {
        super("QAdSplashOnlineLocalSerialOrderTask", model);
    }

    @Override
    public void beforeExecute() {
        QAdTimeLogUtil.getInstance().logSerial("selectNormalOrder");
        SplashChainReportHelper.reportNormalInfo(mModel.getLaunchType());
        SplashChainReportHelper.scdChainReportStart(false);
    }

    @Override
    public ArrayList<IQAdSelectTask<QADOrderHolder>> buildChildTasks() {
        ArrayList<IQAdSelectTask<QADOrderHolder>> selectTasks = new ArrayList<>();
        // 先线上选单，再本地选单
        selectTasks.add(new QAdSplashOnlineOrderTask(mModel));
        selectTasks.add(new QAdSplashLocalOrderTask(mModel));
        return selectTasks;
    }
}

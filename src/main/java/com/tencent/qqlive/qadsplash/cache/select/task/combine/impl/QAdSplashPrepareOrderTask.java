/*
 * Runs pre-selection work as two children of the parallel base class: a cache task and a resource
 * task over the shared model. beforeExecute reports select dot "5", which follows dot "4" from
 * QAdSplashWholeOrderTask.beforeExecute.
 */
package com.tencent.qqlive.qadsplash.cache.select.task.combine.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ovbsplash.util.OVBSplashMReport;
import com.tencent.qqlive.qadsplash.cache.select.task.base.QAdSplashOrderModel;
import com.tencent.qqlive.qadsplash.cache.select.task.base.local.QAdSplashCacheOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.base.local.QAdSplashResourceOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.combine.BaseQAdSplashParallelOrderTask;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.task.IQAdSelectTask;

import java.util.ArrayList;

/**
 * 选单前准备工作，并行任务
 * 1. 存储预热
 * 2. 素材预下载
 */
public class QAdSplashPrepareOrderTask extends BaseQAdSplashParallelOrderTask {

    public QAdSplashPrepareOrderTask(@NonNull QAdSplashOrderModel model) {
        super("QAdSplashPrepareOrderTask", model);
    }

    @Override
    public void beforeExecute() {
        OVBSplashMReport.reportSelectDot("5");
    }

    @Override
    public ArrayList<IQAdSelectTask<QADOrderHolder>> buildChildTasks() {
        ArrayList<IQAdSelectTask<QADOrderHolder>> selectTasks = new ArrayList<>();
        // 存储预热任务
        selectTasks.add(new QAdSplashCacheOrderTask(mModel));
        // 预下载资源任务
        selectTasks.add(new QAdSplashResourceOrderTask(mModel));
        return selectTasks;
    }
}

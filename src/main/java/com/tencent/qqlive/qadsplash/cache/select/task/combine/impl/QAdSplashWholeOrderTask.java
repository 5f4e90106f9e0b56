/*
 * Top-level selection entry. The serial base class receives a preparation task followed by the
 * real selection task, both over one model. beforeExecute reports select dot "4", sets the report
 * tag to the launch type and starts the time log. afterExecute logs the end and reports
 * "select_end".
 */
package com.tencent.qqlive.qadsplash.cache.select.task.combine.impl;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ovbsplash.util.OVBSplashMReport;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadsplash.cache.select.task.base.QAdSplashOrderModel;
import com.tencent.qqlive.qadsplash.cache.select.task.combine.BaseQAdSplashSerialOrderTask;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.task.IQAdSelectTask;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadutils.QAdTimeLogUtil;

import java.util.ArrayList;

/**
 * 选单整体流程
 * 1. 选单前准备工作
 * 2. 选单
 */
public class QAdSplashWholeOrderTask extends BaseQAdSplashSerialOrderTask {

    public QAdSplashWholeOrderTask(@NonNull QAdSplashOrderModel model) {
        super("QAdSplashWholeOrderTask", model);
    }

    private void checkThread() {
        // A worker thread without a looper gets null here, which differs from the main looper and
        // so passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Only the worker thread can call selectOrder.");
        }
    }

    @Override
    public void beforeExecute() {
        OVBSplashMReport.reportSelectDot("4");
        // 选单的时候设置当前的tag
        OVBSplashMReport.setTagStart(mModel.getLaunchType());
        // start() is called before the first logSerial of the run. The logSerial calls made later
        // by child tasks follow this start.
        QAdTimeLogUtil.getInstance().start().logSerial("selectOrder start");
        if (QADUtilsConfig.isDebug()) {
            // The thread check runs only in debug builds. In debug, a call on the main thread
            // throws IllegalStateException; otherwise it is not checked at all.
            checkThread();
        }
    }

    @Override
    public void afterExecute(@NonNull QAdSelectResult result) {
        QAdTimeLogUtil.getInstance().logSerial("selectOrder end");
        OVBSplashMReport.reportTagTime("select_end");
    }

    @Override
    public ArrayList<IQAdSelectTask<QADOrderHolder>> buildChildTasks() {
        ArrayList<IQAdSelectTask<QADOrderHolder>> selectTasks = new ArrayList<>();
        // 选单前准备工作
        selectTasks.add(new QAdSplashPrepareOrderTask(mModel));
        // 选单流程处理
        selectTasks.add(new QAdSplashRealOrderTask(mModel));
        return selectTasks;
    }
}

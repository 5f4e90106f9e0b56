/*
 * Requests a realtime order response, waits for it with a bounded timeout and stores it on the
 * shared model. The best and second child tasks run through the serial base only when that
 * response is valid. With no network, or with an invalid response, it returns result code 1
 * without running the children. afterExecute updates online empty reporting from the stored
 * response and the chosen holder, then emits timing marks and the "online_task" empty report.
 */
package com.tencent.qqlive.qadsplash.cache.select.task.combine.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePollResponse;
import com.tencent.qqlive.ovbsplash.util.OVBQQSportsUtil;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.ovbsplash.util.OVBSplashMReport;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.QAdSplashOrderReporter;
import com.tencent.qqlive.qadsplash.cache.select.task.base.QAdSplashOrderModel;
import com.tencent.qqlive.qadsplash.cache.select.task.base.online.QAdSplashBestOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.base.online.QAdSplashSecondOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.combine.BaseQAdSplashSerialOrderTask;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.model.SplashOnlineSelectOrderModel;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportFactory;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.task.IQAdSelectTask;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdTimeLogUtil;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 线上订单选单
 * 1. 最优解
 * 2. 次优解（兜底）
 */
public class QAdSplashOnlineOrderTask extends BaseQAdSplashSerialOrderTask {

    public QAdSplashOnlineOrderTask(@NonNull QAdSplashOrderModel model) {
        super("QAdSplashOnlineOrderTask", model);
    }

    @Override
    public void beforeExecute() {
        OVBSplashMReport.reportTagTime("online_start");
    }

    @Override
    public void afterExecute(@NonNull QAdSelectResult<QADOrderHolder> result) {
        QADOrderHolder holder = result.getSelectResult();
        // getOnlineResponse() is set by executing() only after the wait. On the no-network path it
        // is never set here, so the reporter receives whatever the model already held.
        QAdSplashOrderReporter.updateOnlineSelectEmptyReportInfo(mModel.getOnlineResponse(), holder, mModel.getLaunchType());
        QAdTimeLogUtil.getInstance().logSerial("request finish, end select online");
        OVBSplashMReport.reportTagTime("online_end");
        OVBQQSportsUtil.reportEmpty(mModel.getLaunchType(), result.getSelectResult(), "online_task");
    }

    @NonNull
    @Override
    public QAdSelectResult executing() {
        // Each run records this entry point and then one outcome: 219_online_1 for no network,
        // 219_online_2 for an invalid response, or 219_online_success.
        OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_online", "");
        // 无网情况无需请求
        if (!mModel.isNetworkAvailable()) {
            QAdLog.i(TAG, "no network, return");
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_online_1", "");
            // Returns before any request model is built, so there is no latch, no wait and no
            // response stored on the model.
            return new QAdSelectResult<>(1);
        }

        // 线上预请求
        QAdLog.i(TAG, "prepare request");
        // The latch is passed into the request model so the await below can end before the timeout
        // once the latch is counted down.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        SplashOnlineSelectOrderModel requestModel = new SplashOnlineSelectOrderModel(
                countDownLatch, mModel.getLaunchType(), mModel.isTodayShownFirstBrush());
        requestModel.setNoCache(mModel.isNoCache());
        // setNoCache is called before refresh(), so the no-cache setting is in place when refresh
        // runs.
        requestModel.refresh();
        OVBSplashMReport.reportTagTime("real_online_start");
        QAdLog.i(TAG, "start request");
        try {
            // The await's boolean result is ignored, so a timeout is not treated as failure. After
            // at most getTimeOut() milliseconds the code goes on with whatever response the
            // request model holds, and any throwable is only logged.
            countDownLatch.await(requestModel.getTimeOut(), TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        QAdLog.i(TAG, "end request");
        QAdTimeLogUtil.getInstance().logSerial("request finish, start select online");
        OVBSplashMReport.reportTagTime("real_online_end");

        // 无效返回break
        SplashAdRealtimePollResponse response = requestModel.getResponse();
        // The response is stored before the validity check, so even an invalid or null response is
        // visible to afterExecute.
        mModel.setOnlineResponse(response);
        SplashVrReportHandler.doVRChainReport(SplashChainReportFactory.getOnLineRequestInfo(
                mModel.getLaunchType(),
                SplashChainReportFactory.getOnLineRequestSelectStatus(requestModel.getRequestResult()),
                requestModel.getRequestResult(),
                mModel.isNoCache()));
        // An invalid response, as judged by OrderUtils.isResponseValid, ends this task with code 1
        // and also sends the parallel-mode exit chain report. The best and second tasks are never
        // reached in that case.
        if (!OrderUtils.isResponseValid(response)) {
            QAdLog.i(TAG, "response invalid");
            SplashChainReportHelper.scdExitChainReportWhenOnLineFailIfParallel(mModel.getLaunchType());
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_online_2", "");
            return new QAdSelectResult<>(1);
        } else {
            QAdLog.i(TAG, "response valid");
            OVBSplashDevReport.reportOnlineCostTime(mModel.getLaunchType(), "219_online_success", "");
            // This is the only path that runs the best and second child tasks.
            return super.executing();
        }
    }

    @Override
    public ArrayList<IQAdSelectTask<QADOrderHolder>> buildChildTasks() {
        ArrayList<IQAdSelectTask<QADOrderHolder>> selectTasks = new ArrayList<>();
        // 优选
        selectTasks.add(new QAdSplashBestOrderTask(mModel));
        // 兜底
        selectTasks.add(new QAdSplashSecondOrderTask(mModel));
        return selectTasks;
    }
}

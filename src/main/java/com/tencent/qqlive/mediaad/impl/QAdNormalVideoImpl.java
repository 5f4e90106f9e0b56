/*
 * Shared loading logic for pre-roll and post-roll ads. loadAd stores the request, sends funnel and
 * CGI notifications, records the start time and asks a QAdPrerollModel for the ad, keeping the
 * request id it returns. The model calls back onLoadFinish, which creates the subclass controller
 * if needed through generateController, gives it the timing, request id and response, and
 * schedules cache updates on the task manager. When the inside-response option is on, the
 * controller is created right after the request is sent; initController ignores later calls, so
 * both paths share one controller.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.cache.request.QAdRollRequestInfoStorage;
import com.tencent.qqlive.mediaad.controller.QAdBaseVideoController;
import com.tencent.qqlive.mediaad.controller.QAdNormalVideoController;
import com.tencent.qqlive.mediaad.model.QAdPrerollModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.qadcore.outlaunch.task.IQAdTaskManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.util.VRFunnelSceneTypeUtils;

/**
 * 针对前贴与后贴广告，实现一些通用的逻辑来处理前后贴
 */
public abstract class QAdNormalVideoImpl extends QAdBaseVideoImpl implements QAdPrerollModel.OnModelLoadFinishCallback {

    /**
     * Created with this object as its load-finish callback; onCancelRequestAd cancels it.
     */
    private QAdPrerollModel mModel;
    private int mCurrentRequestId;
    public AdInsideVideoRequest mAdInsideVideoRequest;
    /**
     * uptimeMillis at the latest loadAd, or -1 before any request; passed to the controller in
     * onLoadFinish as the request start time.
     */
    public long mStartRequestTime = -1;

    public QAdNormalVideoImpl(Context context, ViewGroup parentContainer, IQAdTaskManager iqAdTaskManager) {
        super(context, parentContainer, iqAdTaskManager);
        QAdRollRequestInfoStorage.getInstance().resetAdRollRequestInfo();
        initModel();
    }

    private void initModel() {
        mModel = new QAdPrerollModel(this, true);
    }

    /**
     * 初始化广告播放控制类
     */
    public synchronized void initController() {
        // Later calls from doPreLoadWork or onLoadFinish reuse the existing controller.
        // mAdInsideVideoRequest must already be set, because initBeforeLoad receives it.
        if (mQAdVideoController != null) {
            return;
        }
        mQAdVideoController = generateController();
        if (mQAdVideoController != null) {
            mQAdVideoController.initBeforeLoad(mAdInsideVideoRequest);
            mQAdVideoController.setAdListener(this);
            mQAdVideoController.setRequestId(mRequestId);
            mQAdVideoController.updateContext(mContext);
            mQAdVideoController.setVideoFunnelInfo(mVideoFunnelInfo);
            mQAdVideoController.updateVideoInfo(mQAdVideoInfo);
            mQAdVideoController.triggerInstantUIStrategy(mAdStrategy);
            mQAdVideoController.updateRequestInfo(mQAdRequestInfo);
            mQAdVideoController.setEnableClick(isEnableClick);
        }
        // Runs even if generateController returned null; setVideoFunnelReport then does nothing.
        setVideoFunnelReport();
    }

    /**
     * 生成ad controller。
     * Note : 模板方法，由子类创建指定的Controller。
     * @return {@link QAdBaseVideoController}
     */
    public abstract QAdBaseVideoController generateController();

    public void initRequestParams(AdInsideVideoRequest adInsideVideoRequest) {
        mAdInsideVideoRequest = adInsideVideoRequest;
    }

    @Override
    public void initFunnelReportInfo() {
        mVideoFunnelInfo.setQAdVideoInfo(getVideoInfo());
        mVideoFunnelInfo.setView(getParentView());
        mVideoFunnelInfo.setRequestId(mRequestId);
        mVideoFunnelReporter.setFunnelInfo(mVideoFunnelInfo);
        setVideoFunnelReport();
    }

    // normal 系列直接进行预加载工作
    private void doPreLoadWork() {
        boolean enableHandleInsideAdResponseOpt = QAdInsideConfigHelper.enableHandleInsideAdResponseOpt();
        QAdLog.i(TAG, "enableResponseOpt = " + enableHandleInsideAdResponseOpt);
        if (!enableHandleInsideAdResponseOpt) {
            return;
        }
        initController();
    }

    /**
     * 广告请求
     */
    @Override
    public void loadAd(AdInsideVideoRequest adInsideVideoRequest) {

        QAdLog.i(TAG, "[QAdTask] loadAd new");
        initRequestParams(adInsideVideoRequest);
        // 初始化实时场景类型
        VRFunnelSceneTypeUtils.initRealTimeSceneType(mVideoFunnelInfo);
        // 广告SSP漏斗发送
        onSendSSPFunnel();
        onAdSendCgiRequest();
        mStartRequestTime = SystemClock.uptimeMillis();
        QAdVideoHelper.setExtraVrReport(mAdInsideVideoRequest, false, false);
        // The id returned here is passed to the controller later in onLoadFinish.
        mCurrentRequestId = mModel.doRequest(mAdInsideVideoRequest);

        // requestId 生成之后开始预加载
        doPreLoadWork();
    }

    public void onSendSSPFunnel() {
        if (mVideoFunnelReporter != null) {
            mVideoFunnelReporter.recordAdTimeLossWithStatus(2);
            mVideoFunnelReporter.reportSendSSP(1, 0);
        }
    }

    @Override
    public void onAdSendCgiRequest() {
        notifyAdSendCgiRequest();
    }

    public void notifyAdSendCgiRequest() {
        if (mIQAdMgrListener != null) {
            mIQAdMgrListener.onAdSendCgiRequest(getAdType(), QAdVideoHelper.getCurrentTimeInfo());
        }
    }

    @Override
    public void onCancelRequestAd() {
        if (mModel != null) {
            mModel.cancel();
        }
    }

    @Override
    public void onLoadFinish(int code, boolean isSuccess, AdInsideVideoResponse response) {

        notifyLoadFinish();
        // Creates the controller if preloading did not; because initController returns early once
        // one exists, the response goes to the same controller in both cases.
        initController();

        // A controller that is not a QAdNormalVideoController gets no timing, id or response here.
        if (mQAdVideoController instanceof QAdNormalVideoController) {
            ((QAdNormalVideoController)mQAdVideoController).initAdReturnTime(mStartRequestTime);
            ((QAdNormalVideoController)mQAdVideoController).updateCurrentRequestId(mCurrentRequestId);
            ((QAdNormalVideoController) mQAdVideoController).onLoadFinish(code, isSuccess, response);
        }
        if (mIQAdTaskManager != null) {
            // Hands updateAdVideoCacheFiles on the controller to the task manager under that time
            // node; skipped when no task manager was supplied.
            mIQAdTaskManager.executeWithTimeNode(0, "inside_ad_real_playing", mQAdVideoController, QAdBaseVideoController::updateAdVideoCacheFiles);
        }
    }

    private void notifyLoadFinish() {
        if (mIQAdMgrListener != null) {
            mIQAdMgrListener.onAdLoadFinish(getAdType(), QAdVideoHelper.getCurrentTimeInfo());
        }
    }

    @Override
    public void setVideoFunnelReport() {
        if (mQAdVideoController instanceof QAdNormalVideoController) {
            mQAdVideoController.setVideoFunnelReport(mVideoFunnelReporter);
        }
    }

    @Override
    public void onAdLoadFinish() {
        notifyLoadFinish();
    }
}

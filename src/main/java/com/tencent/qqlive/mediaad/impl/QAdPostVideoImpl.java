/*
 * Post-roll ad: uses ad type 4, a QAdPostrollController and a post-roll funnel reporter, and holds
 * playback until the main video has ended. handleAdPlayerPrepared plays only after
 * handleVideoComplete has set the completion flag and the player is ready. handleVideoComplete in
 * turn starts playback if the ad is already prepared, so either order of the two events leads to
 * play. If the main video ends before an ad has arrived, the request is handled as timed out.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.controller.QAdBaseVideoController;
import com.tencent.qqlive.mediaad.controller.QAdPostrollController;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.qadcore.outlaunch.task.IQAdTaskManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.devreport.OVBInsideDevReport;
import com.tencent.qqlive.report.videofunnel.reporter.PostVideoFunnelReporter;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;

public class QAdPostVideoImpl extends QAdNormalVideoImpl {

    /**
     * Set once the main video ends and not cleared in this class.
     */
    private boolean mIsVideoComplete = false;

    public QAdPostVideoImpl(Context context, ViewGroup parentContainer, IQAdTaskManager iqAdTaskManager) {
        super(context, parentContainer, iqAdTaskManager);
        // Assigned only after super() returns, so the constructors above run before this reporter
        // is set.
        mVideoFunnelReporter = new PostVideoFunnelReporter();
    }

    @Override
    public ErrorCode checkShouldLoadAd() {
        return QAdLoadCheckerFactory.buildLoadCheckerWithAdType(4).check(mContext, mQAdRequestInfo);
    }

    @Override
    public QAdBaseVideoController generateController() {
        return new QAdPostrollController(mContext, mIQAdTaskManager);
    }

    @Override
    public int getAdType() {
        return 4;
    }

    @Override
    public AdInsideVideoRequest makeRequest() {
        return QAdVideoHelper.makeAdInsideVideoRequest(mContext, mQAdVideoInfo, mDefinition,
                mQAdUserInfo, mRequestId, 2, null);
    }

    @Override
    public void onReceivedVideoAdResponse(@NonNull AdInsideVideoResponse response) {

    }

    @Override
    public void handleError101() {
        // 后贴广告, 通知控制器正片已播放结束
        if (mQAdVideoController != null) {
            ((QAdPostrollController) mQAdVideoController).informVideoFinished();
        }
    }

    @Override
    public synchronized void handleAdPlayerPrepared() {
        QAdLog.i(TAG, "handleAdPlayerPrepared in subclass 1, mIsVideoComplete = " + mIsVideoComplete);
        // If the player is ready before the main video ends, nothing happens now;
        // handleVideoComplete calls this method again later.
        if (mIsVideoComplete && mQAdPlayerManager.isReadyToPlay()) {
            QAdLog.i(TAG, "handleAdPlayerPrepared in subclass 2, call super handleAdPlayerPrepared");
            super.handleAdPlayerPrepared();
        }
    }

    @Override
    public synchronized void handleVideoComplete() {

        mIsVideoComplete = true;

        OVBInsideDevReport.reportQAdPostAdComplete();

        // 如果当前状态是初始状态或者正在请求,按请求超时处理
        if (mQAdVideoStatus == 0
                || mQAdVideoStatus == 1) {
            QAdLog.i(TAG, "handleVideoComplete, request time out");
            handleAdRequestTimeout(mQAdVideoStatus);
            return;
        }

        if (mIsVideoComplete && mQAdPlayerManager.isReadyToPlay()) {
            QAdLog.i(TAG, "handleVideoComplete, ready to play");
            OVBInsideDevReport.reportQAdPostAdPrepare();
            handleAdPlayerPrepared();
        }
    }

}

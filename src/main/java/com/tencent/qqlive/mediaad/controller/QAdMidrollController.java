package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.videoad.BaseAdListener;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videofunnel.QAdVideoFunnelUtil;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelParams;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelReportUtils;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.Utils;

public class QAdMidrollController extends QAdBaseVideoController {

    private AdAnchorItem mAdAnchorItem;

    public QAdMidrollController(Context context) {
        super(context);
        mQAdReportController = new QAdMidrollReportController(context);
        TAG = "QAdMidrollController";
    }

    @Override
    public void setAdType() {
        mAdType = 3;
    }

    @Override
    public boolean hasReportInterrupt() {
        // Submarine-style items never report an interrupt.
        if (!QADInsideDataHelper.isSubmarineStyle(mCurrentAdItem)) {
            return super.hasReportInterrupt();
        }
        return false;
    }

    public void loadAd(AdInsideVideoRequest request, AdAnchorItem data) {
        // A missing request or anchor item fails with error 201, and nothing is loaded.
        if (request == null || data == null) {
            mErrorCode = new ErrorCode(201, "transform adid from video vid failed.");
            notifyFailed(mErrorCode);
            return;
        }
        // Stored first because destroy and the exposure reports read it later.
        mAdAnchorItem = data;

        checkPureAdAndStart(data);

        loadAd(request);
        updateAdVideoCacheFiles();
        mIsAdLoadingFinished = true;

        // An empty report is sent when the processed template list is empty, even though loading
        // has been flagged finished.
        if (Utils.isEmpty(handleAdTempletList(data.templetItemList))) {
            doEmptyReport(true);
        }
    }


    @Override
    public void reportWhenSwitchAd(int oldAdPosition) {
        // Submarine-style items send a play report instead of the base switch reporting.
        if (!QADInsideDataHelper.isSubmarineStyle(mCurrentAdItem)) {
            super.reportWhenSwitchAd(oldAdPosition);
        } else {
            // play上报
            doPlayReportWhenAdFinish();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Pairs with onPureAdStart in loadAd, so it stops only when the item replaced outside
        // content.
        if (isPureAd(mAdAnchorItem)) {
            onPureAdStop();
        }
    }

    @Override
    public void onEmptyOrderExpose(Object curOrder) {
        if (mAdAnchorItem != null && mAdAnchorItem.pointItem != null) {
            QAdFunnelParams.Builder paramsBuilder = new QAdFunnelParams.Builder();
            QAdFunnelParams params = paramsBuilder
                    .addReportStatus(9)
                    .build();
            params.addParam("if_replace_rqst",
                    mAdAnchorItem.pointItem.needReplace);
            params.addParam("range_begin_time",
                    mAdAnchorItem.pointItem.rangeBegin);
            // 上报到中插曝光漏斗
            QAdFunnelReportUtils.reportQAdFunnelInfo(
                    "adfunnel_playbox_terminal_blankad_exposure_midpost",
                    params, curOrder,  mVideoFunnelInfo);
        }
    }

    @Override
    public void onRealOrderExposeFail(int failReason, int mode) {
        // A negative current index is clamped to 0, so the report still points at a valid item.
        int curAdIndex = Math.max(mCurrentAdItemIndex, 0);
        // Each report runs under the lock of its own exposure list.
        synchronized (mCurLeftOriginExposureReports) {
            // 原始曝光漏斗数据
            reportExposeFailByOrderType(curAdIndex, failReason, mode, 1);
        }

        synchronized (mCurLeftEffectExposureReports) {
            // 有效曝光漏斗数据
            reportExposeFailByOrderType(curAdIndex, failReason, mode, 2);
        }
    }

    /**
     * 根据订单类型进行曝光失败上报
     */
    private void reportExposeFailByOrderType(int curAdVideoIndex, int failReason, int mode,
                                             @QAdVideoFunnelUtil.OrderInfoType int orderType) {
        if (mAdAnchorItem != null && mInsideVideoItems != null && mInsideVideoItems.size() != 0
        ) {
            String jsonParams = QAdVideoFunnelUtil.getFailVideoExposeParams(
                    curAdVideoIndex,
                    mCurLeftOriginExposureReports.size(),
                    mInsideVideoItems,
                    orderType
            );
            if (!TextUtils.isEmpty(jsonParams)) {
                // Order type 1 reports status 7; any other type reports 8.
                int reportStatus = 7;
                if (orderType != 1) {
                    reportStatus = 8;
                }
                // 曝光失败漏斗上报
                QAdFunnelReportUtils.reportQAdFunnelInfo(
                        "adfunnel_playbox_terminal_fail_exposure_midpost",
                        new QAdFunnelParams().newBuilder()
                                .addErrorCode(mode)
                                .addReportStatus(reportStatus)
                                .addReportParams(jsonParams)
                                .addFailReason(failReason)
                                .build(),
                        null,  mVideoFunnelInfo);
            }
        }
    }

    @Override
    public void skipCurAd(boolean ignoreOther) {
        if (!QADInsideDataHelper.isSubmarineStyle(mCurrentAdItem)) {
            super.skipCurAd(ignoreOther);
        } else {
            QAdLog.w(TAG, "skipCurAd: skipAll: " + ignoreOther);
            BaseAdListener adListener = getAdListener();
            if (adListener == null) {
                QAdLog.w(TAG, "sadListener is null return!");
                return;
            }
            mSkipped = true;
            // The skip time is relative to the current ad. It is the reported position minus the
            // total duration of the ads before it.
            mSkippTime = adListener.reportPlayPosition() - QADInsideDataHelper.getPrevAdDuration(mInsideVideoItems, mCurrentAdItemIndex, mIsVideoAd);
            adListener.onForceSkipAd(ignoreOther);
        }
    }

    private void checkPureAdAndStart(AdAnchorItem insideData) {
        if (isPureAd(insideData)) {
            onPureAdStart(insideData.replaceOutsideInfo);
        }
    }

    private boolean isPureAd(AdAnchorItem insideData) {
        // An item is a pure ad only when replaceOutsideInfo is present and shouldReplace is set.
        if (insideData != null && insideData.replaceOutsideInfo != null && insideData.replaceOutsideInfo.shouldReplace) {
            return true;
        }
        return false;
    }
}

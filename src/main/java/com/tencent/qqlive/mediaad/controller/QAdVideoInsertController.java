/*
 * Drives an in-video ad tied to an anchor range on the playback timeline. loadAd runs the subclass
 * hooks handlerAdResponse and then handlerAdRangeReportInfos. If either fails, the listener gets
 * onAdCompleted(mAnchorId, false). On success it stores the range bounds and reports onReceiveAd.
 * Each doRepeatedWork tick with a changed position, once loaded and with the player visible, picks
 * the in/out anchor-range and click-range callbacks. While inside the range, the start report is
 * sent once, event 10001 goes out, and every exposure window that holds the position is reported
 * once through doExposureReport.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdRangeReport;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.QQLiveDebug;

import java.util.ArrayList;

public abstract class QAdVideoInsertController extends QAdAnchorBaseController {
    private static final String TAG = "[QAd][Anchor]QAdVideoInsertController";

    public static final int CLICK_DELAY_TIME = 1000;
    public static final int REPORT_TIME_MISS = 1000;
    /**
     * Starts at -1 so the first tick only records a position and never counts as a change.
     */
    public long mLastPlayPosition = -1;
    /**
     * Updated only on ticks that pass the change, load and visibility checks, so it can lag the
     * player while the view is hidden.
     */
    public long mCurrentPlayPosition = -1;
    public long mAnchorRangeBeginTime;
    public long mAnchorRangeEndTime;
    /**
     * Latches after the first in-range tick; it also lets a position before the range trigger
     * onOutAnchorRange once the range has been entered.
     */
    public boolean mIsFirstInAnchorRange;
    /**
     * Gates doRepeatedWork; it is set only when a listener exists at load time, so without one no
     * range callbacks ever run.
     */
    public boolean mIsLoadFinish;
    public ArrayList<RangeReportInfo> mAdRangeReportInfos;
    public ViewGroup mPlayerView;


    public QAdVideoInsertController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    /**
     * Returns true only when a previous position exists and differs; e.g. -1 then 5000 gives
     * false, 5000 again gives false, 6000 gives true. The new value is stored in every case.
     */
    private boolean checkPositionChange(long playPosition) {
        if (mLastPlayPosition != -1 && playPosition != mLastPlayPosition) {
            mLastPlayPosition = playPosition;
            return true;
        }
        mLastPlayPosition = playPosition;
        return false;
    }


    private void notifyCloseAd() {
        final IAnchorAdListener listener = getIAnchorAdListener();
        if (listener != null) {
            listener.onAdCompleted(mAnchorId, false);
        }
    }

    private void onLoadAdFailed() {
        notifyCloseAd();
    }

    private void onLoadAdSucceed() {
        final IAnchorAdListener listener = getIAnchorAdListener();
        if (listener != null) {
            listener.onReceiveAd(mAnchorId);
            mIsLoadFinish = true;
            QAdLog.d(TAG, "成功收到加载");
        }
    }

    /**
     * Only logs in debug builds; any exception from missing report fields is caught here so the
     * exposure report that follows still runs.
     */
    private void printExposureLog(RangeReportInfo info) {
        if (QQLiveDebug.isDebug()) {
            try {
                AdRangeReport rangeReport = info.adRangeReport;
                int reportBegin = rangeReport.reportBegin;
                int reportEnd = rangeReport.reportEnd;
                String orderUrl = rangeReport.adReport.url;
                QAdLog.d(TAG, "曝光区间Begin：" + reportBegin + " 曝光区间End：" + reportEnd);
                if (!TextUtils.isEmpty(orderUrl)) {
                    QAdLog.d(TAG, "订单曝光URL：" + orderUrl);
                }
                ArrayList<String> api = info.adRangeReport.adReport.apiReportUrl;
                for (String temp : api) {
                    if (!TextUtils.isEmpty(temp)) {
                        QAdLog.d(TAG, "API曝光URL：" + temp);
                    }
                }
                ArrayList<String> sdk = info.adRangeReport.adReport.sdkReportUrl;
                for (String temp : sdk) {
                    if (!TextUtils.isEmpty(temp)) {
                        QAdLog.d(TAG, "SDK曝光URL：" + temp);
                    }
                }

            } catch (Exception e) {
                QAdLog.e(TAG, e);
            }
        }
    }

    abstract public void doExposureReport(AdReport adExposeReportItem);

    abstract public void doReportStartAd();

    /**
     * Bounds are inclusive, and isReported is set before reporting, so each window is reported at
     * most once however many ticks fall inside it.
     */
    public void doCheckExposureRange() {
        for (RangeReportInfo info : mAdRangeReportInfos) {
            if (info != null && !info.isReported) {
                AdRangeReport rangeReport = info.adRangeReport;
                if (rangeReport != null && mCurrentPlayPosition >= rangeReport.reportBegin && mCurrentPlayPosition <= rangeReport.reportEnd) {
                    QAdLog.d(TAG, "内嵌视频广告曝光上报");
                    info.isReported = true;
                    printExposureLog(info);
                    doExposureReport(info.adRangeReport.adReport);
                }
            }
        }
    }

    @Override
    public void doRepeatedWork(long playedPosition) {
        super.doRepeatedWork(playedPosition);
        // Skips paused or repeated ticks so events and reports are not resent for the same
        // position.
        if (!checkPositionChange(playedPosition)) {
            return;
        }
        if (mIsLoadFinish && checkPlayerVisible()) {
            mCurrentPlayPosition = playedPosition;
            // The anchor range gets an extra CLICK_DELAY_TIME at its end; e.g. begin 10000 and end
            // 20000 count 10000..21000 as inside.
            if (mCurrentPlayPosition >= mAnchorRangeBeginTime && mCurrentPlayPosition <= (mAnchorRangeEndTime + CLICK_DELAY_TIME)) {
                onInAnchorRange();
            } else if (mIsFirstInAnchorRange || mCurrentPlayPosition > mAnchorRangeEndTime) {
                onOutAnchorRange();
            }
            // The click range is narrowed by CLICK_DELAY_TIME at both ends; with the example
            // bounds it is 11000..19000.
            if (mCurrentPlayPosition >= (mAnchorRangeBeginTime + CLICK_DELAY_TIME) && mCurrentPlayPosition <= (mAnchorRangeEndTime - CLICK_DELAY_TIME)) {
                onInClickRange();
            } else {
                onOutClickRange();
            }

        }
    }

    public void onInAnchorRange() {
        if (!mIsFirstInAnchorRange) {
            // The start report is sent only on the first in-range tick; later ticks just resend
            // the event and check exposure windows.
            doReportStartAd();
            QAdLog.d(TAG, "第一次进入内嵌视频打点区间,当前播放器时刻：" + mCurrentPlayPosition);
            mIsFirstInAnchorRange = true;
        }
        QAdLog.d(TAG, "处于内嵌视频打点区间");
        sendEvent(10001, new QAdAnchorAdInfo(getAdType(), getOrderId(), mAnchorId, shouldHideWholeSuperCorner()));
        doCheckExposureRange();
    }

    public void onInClickRange() {

    }

    /**
     * Runs on every changed tick outside the range once the range has been entered or passed, not
     * only on the transition, so event 10002 and onAdCompleted repeat.
     */
    public void onOutAnchorRange() {
        QAdLog.d(TAG, "离开内嵌视频打点区间");
        sendEvent(10002, new QAdAnchorAdInfo(getAdType(), getOrderId(), mAnchorId, shouldHideWholeSuperCorner()));
        notifyCloseAd();
    }

    public void onOutClickRange() {

    }

    @Override
    public QAdAnchorAdInfo getAnchorAdInfo() {
        return new QAdAnchorAdInfo(getAdType(),getOrderId(), mAnchorId, shouldHideWholeSuperCorner());
    }

    abstract public boolean checkPlayerVisible();

    abstract public boolean shouldHideWholeSuperCorner();

    abstract public boolean handlerAdResponse(AdAnchorItem anchorItem);

    abstract public boolean handlerAdRangeReportInfos();

    abstract public int getAdType();

    abstract public String getOrderId();

    @Override
    public void loadAd(ViewGroup playerView, AdAnchorItem anchorItem, QAdRequestInfo qAdRequestInfo) {
        super.loadAd(playerView, anchorItem, qAdRequestInfo);
        // Stored before the hooks run so subclasses can use it in checkPlayerVisible and in
        // reporting.
        mPlayerView = playerView;
        if (!handlerAdResponse(anchorItem)) {
            onLoadAdFailed();
            return;
        }
        if (!handlerAdRangeReportInfos()){
            onLoadAdFailed();
            return;
        }
        final IAnchorAdListener listener = getIAnchorAdListener();
        if (listener != null) {
            // Seeds the current position before the first tick; it is overwritten on the next
            // accepted doRepeatedWork.
            mCurrentPlayPosition = listener.getPlayedPosition(mAnchorId);
        }
        AdAnchorPointItem pointItem = anchorItem.pointItem;
        // Without a point item the range bounds keep their earlier values, which are 0 for a new
        // controller.
        if (pointItem != null) {
            mAnchorRangeBeginTime = pointItem.rangeBegin;
            mAnchorRangeEndTime = pointItem.rangeEnd;
        }
        onLoadAdSucceed();
    }

    /**
     * Pairs one exposure window with a once-only flag that doCheckExposureRange sets.
     */
    public static class RangeReportInfo {
        public AdRangeReport adRangeReport;
        public boolean isReported;

        public RangeReportInfo(AdRangeReport report) {
            this.adRangeReport = report;
            this.isReported = false;
        }
    }
}

/*
 * Requests anchor ads for a DLNA cast session, tracks cast playback progress and sends exposure
 * reports when progress enters each ad's time range. updateSessionId builds a request with a fresh
 * request id and sends it through a lazily created QAdAnchorModel. That model's load-finish
 * callback parses the anchor items into DlnaRangeReportInfo ranges. updateProgress, switchCastType
 * and the response handler all lead into doCheckReportInner, which matches ranges only once a
 * response has loaded, a DLNA item is held and the cast type is DLNA success. Leaving a reported
 * range removes it and may post a seek target to the listener; state is guarded mainly by this
 * object's monitor.
 */
package com.tencent.qqlive.mediaad.controller.dlna;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.controller.dlna.DlnaAdDefine.QADCastType;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.mediaad.model.QAdAnchorModel;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCastDLNAItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardEmptyReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;

public class QAdDlnaReportController implements IQAdDlnaReportController, QAdAnchorModel.OnModelLoadFinishCallback {

    private static final String TAG = "[QAd]DlnaController";

    private QAdAnchorModel mQAdAnchorModel;

    /**
     * A fresh UUID for each anchor request; every later exposure and empty-item report encrypts
     * this value, so reports carry the id of the latest request.
     */
    private String mRequestId;
    private String mSessionId;
    /**
     * Set from the last viewType-20 item parsed from a response; doExposureReport takes its
     * orderItem, and while it is null no range check runs.
     */
    private AdInsideCastDLNAItem mCastDLNAItem;
    /**
     * Base to which the ad duration in seconds is added to form the seek target; a value of zero
     * or less turns the seek off in onOutAnchorRange.
     */
    private int mStartTime;
    private @QADCastType int mAdCastType;

    /**
     * One flag shared by all ranges: it is set on any hit and cleared when a reported range is
     * left, and it gates both the removal and the seek.
     */
    private boolean mHasHitRange;
    public boolean mIsLoadFinish;
    /**
     * A value of -1 means no position has been seen yet, so the first progress update never counts
     * as a change.
     */
    public long mLastPlayPosition = -1; //当前播放进度
    public ArrayList<DlnaRangeReportInfo> mDlnaAdRangeInfos = new ArrayList<>();

    /**
     * Volatile because the posted seek callback reads it without holding this object's lock.
     */
    private volatile IQAdDlnaReportListener mIQAdDlnaReportListener;


    /**
     *
     * 是否播放进度发生变化
     * @param curProgress 当前播放进度
     * @return true: 有变化 false: 无变化
     */
    private synchronized boolean checkPositionChange(long curProgress) {
        // The position is always recorded, even when unchanged. E.g. with -1 stored, 5000 returns
        // false, 5000 again returns false, then 6000 returns true.
        boolean isChanged = false;
        if (mLastPlayPosition != -1 && curProgress != mLastPlayPosition) {
            isChanged = true;
        }
        mLastPlayPosition = curProgress;
        return isChanged;
    }

    /**
     * Ranges are half-open [begin, end). E.g. begin 10000, end 25000 and progress 12000 give
     * position 2000, while progress 25000 falls outside.
     */
    private void checkReportRangeHit(@NonNull ArrayList<DlnaRangeReportInfo> adRangeInfos, long curProgress) {
        Iterator<DlnaRangeReportInfo> it = adRangeInfos.iterator();
        while (it.hasNext()) {
            DlnaRangeReportInfo rangeReportInfo = it.next();
            long startTime = rangeReportInfo.mAnchorRangeBeginTime;
            long endTime = rangeReportInfo.mAnchorRangeEndTime;
            if (curProgress >= startTime && curProgress < endTime) {
                // 进入锚点观测范围，回调范围内进度时间，单位毫秒，从0开始
                mHasHitRange = true;
                long position = curProgress - startTime;
                QAdLog.i(TAG, "onInAnchorRange, progress = " + curProgress +",position = " + position);
                onInAnchorRange(position, rangeReportInfo);
            } else {
                // 已经进入过范围并且退出，需要判断是否 seek
                if (mHasHitRange && rangeReportInfo.mIsReported) {
                    mHasHitRange = false;
                    onOutAnchorRange(curProgress, startTime, endTime);
                    // Removal through the iterator keeps the loop valid, and a removed range is
                    // not checked again.
                    it.remove();
                }
            }
        }
    }


    private AdInsideAnchorRequest createAnchorRequest(String sessionID) {
        // Each request replaces the stored id, so later reports use the id of the most recent
        // request.
        mRequestId = AdCoreUtils.getUUID();
        AdInsideAnchorRequest request = new AdInsideAnchorRequest();
        AdVideoInfo adVideoInfo = new AdVideoInfo();
        adVideoInfo.castType = QADCastType.QAD_CAST_TYPE_DLNA_SUCC;
        request.adVideoInfo = adVideoInfo;
        request.sessionId = sessionID;
        request.adVideoPlatformInfo = QAdVideoHelper.setAdVideoPlatformInfoToRequest(mRequestId);
        return request;
    }

    private QAdAnchorModel getAnchorModel() {
        if (mQAdAnchorModel == null) {
            // Created once and reused; this controller is passed as the callback, so responses
            // arrive in onInsideAnchorLoadFinish.
            mQAdAnchorModel = new QAdAnchorModel(this, false);
        }
        return mQAdAnchorModel;
    }


    private void doCheckReportInner(long curProgress, boolean needJudgeChange) {
        // This check takes the lock on its own, before the block below. When needJudgeChange is
        // false, mLastPlayPosition is left untouched.
        if (needJudgeChange && !checkPositionChange(curProgress)) {
            return;
        }
        synchronized (this) {
            // Progress that arrives before a response, or while no DLNA item is parsed, is only
            // recorded by the change check and is not matched against ranges.
            if (!mIsLoadFinish || mCastDLNAItem == null) {
                return;
            }
            if (mAdCastType != QADCastType.QAD_CAST_TYPE_DLNA_SUCC) {
                QAdLog.d(TAG, "in no dlna");
                return;
            }
            // The list is empty both when a response had no usable items and when every range has
            // been removed after reporting.
            if (Utils.isEmpty(mDlnaAdRangeInfos)) {
                QAdLog.d(TAG, "updateProgress fail, mDlnaAdRangeInfos is null");
                return;
            }
            QAdLog.d(TAG, "checkReportRangeHit, progress = " + curProgress);
            checkReportRangeHit(mDlnaAdRangeInfos, curProgress);
        }
    }



    public void doCheckExposureRange(long position, DlnaRangeReportInfo rangeReportInfo) {
        // mIsReported is set before sending, so each range is exposed at most once even while
        // progress stays inside it.
        if (rangeReportInfo != null && mCastDLNAItem != null && !rangeReportInfo.mIsReported) {
            rangeReportInfo.mIsReported = true;
            // 曝光
            doOriginExposureReport(rangeReportInfo, position);
            // Both calls empty their report lists as they send.
            doValidExposureReport(rangeReportInfo, position);
        }
    }

    private void onInAnchorRange(long position, DlnaRangeReportInfo rangeReportInfo) {
        QAdLog.i(TAG, "onInAnchorRange, position = " + position);
        doCheckExposureRange(position, rangeReportInfo);
    }

    private void onOutAnchorRange(long curProgress, long startTime, long endTime) {
        QAdLog.i(TAG, "onOutAnchorRange, progress = " + curProgress + ",rangeBegin = " + startTime
                + ",rangeEnd = " + endTime + ",startTime = " + mStartTime);
        if (mStartTime <= 0) {
            return;
        }
        // Worked example: range 10000–25000 ms, a configured value of 5 and progress 26000 give
        // 26000 − 25000 = 1000 < 5000. With mStartTime 30 the target is then 30 + 15 = 45. A
        // progress before the range gives a negative difference and also passes.
        if (curProgress - endTime < QAdInsideVideoConfig.sDLNASeekEnableTimeValue.get() * 1000) {
            QAdLog.i(TAG, "ad play complete, need seek");
            // The cast applies to the millisecond difference before the division, so 15500 ms
            // yields 15 seconds.
            int adDurationSeconds = (int)(endTime - startTime)/1000;
            final int seekTime = mStartTime + adDurationSeconds;
            // Posted through HandlerUtils rather than called here, so the listener runs outside
            // this object's lock; the local copy keeps the null check and the call on one
            // reference.
            HandlerUtils.post(() -> {
                IQAdDlnaReportListener listener = mIQAdDlnaReportListener;
                if (listener != null) {
                    listener.onHitOutRange(seekTime);
                }
            });
        }
    }


    private synchronized void handlerAdResponse(AdInsideAnchorResponse response) {
        // Set even for an empty item list; that path returns before the clear, so earlier ranges
        // remain.
        mIsLoadFinish = true;
        ArrayList<AdAnchorItem> anchorItemList = response.anchorItemList;
        if (Utils.isEmpty(anchorItemList)) {
            QAdLog.i(TAG, "anchorItemList isEmpty");
            return;
        }
        // Ranges from an earlier response are dropped before the list is rebuilt.
        mDlnaAdRangeInfos.clear();
        for (AdAnchorItem anchorItem : anchorItemList) {
            if (!QAdVideoHelper.isDlnaAdType(anchorItem)) {
                QAdLog.i(TAG, "is no DlnaAdType");
                continue;
            }
            AdTempletItem templetItem = Utils.get(anchorItem.templetItemList, 0);
            if (templetItem == null) {
                QAdLog.i(TAG, "handleDLNAAdResponse viewType is no dlna");
                continue;
            }
            switch (templetItem.viewType) {
                case 20:
                    // 获取锚点objInfo, 构造 --- 组装锚点时间信息等
                    AdInsideCastDLNAItem dlnaItem = handleDLNAAdResponse(templetItem);
                    // With several DLNA items, the last one processed stays here, and a failed
                    // parse sets the field to null.
                    mCastDLNAItem = dlnaItem;
                    handlerAdRangeReportInfos(anchorItem.pointItem, dlnaItem);
                    break;
                case 3:
                    // viewType 3 sends the empty-item report at once and adds no range.
                    handleEmptyAdResponse(anchorItem.templetItemList.get(0));
                    break;
                default:
                    break;
            }
        }
        // 重新判断当前的进度是否命中范围
        doCheckReportInner(mLastPlayPosition, false);
    }


    private void handleEmptyAdResponse(AdTempletItem templetItem) {
        AdInsideEmptyItem emptyItem = null;
        try {
            // Parse failures are caught and logged, so a bad template sends no report and does not
            // stop the remaining items.
            emptyItem = com.tencent.qqlive.qadutils.Utils.bytesToJce(templetItem.data, new AdInsideEmptyItem());
            if (emptyItem != null) {
                doEmptyItemReport(emptyItem.orderItem);
            }
        } catch (Throwable throwable) {
            QAdLog.e(TAG, "[RESPONSE][EMPTY] adTempletItem byteToJCE error." + throwable);
        }
    }

    private AdInsideCastDLNAItem handleDLNAAdResponse(AdTempletItem templetItem) {
        QAdLog.i(TAG, "handleDLNAAdResponse");
        if (templetItem == null || templetItem.viewType != 20) {
            QAdLog.i(TAG, "handleDLNAAdResponse viewType is no dlna");
            return null;
        }

        AdInsideCastDLNAItem castDLNAItem = null;
        try {
            // Returns null on a parse exception, and handlerAdRangeReportInfos then adds no range.
            castDLNAItem = com.tencent.qqlive.qadutils.Utils.bytesToJce(templetItem.data, new AdInsideCastDLNAItem());
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
        return castDLNAItem;
    }

    private void handlerAdRangeReportInfos(AdAnchorPointItem anchorPointItem, AdInsideCastDLNAItem castDLNAItem) {
        if (castDLNAItem == null || anchorPointItem == null) {
            return;
        }
        // One range is added per DLNA item that has an anchor point; the range times come from
        // DlnaRangeReportInfo.
        DlnaRangeReportInfo reportInfo = new DlnaRangeReportInfo(anchorPointItem, castDLNAItem);
        mDlnaAdRangeInfos.add(reportInfo);
    }

    private void doOriginExposureReport(@NonNull DlnaRangeReportInfo rangeInfo, long position) {
        // Event id 1000 is used for the origin list and 1001 for the valid list.
        doExposureReport(rangeInfo.mOriginExposureReports, position, 1000);

    }

    private void doValidExposureReport(@NonNull DlnaRangeReportInfo rangeInfo, long position) {
        doExposureReport(rangeInfo.mEffectExposureReports, position, 1001);
    }


    private void doExposureReport(ArrayList<AdReport> reports, long position, int eventId) {
        QAdLog.i(TAG, "do real report, exposureType = " + eventId);
        Iterator<AdReport> exposureReportList = reports.iterator();
        while (exposureReportList.hasNext()) {
            AdReport exposureReport = exposureReportList.next();
            // The order item of mCastDLNAItem is used for every range. Each report is removed
            // after the send attempt, even when no info was built for it.
            final QAdStandardExposureReportInfo reportInfo =
                    QAdStandardExposureReportInfo.createExposureInfo(exposureReport, mCastDLNAItem.orderItem,
                            eventId, QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId), position);
            if (reportInfo != null) {
                reportInfo.sendReport(null);
            }
            exposureReportList.remove();
        }
    }

    private void doEmptyItemReport(AdOrderItem orderItem) {
        QAdLog.i(TAG, "doEmptyItemReport");
        final QAdStandardEmptyReportInfo reportInfo = QAdStandardEmptyReportInfo.createClickReportInfo(
                orderItem, QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId));
        if (reportInfo != null) {
            reportInfo.sendReport(null);
        }
    }



    private void requestAnchorDataIfNeeded(String session) {
        // An empty session sends no request, though updateSessionId has already stored it.
        if (TextUtils.isEmpty(session)) {
            QAdLog.i(TAG, "sessionId is null");
            return;
        }
        // 请求投屏锚点广告
        QAdAnchorModel anchorModel = getAnchorModel();
        AdInsideAnchorRequest anchorRequest = createAnchorRequest(session);
        QAdLog.i(TAG, "doRequest");
        // Runs under this object's lock, because updateSessionId is synchronized.
        anchorModel.doRequest(anchorRequest, false);
    }

    @Override
    public void onInsideAnchorLoadFinish(int errorCode, boolean fromCache, AdInsideAnchorResponse response, boolean hasFinishedDownloadAds) {
        QAdLog.i(TAG, "onInsideAnchorLoadFinish, errorCode = " + errorCode);
        // On an error or a null response mIsLoadFinish stays as it was, so before a first
        // successful load progress is only recorded and never checked against ranges.
        if (errorCode != 0 || response == null) {
            return;
        }
        handlerAdResponse(response);
    }

    @Override
    public synchronized void release() {
        // Clears the cast state but keeps mRequestId, the listener and the anchor model for reuse.
        mCastDLNAItem = null;
        mStartTime = 0;
        mSessionId = null;
        mDlnaAdRangeInfos.clear();
        mHasHitRange = false;
        mIsLoadFinish = false;
        mLastPlayPosition = -1;
        mAdCastType = QADCastType.QAD_CAST_TYPE_NONE;
    }

    @Override
    public void setDlnaReportListener(IQAdDlnaReportListener listener) {
        mIQAdDlnaReportListener = listener;
    }

    @Override
    public synchronized void switchCastType(int type) {
        QAdLog.i(TAG, "switchCastType castType = " + type + ", sessionId = " + mSessionId);
        // Any value is stored, but only the DLNA success value allows range checks.
        mAdCastType = type;
        // The check runs on the last recorded position at once instead of waiting for the next
        // progress update.
        if (mAdCastType == QADCastType.QAD_CAST_TYPE_DLNA_SUCC) {
            // 已投屏，判断游标是否命中广告范围
            doCheckReportInner(mLastPlayPosition, false);
        }
    }

    @Override
    public void updateProgress(long curProgress) {
        // Not synchronized itself, because doCheckReportInner takes the lock; only a changed
        // position triggers a range check.
        doCheckReportInner(curProgress, true);
    }

    @Override
    public synchronized void updateSessionId(String sessionId) {
        QAdLog.i(TAG, "updateSessionId = " + sessionId);
        mSessionId = sessionId;
        // Each call sends a new request, even for a repeated session id.
        requestAnchorDataIfNeeded(sessionId);
    }

    @Override
    public synchronized void updateStartTime(int startTime) {
        // Read only when a range is left, so a change applies to the next seek that is computed.
        mStartTime = startTime;
    }
}

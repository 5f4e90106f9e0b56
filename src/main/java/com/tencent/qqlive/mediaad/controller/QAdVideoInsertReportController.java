/*
 * Parses the anchor item's first template into an inside-video insert item and turns its order's
 * range reports into exposure windows for the base controller. It performs exposure reports as a
 * standard exposure report plus a V&R report, then records the anchor as reported with the
 * listener. On each in-range tick it also measures progress through the anchor range and sends
 * wisdom reports for the first frame, three quarter bands and the end. Each band has a latch that
 * re-arms when playback leaves the band. loadAd adds a dp3 report wrapper once parsing has
 * produced an item.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoInsertReporterItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdRangeReport;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrExposedClickUtils;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchorad.QAdAnchorReportDataWrapper;

import java.util.ArrayList;
import java.util.Map;

public abstract class QAdVideoInsertReportController extends QAdVideoInsertController {
    public static final String TAG = "[QAd][Anchor]QAdVideoInsertReportController";

    /**
     * Null until handlerAdResponse parses a template, and null again if a later load fails to
     * parse; most getters fall back to null or false in that case.
     */
    private AdInsideVideoInsertReporterItem mAdInsideVideoInsertReporterItem;
    /**
     * One latch per progress band in doCheckPlayedPosition: set when its report is sent, cleared
     * whenever the position is outside the band.
     */
    private boolean isReporter0;
    private boolean isReporter25;
    private boolean isReporter50;
    private boolean isReporter75;
    private boolean isReporter100;

    /**
     * Passed to doDp3reportCompleteAd when the end band is reached.
     */
    public QAdAnchorReportDataWrapper mDp3ReportWrapper;

    public QAdVideoInsertReportController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    private void doWisdomReport(String qqvrType) {
        QAdAdxWisdomReporter.reportWisdom(qqvrType, getOrderId(), getRequestId(), getExtraMap());
    }

    /**
     * Only the first template is inspected. viewType 8 is decoded into the result. viewType 3 is
     * handed to handleEmptyAdResponse and still yields null, as does any other type, so the load
     * fails for both.
     */
    private AdInsideVideoInsertReporterItem getAdResponse(AdAnchorItem adAnchorItem) {
        if (adAnchorItem == null) {
            return null;
        }
        ArrayList<AdTempletItem> templetItemArrayList = adAnchorItem.templetItemList;
        if (templetItemArrayList == null || templetItemArrayList.size() <= 0) {
            return null;
        }
        if (adAnchorItem.templetItemList.get(0) == null) {
            return null;
        }
        AdInsideVideoInsertReporterItem adInsideVideoInsertReporterItem = null;
        switch (adAnchorItem.templetItemList.get(0).viewType) {
            case 3:// 后返空拍模板
                handleEmptyAdResponse(adAnchorItem.templetItemList.get(0));
                break;
            case 8:// 视频插片模板
                adInsideVideoInsertReporterItem = handleVideoInsertAdResponse(adAnchorItem.templetItemList.get(0));
                break;
            default:
                break;
        }
        return adInsideVideoInsertReporterItem;
    }

    /**
     * Wraps each range report with isReported false; returns null when the order or its exposure
     * item is missing, which makes loadAd fail.
     */
    private ArrayList<RangeReportInfo> getRangeReportInfo(AdInsideVideoInsertReporterItem adInsideVideoInsertReporterItem) {
        if (adInsideVideoInsertReporterItem == null) {
            return null;
        }
        if (adInsideVideoInsertReporterItem.orderItem == null || adInsideVideoInsertReporterItem.orderItem.exposureItem == null) {
            return null;
        }
        ArrayList<RangeReportInfo> result = new ArrayList<>();
        ArrayList<AdRangeReport> rangeReportList = adInsideVideoInsertReporterItem.orderItem.exposureItem.rangeReportList;
        for (AdRangeReport rangeReport : rangeReportList) {
            result.add(new RangeReportInfo(rangeReport));
        }
        return result;
    }

    private AdInsideVideoInsertReporterItem handleVideoInsertAdResponse(AdTempletItem inTempletItem) {
        AdInsideVideoInsertReporterItem insideVideoInsertReporterItem = null;
        try {
            // A decode failure is logged and yields null, which handlerAdResponse turns into a
            // failed load.
            insideVideoInsertReporterItem = Utils.bytesToJce(inTempletItem.data, new AdInsideVideoInsertReporterItem());
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
        return insideVideoInsertReporterItem;
    }

    /**
     * True only when the item, its extra report item and that item's retry flag are all present
     * and set.
     */
    private boolean needRetryReport() {
        return mAdInsideVideoInsertReporterItem != null && mAdInsideVideoInsertReporterItem.extraReportItem != null && mAdInsideVideoInsertReporterItem.extraReportItem.needRetryReport;
    }


    /**
     * Progress is measured from the anchor begin. With begin 10000 and end 30000 (duration 20000)
     * the bands are: first frame below 11000, then 15000..19000, 20000..24000, 25000..29000, and
     * the end band from 29000. The three quarter bands stop REPORT_TIME_MISS short of the next
     * quarter. Each early return sends at most one report per tick, so a band reached on the same
     * tick waits for the next tick.
     */
    public void doCheckPlayedPosition() {
        long timePlayed = mCurrentPlayPosition - mAnchorRangeBeginTime;
        long duration = mAnchorRangeEndTime - mAnchorRangeBeginTime;
        if (timePlayed < REPORT_TIME_MISS) {
            if (!isReporter0) {
                QAdLog.d(TAG, "首帧智慧点上报");
                doWisdomReport("1000003");
                isReporter0 = true;
                return;
            }
        } else {
            // Re-arming outside the band means seeking back into it sends its report again.
            isReporter0 = false;
        }
        if (timePlayed >= duration * 0.25 && timePlayed < (duration * 0.5 - REPORT_TIME_MISS)) {
            if (!isReporter25) {
                QAdLog.d(TAG, "25%-50%播放智慧点上报");
                doWisdomReport("1000004");
                isReporter25 = true;
                return;
            }
        } else {
            isReporter25 = false;
        }
        if (timePlayed >= duration * 0.5 && timePlayed < (duration * 0.75 - REPORT_TIME_MISS)) {
            if (!isReporter50) {
                QAdLog.d(TAG, "50%-75%播放智慧点上报");
                doWisdomReport("1000005");
                isReporter50 = true;
                return;
            }
        } else {
            isReporter50 = false;
        }
        if (timePlayed >= duration * 0.75 && timePlayed < (duration - REPORT_TIME_MISS)) {
            if (!isReporter75) {
                QAdLog.d(TAG, "75%-100%播放智慧点上报");
                doWisdomReport("1000006");
                isReporter75 = true;
                return;
            }
        } else {
            isReporter75 = false;
        }

        // Since the base treats positions up to end + CLICK_DELAY_TIME as in range, this band can
        // be hit on ticks just past the anchor end as well.
        if ((timePlayed >= duration - REPORT_TIME_MISS)) {
            if (!isReporter100) {
                doDp3reportCompleteAd(mDp3ReportWrapper);
                QAdLog.d(TAG, "末帧播放智慧点上报");
                doWisdomReport("1000007");
                isReporter100 = true;
            }
        } else {
            isReporter100 = false;
        }
    }


    @Override
    public void doExposureReport(AdReport adExposeReportItem) {
        // Does nothing until an item with an order has been parsed. The play offset is the
        // position relative to the anchor begin, cast to int.
        if (mAdInsideVideoInsertReporterItem != null && mAdInsideVideoInsertReporterItem.orderItem != null) {
            QAdStandardExposureReportInfo standardExposureReportItem = QAdStandardExposureReportInfo.createExposureInfo(adExposeReportItem, mAdInsideVideoInsertReporterItem.orderItem, 1000,
                    QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()), (int) (mCurrentPlayPosition - mAnchorRangeBeginTime));
            standardExposureReportItem.setNeedRetry(needRetryReport());
            standardExposureReportItem.sendReport(null);
            // v&r
            QAdVrExposedClickUtils.doVrOriginExposureReport(mAdInsideVideoInsertReporterItem.orderItem, mPlayerView, "whole_playbox_ad", null);

            if (getIAnchorAdListener() != null) {
                // Records mAnchorTime, not the current position, with the listener after both
                // reports are sent.
                getIAnchorAdListener().recordAnchorReported(mAnchorTime);
            }
        }
    }

    public Map<String, String> getExtraMap() {
        if (mAdInsideVideoInsertReporterItem != null && mAdInsideVideoInsertReporterItem.extraReportItem != null) {
            return mAdInsideVideoInsertReporterItem.extraReportItem.operationReportMap;
        }
        return null;
    }

    @Override
    public String getOrderId() {
        if (mAdInsideVideoInsertReporterItem != null && mAdInsideVideoInsertReporterItem.orderItem != null) {
            return mAdInsideVideoInsertReporterItem.orderItem.orderId;
        }
        return null;
    }

    @Override
    public boolean handlerAdRangeReportInfos() {
        mAdRangeReportInfos = getRangeReportInfo(mAdInsideVideoInsertReporterItem);
        return mAdRangeReportInfos != null;
    }

    @Override
    public boolean handlerAdResponse(AdAnchorItem anchorItem) {
        mAdInsideVideoInsertReporterItem = getAdResponse(anchorItem);
        if (mAdInsideVideoInsertReporterItem == null) {
            // Reports an exposure failure as soon as parsing yields nothing, before the base
            // notifies the listener to close the ad.
            onAdExposureFail(4, 0, null);
            return false;
        }
        return true;
    }

    @Override
    public boolean isMutexAd(QAdAnchorAdInfo adAnchor) {
        // Ignores its argument and returns the same value as shouldHideWholeSuperCorner.
        return mAdInsideVideoInsertReporterItem != null && mAdInsideVideoInsertReporterItem.shouldHideWholeSuperCorner;
    }

    @Override
    public void loadAd(ViewGroup playerView, AdAnchorItem anchorItem, QAdRequestInfo qAdRequestInfo) {
        // The whole base load, including onReceiveAd, finishes before the wrapper below is
        // assigned.
        super.loadAd(playerView, anchorItem, qAdRequestInfo);
        // The item can be non-null even when the range-report step failed, so the wrapper is still
        // built in that case.
        if (mAdInsideVideoInsertReporterItem == null) {
            return;
        }
        mDp3ReportWrapper = QAdAnchorReportDataWrapper.getDp3ReportWrapper(mAdInsideVideoInsertReporterItem.extraReportItem, mAdInsideVideoInsertReporterItem.orderItem, anchorItem, qAdRequestInfo);
    }

    @Override
    public void onInAnchorRange() {
        super.onInAnchorRange();
        // Runs after the base's event and exposure checks, so progress reports happen only on
        // in-range ticks.
        doCheckPlayedPosition();
    }


    @Override
    public boolean shouldHideWholeSuperCorner() {
        return mAdInsideVideoInsertReporterItem != null && mAdInsideVideoInsertReporterItem.shouldHideWholeSuperCorner;
    }


}

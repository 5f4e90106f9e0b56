/*
 * Sends a one-time empty-order report for an anchor ad once playback passes the anchor's start, or
 * on close otherwise. loadAd stores the anchor item, and handlerAdResponse decodes its template
 * payload into mAdInsideEmptyItem. Each doRepeatedWork tick records the furthest position seen.
 * Once the position passes rangeBegin, that tick triggers doReport. If no tick qualifies, closeAd
 * reports with the furthest position. doReport is synchronized and guarded by mHasReport, so only
 * the first call that finds a loaded order item sends anything.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevEvent;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevReport;
import com.tencent.qqlive.util.QAdAnchorDataHelper;

import java.util.HashMap;

/**
 * 空单上报。
 *
 * 广告播放到指定范围后上报
 *
 */
public class QAdEmptyOrderReportController extends QAdAnchorBaseController {

    private static final String TAG = "QAdEmptyOrderReportController";
    private static final String KEY_POSITION = "position";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_VID = "vid";

    private AdAnchorItem mAdAnchorItem;
    private AdAnchorPointItem mAdAnchorPointItem;
    private AdInsideEmptyItem mAdInsideEmptyItem;
    /**
     * Furthest position seen by doRepeatedWork. It starts at 0 and is used by closeAd when no
     * in-range tick has reported.
     */
    private long maxPosition;

    private boolean mHasReport;

    public QAdEmptyOrderReportController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    private void devReport(long duration, long position, String vid) {
        // Skips the diagnostic report unless the build config's chid is "0".
        if(!"0".equals(QADUtilsConfig.getBuildConfigInfo().getChid())){
            return;
        }
        // The diagnostic event is built and sent on a QAdThreadManager task, so the caller is not
        // blocked by it.
        QAdThreadManager.INSTANCE.execTask(() -> {
            QAdDevEvent devEvent = new QAdDevEvent.Builder()
                    .adEvent("QAdEmptyOrderReportController")
                    .reportHost("0")
                    .reportSample(false)
                    .build();

            HashMap<String, Object> params = new HashMap<>();
            params.put("ad_event", devEvent);
            params.put(KEY_DURATION, String.valueOf(duration));
            params.put(KEY_POSITION, String.valueOf(position));
            params.put(KEY_VID, vid);
            QAdDevReport.report(params);
        });
    }

    private synchronized void doReport(long moviePos) {
        if (mHasReport) {
            return;
        }

        // Returning here leaves mHasReport false, so a later call can still report once the
        // payload is loaded.
        if (mAdInsideEmptyItem == null || mAdInsideEmptyItem.orderItem == null) {
            return;
        }
        long duration = -999;
        if (mQAdVideoInfo != null) {
            // Integer division rounds the duration down to a whole thousand. For example, 125678
            // becomes 125000. Without video info it stays -999.
            duration = mQAdVideoInfo.getVideoDuration() / 1000 * 1000;
        }
        String vid = "-1";
        if (mQAdVideoInfo != null) {
            vid = mQAdVideoInfo.getVid();
        }

        QAdLog.i(TAG, "doReport() doEmptyItemReport() moviePos: " + moviePos + ", duration: " + duration);
        // Marked as reported before clamping and sending, so this attempt is never repeated.
        mHasReport = true;
        // Out-of-range positions first send a diagnostic report, then are clamped. For example,
        // 130000 with a duration of 125000 is reported as 125000, and -5 is reported as 0.
        if (moviePos < 0) {
            devReport(duration, moviePos, vid);
            moviePos = 0;
        } else if (moviePos > duration) {
            devReport(duration, moviePos, vid);
            moviePos = duration;
        }
        doEmptyItemReport(mAdInsideEmptyItem.orderItem, String.valueOf(moviePos));
    }

    @Override
    public void closeAd() {
        QAdLog.i(TAG, "closeAd()");
        super.closeAd();
        // Runs after the base close. If an in-range tick already reported, mHasReport makes this a
        // no-op.
        doReport(maxPosition);
    }

    private String getOrderId() {
        String orderId = null;
        if (mAdInsideEmptyItem != null && mAdInsideEmptyItem.orderItem != null) {
            orderId = mAdInsideEmptyItem.orderItem.orderId;
        }

        return orderId;
    }

    @Override
    public void doRepeatedWork(long moviePos) {
        QAdLog.i(TAG, "doRepeatedWork() moviePos: " + moviePos);
        if (maxPosition < moviePos) {
            maxPosition = moviePos;
        }
        if (isInPlayRange(moviePos)) {
            doReport(moviePos);
        }
    }

    public boolean isInPlayRange(long currentPosition) {
        // Only the start bound is checked, and it is exclusive. Any position greater than
        // rangeBegin counts, with no upper limit.
        return mAdAnchorPointItem != null && mAdInsideEmptyItem != null && currentPosition > mAdAnchorPointItem.rangeBegin;
    }

    @Override
    public QAdAnchorAdInfo getAnchorAdInfo() {
        // Type 22 identifies this ad. getOrderId may return null before the payload is decoded.
        return new QAdAnchorAdInfo(22, getOrderId(), mAnchorId);
    }

    @Override
    public void loadAd(ViewGroup contentViewGroup, AdAnchorItem adAnchorItem, QAdRequestInfo adRequestInfo) {
        super.loadAd(contentViewGroup, adAnchorItem, adRequestInfo);
        mAdAnchorItem = adAnchorItem;
        handlerAdResponse(adAnchorItem);
    }

    private void handlerAdResponse(AdAnchorItem adAnchorItem) {
        if (adAnchorItem == null) {
            QAdLog.i(TAG, "handlerAdResponse fail: anchorItem is null");
            return;
        }

        // The point item is stored even when the template lookup below fails. isInPlayRange still
        // stays false because mAdInsideEmptyItem is unset.
        mAdAnchorPointItem = adAnchorItem.pointItem;
        AdTempletItem adTempletItem = QAdAnchorDataHelper.getTempletItem(adAnchorItem.adType, adAnchorItem.templetItemList);
        if (adTempletItem == null) {
            QAdLog.i(TAG, "handlerAdResponse fail: templetItem is null");
            return;
        }

        mAdInsideEmptyItem = Utils.bytesToJce(adTempletItem.data, new AdInsideEmptyItem());
    }
}

/*
 * Forwards a feed ad player's lifecycle callbacks to FeedAdReport as numbered event types for the
 * bound ad. Three flags filter repeats. A start is reported once until pause, error, interrupt or
 * completion clears it, and a pause once until a start, resume, error, interrupt or completion
 * clears it. A completion is reported once until the next reported start. bindAdData must come
 * first: it sets the ad, registers the player event handler, reports, and resets the flags.
 */
package com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.report;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadfeed.report.FeedAdReport;
import com.tencent.qqlive.qadfeed.report.QAdFeedPlayerEventHandler;
import com.tencent.qqlive.qadfeed.report.QAdFeedUVPlayerEventHandlerCache;
import com.tencent.qqlive.qadreport.universal.UVPlayerEventListenerMgr;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;

public class QAdFeedPlayerReport {
    private static final String TAG = "QAdFeedPlayerReport";

    private AdFeedInfo mAdFeedInfo;

    private boolean mPlayerPause;
    private boolean mPlayerStart;
    private boolean mComplete;

    private QAdFeedPlayerEventHandler mQAdFeedPlayerEventHandler;

    /**
     * adFeedInfo must be non-null, since its order item is read for the event-7 report. The flags
     * are reset afterwards so the new ad's first start and completion are reported.
     */
    public void bindAdData(AdFeedInfo adFeedInfo) {
        mAdFeedInfo = adFeedInfo;
        mQAdFeedPlayerEventHandler = QAdFeedUVPlayerEventHandlerCache.getPlayerEventHandler(adFeedInfo);
        UVPlayerEventListenerMgr.get().register(adFeedInfo, mQAdFeedPlayerEventHandler);
        FeedAdReport.onEventReport(mAdFeedInfo, 7, 0L, 0, 0, adFeedInfo.order_item);
        reset();
    }
    /**
     * 播放结束
     */
    public void onPlayerCompleted(AdPlayerData data) {
        QAdLog.i(TAG, "onPlayerCompletedCallback");
        mPlayerPause = false;
        mPlayerStart = false;
        // The start and pause flags are cleared before this early return, so even a repeat
        // completion lets the next start be reported.
        if (mComplete) {
            return;
        }
        long displayTime = data.mDisplayTime;
        long totalTime = data.mTotalTime;
        long cTime = displayTime;

        // Clamps the display time to the total. Example: display 16000 with total 15000 reports
        // 15000.
        if (displayTime > totalTime) {
            cTime = totalTime;
        }
        QAdLog.i(TAG, "onPlayerCompletedCallback ,displayTime = "
                + displayTime + ", totalTime = " + totalTime
                + ", isVideoPlayFinish = " + data.isVideoPlayFinish);
        mComplete = true;

        FeedAdReport.onEventReport(mAdFeedInfo, 4, cTime, 0, 0,
                null, data.getVrUdfKv(4));
    }

    /**
     * 播放错误
     */
    public void onPlayerError(AdPlayerData data) {
        QAdLog.i(TAG, "onPlayerErrorCallback");
        mPlayerPause = false;
        mPlayerStart = false;
        //error 回调 子error 0 主error 播放时长
        FeedAdReport.onEventReport(mAdFeedInfo, 5, data.mCurrentTime,
                data.mErrorCode, 0, null, data.getVrUdfKv(5));
    }

    /**
     * 播放被打断
     */
    public void onPlayerInterrupt(AdPlayerData data) {
        QAdLog.i(TAG, "onPlayerInterrupt");
        mPlayerStart = false;
        mPlayerPause = false;
        FeedAdReport.onEventReport(mAdFeedInfo,
                9, data.mCurrentTime, 0, 0,
                null, data.getVrUdfKv(9));
    }

    /**
     * 播放暂停
     */
    public void onPlayerPause(AdPlayerData data) {
        QAdLog.i(TAG, "onPlayerPause");
        mPlayerStart = false;
        if (mPlayerPause) {
            return;
        }
        mPlayerPause = true;
        FeedAdReport.onEventReport(mAdFeedInfo, 2,
                data.mCurrentTime, 0, 0, null, data.getVrUdfKv(2));
    }

    /**
     * 播放恢复
     */
    public void onPlayerResumeCallback(AdPlayerData data) {
        QAdLog.i(TAG, "onPlayerResumeCallback");
        mPlayerPause = false;
        // The pause flag is cleared even for null data, so the next pause reports while this
        // resume does not.
        if (data == null) {
            return;
        }
        FeedAdReport.onEventReport(mAdFeedInfo, 3,
                data.mCurrentTime, 0, 0, null, data.getVrUdfKv(3));
    }

    /**
     * 播放开始
     */
    public void onPlayerStart(AdPlayerData data, boolean isReplay, boolean isAutoPlay) {
        QAdLog.i(TAG, "onPlayerStart");
        mPlayerPause = false;
        if (mPlayerStart) {
            return;
        }
        mPlayerStart = true;
        mComplete = false;
        // A replay reports type 8, otherwise type 1. Clearing mComplete lets this play's
        // completion be reported, and is_auto_play is added to the map returned by getVrUdfKv.
        int type = isReplay ? 8 : 1;
        Map<String, Object>  udfKv = data.getVrUdfKv(type);
        udfKv.put("is_auto_play", isAutoPlay ? "1" : "0");
        FeedAdReport.onEventReport(mAdFeedInfo, type,
                0L, 0, 0, null, udfKv);
    }

    /**
     * 播放进度更新
     */
    public void onPlayerUpdate(AdPlayerData data) {
        QAdLog.i(TAG, "onPlayerUpdate");
        // There is no flag check, so every progress update is reported.
        FeedAdReport.onEventReport(mAdFeedInfo, 6,
                data.mCurrentTime, 0, 0, null);
    }
    /**
     * Clears all three flags so the next start, pause and completion are each reported.
     */
    public void reset() {
        mComplete = false;
        mPlayerPause = false;
        mPlayerStart = false;
    }
}

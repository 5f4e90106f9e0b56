/*
 * Sends wisdom reports for one ad order as play progress reaches thresholds 0, 25, 50, 75 and 100,
 * on top of the playback reporting inherited from `QAdVRPlayReporter`. The order id is read once
 * from the `AdOrderItem` at construction. Progress events feed `reportPlayProgress`, which fires
 * each threshold at most once by using one flag per threshold. Play-state events clear those flags
 * on a restart from offset zero and on event id 4, so that the next pass reports every threshold
 * again.
 */
package com.tencent.qqlive.qadreport.universal.report;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 监听播放器事件进行播放进度上报，请看 onUpdatePlayProgress、onUpdatePlayState
 */
public class QAdGPUVPlayerEventReporter extends QAdVRPlayReporter {
    private static final String TAG = "GPFocusUVPlayerEventReporter";
    private boolean isPlayingMindReported0;
    private boolean isPlayingMindReported25;
    private boolean isPlayingMindReported50;
    private boolean isPlayingMindReported75;
    private boolean isPlayingMindReported100;
    public String mOderId;


    public QAdGPUVPlayerEventReporter(AdOrderItem adItem) {
        super(adItem);
        parseData(adItem);
    }

    private void parseData(AdOrderItem adItem) {
        if (adItem == null) {
            return;
        }
        // If the item is null, `mOderId` stays null, and that null is passed as is to every
        // report.
        mOderId = adItem.order_id;
    }

    private void reportPlayProgress(int playProgress) {
        // The checks add up rather than exclude each other. For example, a first progress of 60
        // fires the 0, 25 and 50 reports in one call and leaves 75 and 100 for later. A negative
        // progress fires nothing.
        if (playProgress >= 0 && !isPlayingMindReported0) {
            // 播放开始
            QAdAdxWisdomReporter.reportWisdom("81005", mOderId, "");
            QAdLog.d(TAG, "WisdomReportPlayProgress = 0");
            isPlayingMindReported0 = true;
        }
        if (playProgress >= 25 && !isPlayingMindReported25) {
            QAdAdxWisdomReporter.reportWisdom("81006", mOderId, "");
            QAdLog.d(TAG, "WisdomReportPlayProgress = 25");
            isPlayingMindReported25 = true;
        }
        if (playProgress >= 50 && !isPlayingMindReported50) {
            QAdAdxWisdomReporter.reportWisdom("81007", mOderId, "");
            QAdLog.d(TAG, "WisdomReportPlayProgress = 50");
            isPlayingMindReported50 = true;
        }
        if (playProgress >= 75 && !isPlayingMindReported75) {
            QAdAdxWisdomReporter.reportWisdom("81008", mOderId, "");
            QAdLog.d(TAG, "WisdomReportPlayProgress = 75");
            isPlayingMindReported75 = true;
        }
        if (playProgress >= 100 && !isPlayingMindReported100) {
            // 播放结束
            QAdAdxWisdomReporter.reportWisdom("81009", mOderId, "");
            QAdLog.d(TAG, "WisdomReportPlayProgress = 100");
            isPlayingMindReported100 = true;
        }
    }

    /**
     * Clearing every flag lets the next progress or state event fire each threshold again.
     */
    private void resetWisdomReportParams() {
        isPlayingMindReported0 = false;
        isPlayingMindReported25 = false;
        isPlayingMindReported50 = false;
        isPlayingMindReported75 = false;
        isPlayingMindReported100 = false;
    }

    @Override
    public void onUpdatePlayProgress(UVPlayerEvent event) {
        if (event == null) {
            return;
        }
        QAdLog.d(TAG, "onUpdatePlayProgress, progress = " + event.playProgress);
        reportPlayProgress(event.playProgress);
    }

    @Override
    public void onUpdatePlayState(UVPlayerEvent event) {
        // The parent's handling runs first and also receives a null event. Only this class's
        // threshold logic is skipped for null.
        super.onUpdatePlayState(event);
        if (event == null) {
            return;
        }
        switch (event.eventId) {
            // Event ids 1 and 8 clear the flags and report 0 at once, but only when `timeOffset`
            // is exactly 0. At any other offset the flags are kept.
            case 1:
            case 8:
                if (event.timeOffset == 0) {
                    // 重播
                    resetWisdomReportParams();
                    reportPlayProgress(0);
                }
                break;
            // The 100 report is sent only when `extraData` is non-null, but the flags are cleared
            // either way. A progress event that arrives afterwards therefore starts reporting
            // again from 0.
            case 4:
                if (event.extraData != null) {
                    // 播放结束
                    reportPlayProgress(100);
                }
                resetWisdomReportParams();
                break;
            // Any other event id leaves the flags untouched.
            default:
        }
    }
}

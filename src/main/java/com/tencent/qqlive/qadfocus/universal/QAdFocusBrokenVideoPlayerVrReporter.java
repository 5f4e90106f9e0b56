/*
 * Sends video-analytics play events for a focus ad's broken-video player, built from the ad order
 * item in the feed info. The constructor writes three fixed report keys into the inherited common
 * parameter map. reportPlayStart records a start time and sends a start event. reportPlayError and
 * reportPlayComplete later use that time to fill in the elapsed play time. Each public method
 * builds a UVPlayerEvent and hands it to the base class's onUpdatePlayState.
 */
package com.tencent.qqlive.qadfocus.universal;

import android.view.View;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadreport.universal.report.QAdVRPlayReporter;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;

import java.util.Map;

public class QAdFocusBrokenVideoPlayerVrReporter extends QAdVRPlayReporter {
    /**
     * These three values are written into the common parameters by initCommonParams, so every
     * event from this reporter carries them.
     */
    private static final String AD_BROKEN_VIDEO_REPORT_KEY_FST_VALUE = "2";
    private static final String AD_BROKEN_VIDEO_REPORT_KEY_SCD_VALUE = "9";
    private static final String AD_BROKEN_VIDEO_PLAY_MODE_VALUE = "62";

    /**
     * Wall-clock milliseconds set by reportPlayStart; it stays 0 until then, and finish events
     * then report a play time of 0.
     */
    private long mPlayStartTime;

    public QAdFocusBrokenVideoPlayerVrReporter(AdFeedInfo feedInfo) {
        super(UVFocusDataHelper.getFocusAdOrderItem(feedInfo));
        // Runs after super so that the inherited mVRPlayReportParams is available; if that map is
        // null the fixed keys are skipped.
        initCommonParams();
    }

    private Map<String, Object> getPlayCommonExtraParams(View playerView) {
        QAdVrReportParams params = new QAdVrReportParams.Builder()
                .addDefaultBusiness()
                .addParams(playerView == null ? null : QAdVideoReportUtils.paramsForView(playerView))
                .addParam("content_type_ad", 5)
                .build();
        return params.getReportParams();
    }

    private Map<String, Object> getPlayFinishExtraParams(View playerView) {
        Map<String, Object> params = getPlayCommonExtraParams(playerView);
        // Elapsed time since reportPlayStart, for example started at 1000 and finished at 4500
        // gives 3500; with no start recorded it is 0.
        long playTime = mPlayStartTime > 0 ? System.currentTimeMillis() - mPlayStartTime : 0;
        params.put("ad_playtime", String.valueOf(playTime));
        // The content play time is always reported as "0", while the elapsed value is used for
        // both the ad play time and the exit position.
        params.put("playtime", String.valueOf(0));
        params.put("ad_exit_position", String.valueOf(playTime));
        return params;
    }

    private void initCommonParams() {
        if (mVRPlayReportParams == null) {
            return;
        }
        mVRPlayReportParams.put("ad_reportkey_fst", AD_BROKEN_VIDEO_REPORT_KEY_FST_VALUE);
        mVRPlayReportParams.put("ad_reportkey_scd", AD_BROKEN_VIDEO_REPORT_KEY_SCD_VALUE);
        mVRPlayReportParams.put("ad_playmode", AD_BROKEN_VIDEO_PLAY_MODE_VALUE);
    }

    public void reportPlayStart(View playerView) {
        mPlayStartTime = System.currentTimeMillis();

        UVPlayerEvent event = new UVPlayerEvent();
        event.eventId = 1;
        event.extraVRParams = getPlayCommonExtraParams(playerView);
        onUpdatePlayState(event);
    }

    public void reportPlayError(View playerView, int failReason) {
        UVPlayerEvent event = new UVPlayerEvent();
        event.eventId = 5;
        event.failReason = failReason;
        event.extraVRParams = getPlayFinishExtraParams(playerView);
        onUpdatePlayState(event);
    }

    public void reportPlayComplete(View playerView) {
        UVPlayerEvent event = new UVPlayerEvent();
        event.eventId = 4;
        event.extraVRParams = getPlayFinishExtraParams(playerView);
        onUpdatePlayState(event);
    }
}

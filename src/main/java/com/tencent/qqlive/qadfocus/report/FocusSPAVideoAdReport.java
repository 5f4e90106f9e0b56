/*
 * Reports an SPA focus ad's playback state changes. START, PAUSE, RESUME, COMPLETE and ERROR each
 * map to a play type from FocusAdPlayerReportListener. Each is sent with the order's playback
 * report data, the event's time offset and its fail reason. Progress updates are ignored.
 */
package com.tencent.qqlive.qadfocus.report;

import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayReportParams;
import com.tencent.qqlive.qadreport.adplay.QAdPlayReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * @desc SPA焦点广告的的上报
 */
public class FocusSPAVideoAdReport extends FocusBaseVideoAdPlayReport {

    private static final String TAG = "FocusSPAVideoAdReport";

    public FocusSPAVideoAdReport(AdFocusOrderInfo orderInfo) {
        super(orderInfo);
    }

    private void onComplete(FocusAdPlayerEvent playerEvent) {
        // The event's failReason is sent for every state, not only for errors.
        reportPlayState(FocusAdPlayerReportListener.PLAY_TYPE_COMPLETE, playerEvent.timeOffset, playerEvent.failReason);
    }

    private void onError(FocusAdPlayerEvent playerEvent) {
        // Uses play type 6, not the event id 5.
        reportPlayState(FocusAdPlayerReportListener.PLAY_TYPE_ERROR, playerEvent.timeOffset, playerEvent.failReason);
    }

    private void onPause(FocusAdPlayerEvent playerEvent) {
        reportPlayState(FocusAdPlayerReportListener.PLAY_TYPE_PAUSE, playerEvent.timeOffset, playerEvent.failReason);
    }

    // 继续播放
    private void onResume(FocusAdPlayerEvent playerEvent) {
        reportPlayState(FocusAdPlayerReportListener.PLAY_TYPE_RESUME, playerEvent.timeOffset, playerEvent.failReason);
    }

    /**
     * START reports whatever the offset, unlike the GP report, which acts only at offset 0.
     */
    private void onStart(FocusAdPlayerEvent playerEvent) {
        reportPlayState(FocusAdPlayerReportListener.PLAY_TYPE_START, playerEvent.timeOffset, playerEvent.failReason);
    }

    private void reportPlayState(int playType, long timeOffset, int failReason) {
        // Ad fields come from the base constructor, so they are null here when the order had no
        // exposure item.
        PlayReportParams playReportParams = new PlayReportParams.Builder()
                .setAdPlayReport(mAdPlayReport)
                .setAdReportParams(mAdReportParams)
                .setAdReportKey(mAdReportKey)
                .setAdId(mAdId)
                .setAdPos(mAdPos)
                .setPlayType(playType)
                .setTimeOffset((int) timeOffset)
                .setFailReason(failReason)
                .build();
        QAdLog.d(TAG, "playReportState :" + playType);
        // A null result from createPlayInfo drops the state report silently.
        QAdPlayReportInfo playReportInfo = QAdPlayReportInfo.createPlayInfo(playReportParams);
        if (playReportInfo != null) {
            playReportInfo.sendReport(null);
        }
    }
    

    /**
     * Empty: SPA reporting here is driven only by state events.
     */
    @Override
    public void onUpdatePlayProgress(int progress) {

    }

    @Override
    public void onUpdatePlayState(FocusAdPlayerEvent playerEvent) {
        if (playerEvent == null) {
            return;
        }
        // Any other id, e.g. UPDATEPROGRESS, falls to default and sends nothing; the listener
        // routes only START through ERROR here.
        switch (playerEvent.eventId) {
            case FocusAdPlayerEvent.START: {
                onStart(playerEvent);
                break;
            }
            case FocusAdPlayerEvent.PAUSE: {
                onPause(playerEvent);
                break;
            }
            case FocusAdPlayerEvent.RESUME: {
                onResume(playerEvent);
                break;
            }
            case FocusAdPlayerEvent.COMPLETE: {
                onComplete(playerEvent);
                break;
            }
            case FocusAdPlayerEvent.ERROR: {
                onError(playerEvent);
                break;
            }
            default: {
                break;
            }
        }
    }
}

package com.tencent.qqlive.qadreport.universal.report.vr;

import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;

import java.util.Map;

/**
 * The video play report of a player event: start for start, resume and replay, pause for pause,
 * end for complete, error and stop; null for any other event.
 */
public class VRPlayReportFactory {

    public static IVRPlayReport newVRPlayReport(UVPlayerEvent playerEvent, Map<String, ?> orderReportParams) {
        if (playerEvent == null) {
            return null;
        }
        switch (playerEvent.eventId) {
            case UVPlayerEvent.PLAY_START:
            case UVPlayerEvent.PLAY_RESUME:
            case UVPlayerEvent.PLAY_REPLAY:
                return new VRStartPlayReport(playerEvent, orderReportParams);
            case UVPlayerEvent.PLAY_PAUSE:
                return new VRPausePlayReport(playerEvent, orderReportParams);
            case UVPlayerEvent.PLAY_COMPLETE:
            case UVPlayerEvent.PLAY_ERROR:
            case UVPlayerEvent.PLAY_STOP:
                return new VREndPlayReport(playerEvent, orderReportParams);
            default:
                return null;
        }
    }
}

package com.tencent.qqlive.qadreport.universal.report.vr;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;

import java.util.Map;

/**
 * End report (complete, error or stop) that sends the common parameters and, for an error, the
 * failure reason unless the event's parameters carry an error code.
 */
class VREndPlayReport extends BaseVRPlayReport {

    VREndPlayReport(@NonNull UVPlayerEvent playerEvent, Map<String, ?> extra) {
        super(playerEvent, extra);
    }

    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> params = createCommonParams();
        if (mPlayerEvent.eventId == UVPlayerEvent.PLAY_ERROR
                && !params.containsKey(Constants.VRReportKeys.ERROR_CODE)) {
            params.put(Constants.VRReportKeys.ERROR_CODE, String.valueOf(mPlayerEvent.failReason));
        }
        return params;
    }

    @Override
    public String getReportKey() {
        return "videoend_ad";
    }
}

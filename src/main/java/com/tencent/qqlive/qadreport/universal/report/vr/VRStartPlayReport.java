package com.tencent.qqlive.qadreport.universal.report.vr;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;

import java.util.Map;

/**
 * Start report (first start, resume or replay) that sends the common parameters.
 */
class VRStartPlayReport extends BaseVRPlayReport {

    VRStartPlayReport(@NonNull UVPlayerEvent playerEvent, Map<String, ?> extra) {
        super(playerEvent, extra);
    }

    @Override
    public Map<String, Object> getReportParams() {
        return createCommonParams();
    }

    @Override
    public String getReportKey() {
        return "videostart_ad";
    }
}

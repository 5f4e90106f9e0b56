/*
 * Builds the pause report for a player event, sending only the shared parameters from the base
 * class under the key videopause_ad.
 */
package com.tencent.qqlive.qadreport.universal.report.vr;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;

import java.util.Map;

class VRPausePlayReport extends BaseVRPlayReport {

    public VRPausePlayReport( @NonNull UVPlayerEvent playerEvent, Map<String, ?> extra) {
        super(playerEvent, extra);
    }

    @Override
    public Map<String, Object> getReportParams() {
        return createCommonParams();
    }

    @Override
    public String getReportKey() {
        return "videopause_ad";
    }
}

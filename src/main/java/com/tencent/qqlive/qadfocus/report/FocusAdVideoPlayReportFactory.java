/*
 * Chooses the play-report class from the order's video UI type: SPA_VIDEO_AD (0) gives
 * FocusSPAVideoAdReport, and GP_VIDEO_AD (1) gives FocusGPVideoAdReport.
 */
package com.tencent.qqlive.qadfocus.report;

import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFocusVideoInfo;

/**
 * @desc 视频广告播放上报的工厂类
 */
public class FocusAdVideoPlayReportFactory {


    public static final int SPA_VIDEO_AD = 0;

    public static final int GP_VIDEO_AD = 1;

    public static FocusBaseVideoAdPlayReport createPlayReport(AdFocusOrderInfo orderInfo) {
        FocusBaseVideoAdPlayReport playReport = null;
        if (orderInfo != null) {
            AdFocusVideoInfo videoInfo = orderInfo.videoInfo;
            if (videoInfo != null) {
                int videoUiType = videoInfo.videoUIType;
                if (videoUiType == SPA_VIDEO_AD) {
                    playReport = new FocusSPAVideoAdReport(orderInfo);
                } else if (videoUiType == GP_VIDEO_AD) {
                    playReport = new FocusGPVideoAdReport(orderInfo);
                }
            }
        }
        // Null when the order or its videoInfo is null, or when the type is another value such as
        // 2. The listener then keeps a null report and ignores later events.
        return playReport;
    }
}

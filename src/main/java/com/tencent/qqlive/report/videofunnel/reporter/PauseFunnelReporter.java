/*
 * Funnel reporter for pause-position ads; it supplies pause-specific event keys and fixed fst and
 * scd codes to the base reporter. reportPauseAdFunnel builds a fresh funnel info with the video
 * info, the view and a new UUID request id. It then calls reportCallSdk and after that
 * reportSendSSP with status 2 and fail reason 22. Both calls share one info, so both events carry
 * the same request id. The bidding and Pangle keys keep the base class's null defaults.
 */
package com.tencent.qqlive.report.videofunnel.reporter;

import android.view.View;

import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;

import java.util.Map;

/**
 * Description：处理暂停广告的漏斗上报信息功能
 */
public class PauseFunnelReporter extends BaseVideoFunnelReporter {
    public static void reportPauseAdFunnel(QAdVideoInfo qAdVideoInfo, View view) {
        VideoFunnelInfo funnelInfo = new VideoFunnelInfo();
        funnelInfo.setQAdVideoInfo(qAdVideoInfo);
        funnelInfo.setView(view);
        funnelInfo.setRequestId(AdCoreUtils.getUUID());

        BaseVideoFunnelReporter reporter = new PauseFunnelReporter();
        reporter.setFunnelInfo(funnelInfo);
        reporter.reportCallSdk();
        // Status 2 is neither 1 nor 4, so fail_reason 22 is included in this event.
        reporter.reportSendSSP(2, 22);
    }

    @Override
    public void addFstAndScdValue(Map<String, Object> params) {
        // These fixed codes are added to this reporter's call-SDK and send-SSP events.
        params.put("ad_reportkey_fst", 7);
        params.put("ad_reportkey_scd", 14);
    }

    @Override
    public String getCallSdkKey() {
        return "adfunnel_playbox_terminal_requestSDK_pausepost";
    }

    @Override
    public String getEmptyOrderExposeKey() {
        return "adfunnel_playbox_terminal_blankad_exposure_pausepost";
    }

    @Override
    public String getRealOrderExposeFailKey() {
        return "adfunnel_playbox_terminal_fail_exposure_pausepost";
    }

    @Override
    public String getReceivedSSPKey() {
        return "adfunnel_playbox_terminalSDK_receiverqst_ssp_pausepost";
    }

    @Override
    public String getSendSSPKey() {
        return "adfunnel_playbox_terminal_sendrqst_ssp_pausepost";
    }

}

/*
 * Provides the post-roll variant of the video funnel reporter. It returns a fixed report key for
 * each funnel stage and a fixed report key pair of 6 and 13. For the empty-exposure,
 * exposure-fail, SSP-send and SSP-received events, it adds the main video's played time and the
 * post-roll preload interval to the params map.
 */
package com.tencent.qqlive.report.videofunnel.reporter;

import com.tencent.qqlive.util.QAdInsideConfigHelper;

import java.util.Map;

public class PostVideoFunnelReporter extends BaseVideoFunnelReporter {
    /**
     * Adds nothing when the funnel info or its video info is null, so the map is left unchanged.
     * Multiplying by 1000L turns the interval into milliseconds in long arithmetic; for example, 5
     * becomes 5000.
     */
    private void addVideoRequestTime(Map<String, Object> params) {
        if (mFunnelInfo != null && mFunnelInfo.getQAdVideoInfo() != null) {
            // 请求广告时正片已播放的时长
            params.put("ad_actual_request_vid_time", mFunnelInfo.getQAdVideoInfo().getVideoPlayedTime());
            // 后贴预加载时长（毫秒）
            params.put("pre_request_time", QAdInsideConfigHelper.getPostrollLoadAdInterval() * 1000L);
        }
    }

    @Override
    public void addEmptyExposeExtraParams(Map<String, Object> params) {
        addVideoRequestTime(params);
    }

    @Override
    public void addExposeFailPExtraParams(Map<String, Object> params) {
        addVideoRequestTime(params);
    }

    @Override
    public void addFstAndScdValue(Map<String, Object> params) {
        // This is the same 6/13 pair that QAdFunnelReportUtils assigns to ad type 4.
        params.put("ad_reportkey_fst", 6);
        params.put("ad_reportkey_scd", 13);
    }

    @Override
    public void addReceivedSSPExtraParams(Map<String, Object> params) {
        addVideoRequestTime(params);
    }

    @Override
    public void addSendSSPExtraParams(Map<String, Object> params) {
        addVideoRequestTime(params);
    }

    @Override
    public String getCallSdkKey() {
        return "adfunnel_playbox_terminal_requestSDK_tailprepost";
    }

    @Override
    public String getEmptyOrderExposeKey() {
        return "adfunnel_playbox_terminal_blankad_exposure_tailprepost";
    }

    @Override
    public String getRealOrderExposeFailKey() {
        return "adfunnel_playbox_terminal_fail_exposure_tailprepost";
    }

    @Override
    public String getReceivedSSPKey() {
        return "adfunnel_playbox_terminalSDK_receiverqst_ssp_tailprepost";
    }

    @Override
    public String getSendSSPKey() {
        return "adfunnel_playbox_terminal_sendrqst_ssp_tailprepost";
    }
}

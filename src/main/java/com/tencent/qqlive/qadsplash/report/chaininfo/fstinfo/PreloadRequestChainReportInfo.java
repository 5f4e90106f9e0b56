/*
 * Marks the start of a preload request under the key
 * adsplash_preload_terminal_sendrqst_ssp_request. It adds no fields of its own, so the report
 * carries only the base fields with both timings at 0.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;

import java.util.Map;

/**
 * 终端开屏--预下载-发起请求
 *
 */

public class PreloadRequestChainReportInfo extends BaseFstChainReportInfo {

    public PreloadRequestChainReportInfo(String requestId) {
        super(requestId, SplashChainReportHelper.getAdReportCommonParams(), 0, 0);
    }

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_preload_terminal_sendrqst_ssp_request";
    }

    @Override
    public Map<String, Object> getChildReportParams() {
        // Returning null makes the parent merge nothing extra.
        return null;
    }
}

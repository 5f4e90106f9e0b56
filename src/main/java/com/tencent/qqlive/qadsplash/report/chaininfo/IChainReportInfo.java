package com.tencent.qqlive.qadsplash.report.chaininfo;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * One chain (funnel) report: the VR event key and its params.
 */
public interface IChainReportInfo {
    @NonNull
    String getReportKey();

    @NonNull
    Map<String, Object> getReportParams();
}

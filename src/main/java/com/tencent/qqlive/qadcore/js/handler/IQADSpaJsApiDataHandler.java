/*
 * Supplies the ad ids, report data, download item and page details that the landing-page SPA js
 * api needs; QADSpaJsApi holds one and can swap it at runtime.
 */
package com.tencent.qqlive.qadcore.js.handler;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;

/**
 * 落地页 SPA js 接口所需的广告数据，由承载页面提供。
 */
public interface IQADSpaJsApiDataHandler {
    String getAdId();

    String getAdPos();

    String getVrReportInfo();

    AdDownloadItem getAdDownloadItem();

    AdReport getEffectReport();

    String getReportKey();

    String getReportParams();

    int getFrom();

    String getPrIdentityKey();

    String getPrClickId();

    String getPrContextInfo();

    String getPrReportKey();

    String getPrReportParams();

    boolean isHalfPage();

    String getVid();
}

/*
 * Extends the SPA JS API data handler, so a single implementation serves both that handler's
 * callers and the web view's report fields below.
 */
package com.tencent.qqlive.qadcore.webview;

import com.tencent.qqlive.qadcore.js.handler.IQADSpaJsApiDataHandler;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;

/**
 * 广告 WebView 页面上报所需的广告数据，由承载页面的控制器提供。
 */
public interface IQAdWebReportDataHandler extends IQADSpaJsApiDataHandler {
    String getAdId();

    String getAdPos();

    String getReportKey();

    String getReportParams();

    /**
     * The Pr-prefixed getters form a second key and params set beside getReportKey and
     * getReportParams, with identity, context and click id added.
     */
    String getPrReportKey();

    String getPrReportParams();

    String getPrIdentityKey();

    String getPrContextInfo();

    String getPrClickId();

    int getFrom();

    String getVid();

    String getSoid();

    String getOid();

    AdReport getEffectReport();

    AdDownloadItem getAdDownloadItem();

    String getVrReportInfo();

    boolean isHalfPage();
}

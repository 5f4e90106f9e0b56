package com.tencent.qqlive.qadreport.webpage;

import android.view.View;

/**
 * Told the steps of an ad web page (its view and url, load start, progress, errors, refresh,
 * exit) so that it can report them.
 */
public interface IWebPageVrReportEventHandler {
    void setPageView(View page);

    void setWebUrl(String url);

    void onWebPageLoadStart();

    void onWebPageProgress(int progress);

    void onWebPageLoadError(int httpCode);

    void onWebPageRefresh();

    void onWebPageExit();
}

package com.tencent.qqlive.qadcore.webview.business;

import android.app.Activity;
import android.view.View;

import com.tencent.qqlive.qadcore.webview.IQAdWebView;

/**
 * The split page's web side as its controller drives it: the web view, load progress, copyright
 * line, URL and web-app page loads, and the dynamic page's view, data and fall back to H5.
 */
public interface IH5SplitWebView {
    Activity getActivity();

    IQAdWebView getIQAdWebView();

    void updateCopyRight(String copyRight);

    void updateProgress(int progress);

    void loadUrl(String url);

    void onDynamicAdCreated(View view);

    void updateDynamicAdData(String json);

    void downgradeToH5(String originalUrl, int downgradeReason);

    void openWebappPage(String openUrl);
}

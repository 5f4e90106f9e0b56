/*
 * Interface only. Page events carry a URL, a progress value or an error code, and both intercept
 * methods take just the URL and return their own engine's response class.
 */
package com.tencent.qqlive.qadcore.view;

import android.graphics.Bitmap;

/**
 * 落地页加载过程回调，以及对页面资源请求的拦截（系统 WebView 与 X5 各一种响应）。
 */
public interface AdCorePageInterceptListener {
    void onPageProgress(int progress);

    void onPageStarted(String url, Bitmap favicon);

    void onPageError(int errorCode);

    void onPageFinished(String url);

    void onPageRefresh();

    boolean shouldIntercept(String url);

    android.webkit.WebResourceResponse onSysWebInterceptRequest(String url);

    com.tencent.smtt.export.external.interfaces.WebResourceResponse onMttWebInterceptRequest(String url);
}

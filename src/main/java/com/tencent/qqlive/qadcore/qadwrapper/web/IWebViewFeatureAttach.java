package com.tencent.qqlive.qadcore.qadwrapper.web;

import com.tencent.qqlive.module.jsapi.webview.IWebViewFeature;

/**
 * Hands the implementer the IWebViewFeature it should act on.
 */
public interface IWebViewFeatureAttach {
    void attachWebView(IWebViewFeature webView);
}

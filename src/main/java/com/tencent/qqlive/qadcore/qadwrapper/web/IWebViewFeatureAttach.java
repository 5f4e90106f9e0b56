package com.tencent.qqlive.qadcore.qadwrapper.web;

import y7.JsWebViewTarget;

/**
 * Hands the implementer the JsWebViewTarget it should act on.
 */
public interface IWebViewFeatureAttach {
    void attachWebView(JsWebViewTarget jsWebViewTarget);
}

package com.tencent.qqlive.module.jsapi.api;

import com.tencent.qqlive.module.jsapi.webview.IWebViewFeature;

/**
 * Dispatches a page's bridge call (json) to the jsapi methods.
 */
public interface IJsCallJava {
    String call(IWebViewFeature feature, String json);

    void injectExtraJsApi(BaseJsApi extraJsApi);

    String getPreloadInterfaceJS();
}

package com.tencent.qqlive.module.jsapi.webview;

import android.content.Context;

/**
 * What the JS bridge needs from the web view that hosts a page.
 */
public interface IWebViewFeature {
    void addJavascriptInterface(Object object, String name);

    void callJSFunction(String function, String data);

    boolean canGoBack();

    void closeH5();

    Context getContext();

    int getTbsCoreVersion();

    String getUrl();

    void goBack();

    void hidden();

    boolean isTbsCore();

    void loadJavaScript(String javaScript);

    void publishEventToH5(String jsonParams);

    void reload();

    boolean setX5VideoParams(String key, Object data);

    void show();
}

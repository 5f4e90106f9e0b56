// Plain stand-in for the web view interface of the dynamic (Hippy) ad SDK
// (com.tencent.ams.dsdk.view.webview): the SDK is not here; only the members the host implements.
package com.tencent.ams.dsdk.view.webview;

import android.webkit.ValueCallback;

public interface DKHippyWebView {

    void addJavascriptInterface(Object object, String name);

    boolean canGoBack();

    boolean canGoForward();

    void evaluateJavaScript(String script, ValueCallback<String> resultCallback);

    String getUserAgent();

    void goBack();

    void goForward();

    void loadUrl(String url);

    void onDestroy();

    void registerWebViewEventListener(DKHippyWebViewEventListener listener);

    void reload();

    void setUserAgent(String userAgent);

    void stopLoading();

    interface DKHippyWebViewEventListener {
        void onPageStart(String url);

        void onPageFinished(String url);

        void onReceivedError(int errorCode, String description);

        void shouldOverrideUrlLoading(String url);
    }
}

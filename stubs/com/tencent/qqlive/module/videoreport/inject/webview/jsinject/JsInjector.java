// Plain stand-in for DT VideoReport's web page script injector (outside reporting SDK): web views
// report page starts and progress; with no reporting backend here, no script is injected.
package com.tencent.qqlive.module.videoreport.inject.webview.jsinject;

public class JsInjector {
    private static final JsInjector INSTANCE = new JsInjector();

    public static JsInjector getInstance() {
        return INSTANCE;
    }

    public void onPageStarted(Object webView) {
    }

    public void onProgressChanged(Object webView, int newProgress) {
    }
}

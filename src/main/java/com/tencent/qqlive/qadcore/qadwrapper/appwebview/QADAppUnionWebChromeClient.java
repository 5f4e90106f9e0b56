/*
 * Chrome client that passes page load progress first to the JS injector, then to the inherited
 * external client (or the superclass when none is set), and finally to a QADUnionReporter.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadcore.js.QADJsCallJava;
import com.tencent.qqlive.qadcore.union.QADUnionReporter;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class QADAppUnionWebChromeClient extends QADAppBaseWebChromeClient {
    private QADUnionReporter mReporter;

    public QADAppUnionWebChromeClient(QADJsCallJava qADJsCallJava, QADUnionReporter qADUnionReporter) {
        super(qADJsCallJava);
        this.mReporter = qADUnionReporter;
    }

    public void onProgressChanged(WebView webView, int newProgress) {
        JsInjector.getInstance().onProgressChanged(webView, newProgress);
        WebChromeClient webChromeClient = this.mExternClient;
        // An external client replaces the superclass progress handling rather than running
        // alongside it.
        if (webChromeClient != null) {
            webChromeClient.onProgressChanged(webView, newProgress);
        } else {
            super.onProgressChanged(webView, newProgress);
        }
        QADUnionReporter qADUnionReporter = this.mReporter;
        // The reporter receives each value only after the page callbacks above have run.
        if (qADUnionReporter != null) {
            qADUnionReporter.onWebPageProgress(newProgress);
        }
    }
}

/*
 * Reports WebView load progress to a union-ad reporter, after first telling JsInjector and then
 * either the external chrome client, when one is set, or the base class.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadcore.js.QADJsCallJava;
import com.tencent.qqlive.qadcore.union.QADUnionReporter;

public class QADAdCoreUnionWebChromeClient extends QADAdCoreBaseWebChromeClient {

    private QADUnionReporter mReporter;

    public QADAdCoreUnionWebChromeClient(QADJsCallJava jsCallJava, QADUnionReporter reporter) {
        super(jsCallJava);
        mReporter = reporter;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        JsInjector.getInstance().onProgressChanged(view, newProgress);
        // When an external client is present it replaces the base handling rather than adding to
        // it; the reporter is told in both cases.
        WebChromeClient externClient = mExternClient;
        if (externClient != null) {
            externClient.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
        if (mReporter != null) {
            mReporter.onWebPageProgress(newProgress);
        }
    }
}

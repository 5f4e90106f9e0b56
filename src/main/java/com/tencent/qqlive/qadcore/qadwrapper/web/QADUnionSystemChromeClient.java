/*
 * Chrome client for the Android system WebView that owns one QADSpaJsApi built from the given data
 * handler. It forwards web view attachment, activity pause and resume, and data-handler swaps to
 * that API. When the external client is an InjectedChromeClient, the API is injected into it. Page
 * progress goes to the JsInjector singleton before the parent class sees it.
 */
package com.tencent.qqlive.qadcore.qadwrapper.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.qqlive.module.jsapi.webclient.sys.InjectedChromeClient;
import com.tencent.qqlive.module.jsapi.webview.IWebViewFeature;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadcore.js.QADJsCallJava;
import com.tencent.qqlive.qadcore.js.handler.IQADSpaJsApiDataHandler;
import com.tencent.qqlive.qadcore.js.jsapi.QADSpaJsApi;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client.QADAdCoreUnionWebChromeClient;
import com.tencent.qqlive.qadcore.union.QADUnionReporter;

public class QADUnionSystemChromeClient extends QADAdCoreUnionWebChromeClient implements IWebViewFeatureAttach {
    private QADSpaJsApi mQADSpaJsApi;

    public QADUnionSystemChromeClient(QADJsCallJava callJava, IQADSpaJsApiDataHandler dataHandler, QADUnionReporter reporter) {
        super(callJava, reporter);
        // One instance serves for the client's lifetime, and each later external client gets this
        // same object.
        mQADSpaJsApi = new QADSpaJsApi(dataHandler);
    }

    @Override
    public void attachWebView(IWebViewFeature webView) {
        mQADSpaJsApi.attachWebView(webView);
    }

    public void onActivityPause() {
        // Pause maps to state value 1 and resume to 2, matching the smtt-based client.
        mQADSpaJsApi.notifyActivityState(1);
    }

    public void onActivityResume() {
        mQADSpaJsApi.notifyActivityState(2);
    }

    @Override
    public void setExternClient(WebChromeClient webChromeClient) {
        // The inherited field is written directly instead of through the parent setter, and
        // checkAddSpaJsApi then reads it back.
        this.mExternClient = webChromeClient;
        checkAddSpaJsApi();
    }

    public void updateDataHandler(IQADSpaJsApiDataHandler dataHandler) {
        mQADSpaJsApi.updateDataHandler(dataHandler);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // JsInjector gets the progress value before the parent implementation runs.
        JsInjector.getInstance().onProgressChanged(webView, newProgress);
        super.onProgressChanged(webView, newProgress);
    }

    private void checkAddSpaJsApi() {
        // Only an InjectedChromeClient receives the SPA API; null fails instanceof, so nothing is
        // injected.
        if (mExternClient instanceof InjectedChromeClient) {
            ((InjectedChromeClient) mExternClient).injectExtraJsApi(mQADSpaJsApi);
        }
    }
}

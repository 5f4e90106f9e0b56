/*
 * Chrome client for the smtt SDK WebView that owns one QADSpaJsApi built from the given data
 * handler. It forwards web view attachment, activity pause and resume, and data-handler swaps to
 * that API. It also injects the API into the external client whenever that client is an
 * MttInjectedChromeClient. Page progress goes to the JsInjector singleton before the parent class
 * sees it.
 */
package com.tencent.qqlive.qadcore.qadwrapper.web;

import com.tencent.qqlive.module.jsapi.webclient.mtt.MttInjectedChromeClient;
import com.tencent.qqlive.module.jsapi.webview.IWebViewFeature;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadcore.js.QADJsCallJava;
import com.tencent.qqlive.qadcore.js.handler.IQADSpaJsApiDataHandler;
import com.tencent.qqlive.qadcore.js.jsapi.QADSpaJsApi;
import com.tencent.qqlive.qadcore.qadwrapper.appwebview.QADAppUnionWebChromeClient;
import com.tencent.qqlive.qadcore.union.QADUnionReporter;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class QADUnionMqttChromeClient extends QADAppUnionWebChromeClient implements IWebViewFeatureAttach {
    private QADSpaJsApi mQADSpaJsApi;

    public QADUnionMqttChromeClient(QADJsCallJava callJava, IQADSpaJsApiDataHandler dataHandler, QADUnionReporter reporter) {
        super(callJava, reporter);
        // Created once per client, so every external client set later receives this same instance.
        mQADSpaJsApi = new QADSpaJsApi(dataHandler);
    }

    @Override
    public void attachWebView(IWebViewFeature webView) {
        mQADSpaJsApi.attachWebView(webView);
    }

    public void onActivityPause() {
        // Pause is sent as state 1 and resume as state 2.
        mQADSpaJsApi.notifyActivityState(1);
    }

    public void onActivityResume() {
        mQADSpaJsApi.notifyActivityState(2);
    }

    @Override
    public void setExternClient(WebChromeClient webChromeClient) {
        // The parent setter runs first, so checkAddSpaJsApi reads mExternClient after the parent
        // has stored what it keeps there.
        super.setExternClient(webChromeClient);
        checkAddSpaJsApi();
    }

    public void updateDataHandler(IQADSpaJsApiDataHandler dataHandler) {
        mQADSpaJsApi.updateDataHandler(dataHandler);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // The progress value reaches JsInjector before the parent handles it.
        JsInjector.getInstance().onProgressChanged(webView, newProgress);
        super.onProgressChanged(webView, newProgress);
    }

    private void checkAddSpaJsApi() {
        // Injection happens only for an MttInjectedChromeClient; a null or other client gets no
        // SPA API, and each new client set is checked again.
        if (mExternClient instanceof MttInjectedChromeClient) {
            ((MttInjectedChromeClient) mExternClient).injectExtraJsApi(mQADSpaJsApi);
        }
    }
}

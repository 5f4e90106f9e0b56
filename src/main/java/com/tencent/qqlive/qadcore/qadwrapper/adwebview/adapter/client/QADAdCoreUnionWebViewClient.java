/*
 * Adapts WebView callbacks for union ads onto a QADUnionWebViewController that the constructor
 * builds from the context, bridge, callback flag and reporter. Each lifecycle callback runs the
 * base class handling first and then forwards to the controller, passing the stored
 * AdWebViewWrapper instead of the raw WebView. Load, HTTP and SSL errors all reach the controller
 * through a single onPageError code, and render-process loss is reported as handled.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadcore.js.QADJsBridge;
import com.tencent.qqlive.qadcore.union.QADUnionReporter;
import com.tencent.qqlive.qadcore.union.QADUnionWebViewController;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;

public class QADAdCoreUnionWebViewClient extends QADAdCoreBaseWebViewClient {

    private QADUnionWebViewController mController;
    private AdWebViewWrapper mWebViewWrapper;

    public QADAdCoreUnionWebViewClient(Context context,
                                       QADJsBridge jsBridge,
                                       boolean supportNotifyUnionCallback,
                                       QADUnionReporter reporter,
                                       AdWebViewWrapper webViewWrapper) {
        // The base client is given the bridge's JS API container, so jsBridge must not be null.
        super(jsBridge.getJsApiContainer());
        mController = new QADUnionWebViewController(context, jsBridge, supportNotifyUnionCallback, reporter);
        // Kept so that every controller call gets the wrapper rather than the WebView the callback
        // receives.
        mWebViewWrapper = webViewWrapper;
    }

    @HookClass(scope = Scope.LEAF, value = "android.webkit.WebViewClient")
    @HookImpl(mayCreateSuper = true, value = "onRenderProcessGone")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.SafeWebViewClient")
    public static boolean com_tencent_qqlive_qadcore_qadwrapper_adwebview_adapter_client_QADAdCoreUnionWebViewClient_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onRenderProcessGone(QADAdCoreUnionWebViewClient client,
            WebView view, RenderProcessGoneDetail detail) {
        // 渲染进程退出后始终视为已处理
        client.QADAdCoreUnionWebViewClient__onRenderProcessGone$___twin___(view, detail);
        // Ignores the superclass result and reports the render-process loss as handled.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mController.onPageFinished(mWebViewWrapper, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // JsInjector sees the new page before the base class and the controller.
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
        mController.onPageStarted(mWebViewWrapper, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        mController.onPageError(errorCode);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // A null response reaches the controller as -1000; otherwise it gets the HTTP status, such
        // as 404.
        int errCode = errorResponse == null ? -1000 : errorResponse.getStatusCode();
        mController.onPageError(errCode);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        // A null SslError also maps to -1000; otherwise its primary error code is passed on.
        int errorCode = error == null ? -1000 : error.getPrimaryError();
        mController.onPageError(errorCode);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The base class decides first. The controller is asked only when the base class declines,
        // so a URL the base class handles never reaches the controller.
        boolean ret = super.shouldOverrideUrlLoading(view, url);
        if (!ret) {
            ret = mController.shouldOverrideUrlLoading(mWebViewWrapper, url);
        }
        return ret;
    }

    public boolean QADAdCoreUnionWebViewClient__onRenderProcessGone$___twin___(WebView view,
            RenderProcessGoneDetail detail) {
        // Direct superclass call, used by the static handler.
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Routes through the static handler, so this override returns true whatever the superclass
        // returns.
        return com_tencent_qqlive_qadcore_qadwrapper_adwebview_adapter_client_QADAdCoreUnionWebViewClient_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onRenderProcessGone(this,
                view, detail);
    }
}

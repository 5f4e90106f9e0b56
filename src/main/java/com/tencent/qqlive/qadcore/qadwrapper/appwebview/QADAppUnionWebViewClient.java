/*
 * Routes X5 WebView page events first through the base client and then to a
 * QADUnionWebViewController built in the constructor. Start, finish and URL-override events pass
 * the stored wrapper to the controller, and each error kind is reduced to one integer code.
 * Render-process-gone is handled by a static method carrying the weaver hook annotations. That
 * method calls the superclass handler and always reports the event as handled.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadcore.js.QADJsBridge;
import com.tencent.qqlive.qadcore.union.QADUnionReporter;
import com.tencent.qqlive.qadcore.union.QADUnionWebViewController;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class QADAppUnionWebViewClient extends QADAppBaseWebViewClient {

    private AdWebViewWrapper mWebViewWrapper;
    private QADUnionWebViewController mController;

    public QADAppUnionWebViewClient(Context context, QADJsBridge jsBridge, boolean isSupportX5,
                                    QADUnionReporter unionReporter, AdWebViewWrapper webViewWrapper) {
        super(jsBridge.getJsApiContainer());
        // The controller receives the context, bridge, X5 flag and reporter, while the wrapper is
        // kept here and passed in on each page event.
        mController = new QADUnionWebViewController(context, jsBridge, isSupportX5, unionReporter);
        mWebViewWrapper = webViewWrapper;
    }

    /**
     * The method is static so the hook annotations can target it, with the client passed in as
     * instance. The superclass result is discarded and true is always returned.
     */
    @HookImpl(value = "onRenderProcessGone", mayCreateSuper = true)
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.X5SafeWebViewClient")
    @HookClass(value = "com.tencent.smtt.sdk.WebViewClient", scope = Scope.LEAF)
    public static boolean onX5RenderProcessGone(QADAppUnionWebViewClient instance, WebView view, WebViewClient.RenderProcessGoneDetail detail) {
        instance.superOnRenderProcessGone(view, detail);
        return true;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        mController.onPageFinished(mWebViewWrapper, s);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        // The injector sees the page start before the base client and the controller do.
        JsInjector.getInstance().onPageStarted(webView);
        super.onPageStarted(webView, s, bitmap);
        mController.onPageStarted(mWebViewWrapper, s, bitmap);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        mController.onPageError(errorCode);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        // A null response yields -1000 instead of a status code, so the controller always receives
        // a value.
        mController.onPageError(webResourceResponse != null ? webResourceResponse.getStatusCode() : -1000);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        // A null SSL error also yields -1000, and SSL codes travel through the same onPageError
        // call as HTTP status codes.
        mController.onPageError(sslError != null ? sslError.getPrimaryError() : -1000);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        boolean overrideUrlLoading = super.shouldOverrideUrlLoading(webView, s);
        // The controller is consulted only when the base client declined. If super returns true,
        // true is returned and the controller never sees the URL; if super returns false, the
        // controller's answer is returned.
        return !overrideUrlLoading ? mController.shouldOverrideUrlLoading(mWebViewWrapper, s) : overrideUrlLoading;
    }

    /**
     * A static method cannot call super, so this bridge exposes the superclass handler to
     * onX5RenderProcessGone.
     */
    public boolean superOnRenderProcessGone(WebView view, WebViewClient.RenderProcessGoneDetail detail) {
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, WebViewClient.RenderProcessGoneDetail detail) {
        // This routes through the static method so the hooked path runs; the result is therefore
        // always true.
        return onX5RenderProcessGone(this, view, detail);
    }

}

/*
 * WebView client for MRAID ad pages that reports page start, finish, load errors and URL
 * navigation to the handler held by an AdCoreMraidWebViewHelper. It keeps the helper's loaded flag
 * in step with page state. Each page callback first runs the superclass behavior, then touches the
 * helper, and does nothing more when the helper or its handler is null. Render-process loss is
 * routed through the static onX5RenderProcessGone. That method calls the superclass handler
 * through superOnRenderProcessGone and returns true whatever that handler answered.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.graphics.Bitmap;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidWebViewHelper;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class QADAppMraidWebViewClient extends QADAppJsWebViewClient {

    /**
     * May be null; every callback checks it before use.
     */
    private AdCoreMraidWebViewHelper mAdCoreMraidWebViewHelper;

    public QADAppMraidWebViewClient(AdCoreJsBridge adCoreJsBridge, AdCoreMraidWebViewHelper adCoreMraidWebViewHelper, boolean isArticleJump) {
        super(adCoreJsBridge);
        this.mAdCoreMraidWebViewHelper = adCoreMraidWebViewHelper;
        // When isArticleJump is true, no rich-media H5 resources are installed, so cache
        // interception is skipped.
        if (!isArticleJump && QAdCommonConfigManager.shareInstance().getRichMediaConfig() != null) {
            setH5Resources(QAdCommonConfigManager.shareInstance().getRichMediaConfig().h5Resource);
        }
    }

    // Runs the original handler but always reports the render process loss as handled.
    @HookClass(scope = Scope.LEAF, value = "com.tencent.smtt.sdk.WebViewClient")
    @HookImpl(mayCreateSuper = true, value = "onRenderProcessGone")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.X5SafeWebViewClient")
    public static boolean onX5RenderProcessGone(QADAppMraidWebViewClient qADAppMraidWebViewClient, WebView webView, WebViewClient.RenderProcessGoneDetail renderProcessGoneDetail) {
        qADAppMraidWebViewClient.superOnRenderProcessGone(webView, renderProcessGoneDetail);
        return true;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        webView.setFocusableInTouchMode(true);
        AdCoreMraidWebViewHelper adCoreMraidWebViewHelper = this.mAdCoreMraidWebViewHelper;
        if (adCoreMraidWebViewHelper != null) {
            // Marked loaded before the handler is told, so the handler already sees the page as
            // loaded.
            adCoreMraidWebViewHelper.loaded = true;
            AdCoreMraidWebViewHelper.Handler handler = adCoreMraidWebViewHelper.handler;
            if (handler != null) {
                handler.webViewPageFinished(adCoreMraidWebViewHelper.mAdWebViewWrapper);
            }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        JsInjector.getInstance().onPageStarted(webView);
        super.onPageStarted(webView, url, bitmap);
        AdCoreMraidWebViewHelper adCoreMraidWebViewHelper = this.mAdCoreMraidWebViewHelper;
        if (adCoreMraidWebViewHelper != null) {
            // Cleared on each page start, so a new navigation counts as not loaded until its
            // onPageFinished.
            adCoreMraidWebViewHelper.loaded = false;
            AdCoreMraidWebViewHelper.Handler handler = adCoreMraidWebViewHelper.handler;
            if (handler != null) {
                handler.webViewPageStarted(adCoreMraidWebViewHelper.mAdWebViewWrapper);
            }
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        AdCoreMraidWebViewHelper adCoreMraidWebViewHelper = this.mAdCoreMraidWebViewHelper;
        if (adCoreMraidWebViewHelper != null) {
            AdCoreMraidWebViewHelper.Handler handler = adCoreMraidWebViewHelper.handler;
            if (handler != null) {
                handler.webViewReceivedError(adCoreMraidWebViewHelper.mAdWebViewWrapper, errorCode, description, failingUrl);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        AdCoreMraidWebViewHelper adCoreMraidWebViewHelper = this.mAdCoreMraidWebViewHelper;
        if (adCoreMraidWebViewHelper == null) {
            return false;
        }
        AdCoreMraidWebViewHelper.Handler handler = adCoreMraidWebViewHelper.handler;
        if (handler == null) {
            return false;
        }
        return handler.webViewShouldOverrideUrlLoading(adCoreMraidWebViewHelper.mAdWebViewWrapper, url);
    }

    /**
     * Gives the static hook method access to the superclass implementation, which a static method
     * cannot reach through super.
     */
    public boolean superOnRenderProcessGone(WebView webView, WebViewClient.RenderProcessGoneDetail renderProcessGoneDetail) {
        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    /**
     * Always returns true, because onX5RenderProcessGone ignores the superclass result.
     */
    public boolean onRenderProcessGone(WebView webView, WebViewClient.RenderProcessGoneDetail renderProcessGoneDetail) {
        return onX5RenderProcessGone(this, webView, renderProcessGoneDetail);
    }
}

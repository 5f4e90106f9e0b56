/*
 * Declares weaving rules that route WebView and X5 WebView load calls through WebViewHooker and
 * override onRenderProcessGone in WebViewClient subclasses. Each load rule gets the receiving view
 * with This.get() and does its bookkeeping. It then runs the original call with Origin.callVoid(),
 * so the bookkeeping comes first. The classes named in @Skip are excluded from these rules.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.webview;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import com.tencent.roc.weaver.base.Origin;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.This;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

public class WebViewWeaver {
    /**
     * For single-argument loadUrl, starts provider hooking for this view, records the URL, then
     * performs the original load.
     */
    @HookClass(value = "android.webkit.WebView", scope = Scope.ALL_SELF)
    @HookCaller(value = "loadUrl")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    public void onLoadUrl(String url) {
        WebView webView = This.get();
        WebViewHooker.startWebViewHook(webView);
        WebViewHooker.onLoadUrl(webView, url);
        Origin.callVoid();
    }

    /**
     * Same steps as the single-argument form; the headers are not recorded.
     */
    @HookClass(value = "android.webkit.WebView", scope = Scope.ALL_SELF)
    @HookCaller(value = "loadUrl")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    public void onLoadUrl(String url, Map<String, String> headers) {
        WebView webView = This.get();
        WebViewHooker.startWebViewHook(webView);
        WebViewHooker.onLoadUrl(webView, url);
        Origin.callVoid();
    }

    /**
     * baseUrl, not historyUrl, is recorded as the loaded URL; the data itself is not logged.
     */
    @HookClass(value = "android.webkit.WebView", scope = Scope.ALL_SELF)
    @HookCaller(value = "loadDataWithBaseURL")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    public void onLoadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        WebView webView = This.get();
        WebViewHooker.startWebViewHook(webView);
        WebViewHooker.onLoadUrl(webView, baseUrl);
        Origin.callVoid();
    }

    /**
     * loadData carries no URL, so this rule only starts hooking and records nothing.
     */
    @HookClass(value = "android.webkit.WebView", scope = Scope.ALL_SELF)
    @HookCaller(value = "loadData")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    public void onLoadData(String data, String mimeType, String encoding) {
        WebView webView = This.get();
        WebViewHooker.startWebViewHook(webView);
        Origin.callVoid();
    }

    /**
     * X5 loads are tracked and recorded as X5 but do not start the Android provider hook.
     */
    @HookClass(value = "com.tencent.smtt.sdk.WebView", scope = Scope.ALL_SELF)
    @HookCaller(value = "loadUrl")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    public void onX5LoadUrl(String url) {
        com.tencent.smtt.sdk.WebView webView = This.get();
        WebViewHooker.onX5LoadUrl(webView, url);
        Origin.callVoid();
    }

    @HookClass(value = "com.tencent.smtt.sdk.WebView", scope = Scope.ALL_SELF)
    @HookCaller(value = "loadUrl")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    public void onX5LoadUrl(String url, Map<String, String> headers) {
        com.tencent.smtt.sdk.WebView webView = This.get();
        WebViewHooker.onX5LoadUrl(webView, url);
        Origin.callVoid();
    }

    // 调用原实现后始终返回true，表示渲染进程退出已被处理
    @HookClass(value = "android.webkit.WebViewClient", scope = Scope.LEAF)
    @HookImpl(value = "onRenderProcessGone", mayCreateSuper = true)
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.SafeWebViewClient")
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        // Returning true tells the framework that the app handled the renderer exit, so the app
        // process is not killed as it would be on false; the original result is ignored.
        Origin.<Boolean>call().booleanValue();
        return true;
    }

    @HookClass(value = "com.tencent.smtt.sdk.WebViewClient", scope = Scope.LEAF)
    @HookImpl(value = "onRenderProcessGone", mayCreateSuper = true)
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.X5SafeWebViewClient")
    public boolean onX5RenderProcessGone(com.tencent.smtt.sdk.WebView x5WebView,
                                         WebViewClient.RenderProcessGoneDetail detail) {
        // Applies the same rule to X5 WebViewClient subclasses.
        Origin.<Boolean>call().booleanValue();
        return true;
    }
}

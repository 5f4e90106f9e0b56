/*
 * Bridges system WebView navigation events to a caller-supplied Handler as numbered messages. 2
 * means page started (with the URL), 1 means finished (with a page result and the progress), and 3
 * means error (with the code and a page result). 4, 12 or 10 mark URL loads this client takes
 * over. Every resource request first goes through WebAppManager, and useLocalPackage is recorded
 * in each page result. An optional WebViewClientCallback may handle SSL errors and decide which
 * URL loads are taken over. A crashed renderer is reported as handled through a static hook.
 */
package com.tencent.submarine.basic.webview.webclient.sys;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.modules.vb.tencentvideowebapp.WebAppManager;
import com.tencent.qqlive.modules.vb.tencentvideowebapp.bean.WebAppPageResult;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.webview.webclient.H5Utils;
import com.tencent.submarine.basic.webview.webclient.callback.WebViewClientCallback;

public class SysWebViewClient extends WebViewClient {

    private Handler mHandler;
    private boolean isReopenWithCurActivity;
    private boolean isOutWeb;
    private boolean useLocalPackage;
    private String userAgent;

    private WebViewClientCallback mWebViewClientCallback;

    private static final int HTTP_TIMEOUT_CONNECTION = 3000;
    private static final int HTTP_TIMEOUT_SOCKET = 5000;

    private static final String TAG = "WebViewClientSys";

    /**
     * The Handler must not be null: page start, finish, error and overridden URL loads all post to
     * it without a check.
     */
    public SysWebViewClient(Handler handler, boolean isOutWeb, boolean isReopenWithCurActivity, boolean useLocalPackage) {
        this.isOutWeb = isOutWeb;
        this.mHandler = handler;
        this.isReopenWithCurActivity = isReopenWithCurActivity;
        this.useLocalPackage = useLocalPackage;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Whatever the manager returns is used as the response; a null return lets WebView fetch
        // the request over the network itself.
        return WebAppManager.get().shouldInterceptRequestForSys(view, request);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        //如果是外链，注入Embed.js
        if (isOutWeb) {
            H5Utils.loadJavaScript(webView, "javascript:"
                    + "var newscript = document.createElement(\"script\"); newscript.src = \"https://cdn.example/js/Embed.js\"; document.body.appendChild(newscript);");
            QQLiveLog.i(TAG, "This is out web, injected javascript file Embed.js");
        }
        // 1: 页面加载完成
        Message m = mHandler.obtainMessage(1);
        // Error code 0 with an empty description marks a successful load. The URL and the current
        // useLocalPackage value go into the result, and arg1 holds the progress at finish time.
        m.obj = WebAppManager.get().buildPageResult(0, "", s, useLocalPackage, 0);
        m.arg1 = webView.getProgress();
        m.sendToTarget();
        QQLiveLog.i(TAG, "onPageFinished:" + s);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        JsInjector.getInstance().onPageStarted(webView);
        super.onPageStarted(webView, s, bitmap);
        // 2: 页面开始加载
        Message m = mHandler.obtainMessage(2);
        m.obj = s;
        m.sendToTarget();
        QQLiveLog.i(TAG, "onPageStarted:" + s);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (mWebViewClientCallback != null) {
            // A true return means the callback has already proceeded or cancelled through the
            // handler. Otherwise the parent's default runs, and it cancels the load.
            if (mWebViewClientCallback.onReceivedSslError(view, handler, error)) {
                return;
            }
        }
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String s, String s1) {
        super.onReceivedError(webView, errorCode, s, s1);
        // 3: 页面加载出错
        Message m = mHandler.obtainMessage(3);
        // In this overload s is the description and s1 the failing URL. The result pairs them with
        // the code, and the code is also copied into arg1.
        WebAppPageResult result = WebAppManager.get().buildPageResult(errorCode, s, s1, useLocalPackage, 0);
        m.arg1 = errorCode;
        m.obj = result;
        m.sendToTarget();
        QQLiveLog.i(TAG, "onReceivedError-errCode:" + errorCode + "  description:" + s + "  failingUrl:" + s1);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        QQLiveLog.i(TAG, "shouldOverrideUrlLoading:" + url);
        // The app takes the load over when no callback is set or the callback asks to interrupt.
        // Only a callback returning false lets WebView load the URL normally.
        if (mWebViewClientCallback == null || mWebViewClientCallback.shouldInterruptDefOverrideUrlLoad(url)) {
            Message m = mHandler.obtainMessage();
            m.obj = url;
            if (AppUtils.isHttpUrl(url)) {
                QQLiveLog.i(TAG, "isHttpUrl:" + url);
                // Example: a URL that AppUtils.isHttpUrl accepts is sent as 12 when the page
                // should reopen in the current activity and as 4 otherwise. Any URL it rejects is
                // sent as 10.
                if (isReopenWithCurActivity) {
                    m.what = 12;
                } else {
                    m.what = 4;
                }
            } else {
                QQLiveLog.i(TAG, "schema:" + url);
                m.what = 10;
            }
            m.sendToTarget();
            // True stops WebView from loading the URL; the message receiver decides what to open.
            return true;
        }
        QQLiveLog.i(TAG, "shouldInterruptDefOverrideUrlLoad:" + url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    // 渲染进程退出时调用父类处理后返回true，表示已处理，避免应用被终止
    @HookClass(scope = Scope.LEAF, value = "android.webkit.WebViewClient")
    @HookImpl(mayCreateSuper = true, value = "onRenderProcessGone")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.SafeWebViewClient")
    public static boolean handleRenderProcessGone(SysWebViewClient client, WebView view, RenderProcessGoneDetail detail) {
        // A static method cannot call super, so the parent behaviour is reached through the public
        // helper. Its return value is ignored and true is always reported.
        client.callSuperOnRenderProcessGone(view, detail);
        return true;
    }

    public boolean callSuperOnRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Routing the override through the static method gives both entry points the same
        // always-true result.
        return handleRenderProcessGone(this, view, detail);
    }

    /**
     * These setters only affect events that arrive after the call; for example, a page already
     * finished keeps the flags it was reported with.
     */
    public void setOutWeb(boolean isOuterWeb) {
        this.isOutWeb = isOuterWeb;
    }

    public void setUseLocalPackage(boolean useLocalPackage) {
        this.useLocalPackage = useLocalPackage;
    }

    public void setWebViewClientCallback(WebViewClientCallback callback) {
        mWebViewClientCallback = callback;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}

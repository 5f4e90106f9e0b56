/*
 * Page-lifecycle client for the SDK WebView that turns load events into Handler messages. Page
 * start, finish and error each post a message. URL navigations are posted as messages instead of
 * being loaded in place, unless the callback opts out. Finish and error messages carry a
 * WebAppManager page result built with the current useLocalPackage flag, and resource requests are
 * delegated to WebAppManager. The Handler is used without null checks, so it must be non-null.
 */
package com.tencent.submarine.basic.webview.webclient.mtt;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.modules.vb.tencentvideowebapp.WebAppManager;
import com.tencent.qqlive.modules.vb.tencentvideowebapp.bean.WebAppPageResult;
import com.tencent.qqlive.utils.AppUtils;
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
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.webview.webclient.H5Utils;
import com.tencent.submarine.basic.webview.webclient.callback.WebViewClientCallback;

public class MttWebViewClient extends WebViewClient {

    private static final String TAG = "WebViewClientMtt";

    private static final int HTTP_TIMEOUT_CONNECTION = 3000;
    private static final int HTTP_TIMEOUT_SOCKET = 5000;

    /**
     * When true, onPageFinished appends an extra script element to the loaded page.
     */
    private boolean isOutWeb;
    private Handler mHandler;
    private boolean isReopenWithCurActivity;
    private boolean useLocalPackage;
    private WebViewClientCallback mWebViewClientCallback;

    public MttWebViewClient(Handler handler, boolean isOutWeb, boolean isReopenWithCurActivity, boolean useLocalPackage) {
        super();
        this.isOutWeb = isOutWeb;
        this.mHandler = handler;
        this.isReopenWithCurActivity = isReopenWithCurActivity;
        this.useLocalPackage = useLocalPackage;
    }

    private boolean isX5WebView(WebView view) {
        return view != null && view.getX5WebViewExtension() != null;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.isOutWeb) {
            // Builds JavaScript that creates a script element for a remote Embed.js and appends it
            // to document.body. The javascript: prefix makes it run as code in the current page.
            final String javascript = "var newscript = document.createElement(\"script\"); " +
                    "newscript.src = \"https://cdn.example/js/Embed.js\";" +
                    " document.body.appendChild(newscript);";
            H5Utils.loadJavaScript(view, "javascript:" + javascript);
            QQLiveLog.i(TAG, "This is out web, injected javascript file Embed.js");
        }
        Message msg = mHandler.obtainMessage(1);
        // The result is built with error code 0 and an empty description, unlike onReceivedError,
        // which passes the real ones. arg1 carries the view's progress when loading finishes.
        msg.obj = WebAppManager.get().buildPageResult(0, "", url, useLocalPackage, 1);
        msg.arg1 = view.getProgress();
        msg.sendToTarget();
        QQLiveLog.i(TAG, "onPageFinished:" + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // JsInjector hears of the new page before the base class does. The URL then goes out as
        // message 2.
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
        Message msg = mHandler.obtainMessage(2);
        msg.obj = url;
        msg.sendToTarget();
        QQLiveLog.i(TAG, "onPageStarted:" + url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Message msg = mHandler.obtainMessage(3);
        // Message 3 carries the error code both in arg1 and inside the page result.
        WebAppPageResult result = WebAppManager.get().buildPageResult(errorCode, description, failingUrl, useLocalPackage, 1);
        msg.arg1 = errorCode;
        msg.obj = result;
        msg.sendToTarget();
        QQLiveLog.i(TAG, "onReceivedError-errCode:" + errorCode + "  description:" + description + "  failingUrl:" + failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // A true from the callback means it has dealt with the handler, so the base handling is
        // skipped. With no callback, or a false, the base class decides.
        if (mWebViewClientCallback == null || !this.mWebViewClientCallback.onReceivedSslError(webView, sslErrorHandler, sslError)) {
            // 默认实现
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    public void setOutWeb(boolean outWeb) {
        isOutWeb = outWeb;
    }

    public void setUseLocalPackage(boolean useLocalPackage) {
        this.useLocalPackage = useLocalPackage;
    }

    public void setWebViewClientCallback(WebViewClientCallback webViewClientCallback) {
        this.mWebViewClientCallback = webViewClientCallback;
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Every resource request goes to WebAppManager, and whatever it returns is passed straight
        // back, including null.
        return WebAppManager.get().shouldInterceptRequestForTbs(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        QQLiveLog.i(TAG, "shouldOverrideUrlLoading:" + url);
        // 用户可以选择不打断，走原生流程
        if (mWebViewClientCallback != null && !mWebViewClientCallback.shouldInterruptDefOverrideUrlLoad(url)) {
            QQLiveLog.i(TAG, "shouldInterruptDefOverrideUrlLoad:" + url);
            return super.shouldOverrideUrlLoading(webview, url);
        }
        Message msg = mHandler.obtainMessage();
        msg.obj = url;
        // Example: when isReopenWithCurActivity is true, a URL that AppUtils.isHttpUrl accepts
        // posts what=12, and otherwise what=4. Any other scheme posts what=10. Returning true
        // keeps the WebView from loading the URL itself.
        if (AppUtils.isHttpUrl(url)) {
            QQLiveLog.i(TAG, "isHttpUrl:" + url);
            if (isReopenWithCurActivity) {
                msg.what = 12;
            } else {
                msg.what = 4;
            }
        } else {
            QQLiveLog.i(TAG, "schema:" + url);
            msg.what = 10;
        }
        msg.sendToTarget();
        return true;
    }


    @HookClass(value = "com.tencent.smtt.sdk.WebViewClient",
            scope = Scope.LEAF)
    @HookImpl(value = "onRenderProcessGone",mayCreateSuper = true)
    @Skip(value = "com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.X5SafeWebViewClient")
    public static boolean onX5RenderProcessGone(MttWebViewClient webViewClient ,WebView view, WebViewClient.RenderProcessGoneDetail detail){
        webViewClient.superOnRenderProcessGone(view, detail);
        return true;
    }

    /**
     * Public bridge so that the static hook can reach the superclass implementation, which it
     * cannot call through super.
     */
    public boolean superOnRenderProcessGone(WebView view, WebViewClient.RenderProcessGoneDetail detail){
        return super.onRenderProcessGone(view, detail);
    }

    /**
     * Notify the host application that the WebView's render process has gone away.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Routes the normal override through the same static hook, so both paths behave the same
        // way.
        return onX5RenderProcessGone(this,view, detail);
    }
}

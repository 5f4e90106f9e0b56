/*
 * WebViewClient for the smtt WebView with the same event flow as HandlerWebViewClient. Page start,
 * finish and load errors go to mHandler as messages 2, 1 and 3 with the URL in obj. Out-of-app
 * pages get an extra script injected when they finish, and an optional WebViewClientCallback can
 * take over SSL errors and URL overrides. Unlike that class, the out-of-app flag and the callback
 * can be changed after construction through setters, and a local-package flag is kept. A helper
 * logs script and stylesheet request paths.
 */
package com.tencent.videolite.android.webview.webclient.mtt;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.webview.H5Utils;
import com.tencent.submarine.basic.webview.webclient.callback.WebViewClientCallback;

public class MttWebViewClient extends WebViewClient {

    public static final int HTTP_TIMEOUT_CONNECTION = 3000;
    public static final int HTTP_TIMEOUT_SOCKET = 5000;

    /**
     * 域名后缀
     */
    public static final String QQ_COM_SUFFIX = ".portal.example";
    private static final String TAG = "QQliveWebViewClient";
    /**
     * 接收页面事件消息的handler
     */
    private Handler mHandler = null;
    /**
     * 是否用当前activity重新打开
     */
    private boolean isReopenWithCurActivity = true;
    /**
     * 是否为外部网页，为真时注入Embed.js
     */
    private boolean isOutWeb = false;
    /**
     * 是否为本地包
     */
    private boolean isLocalPackage;

    /**
     * Stays null until setWebViewClientCallback is called; while null, SSL errors get the default
     * handling and every override takes the message path.
     */
    private WebViewClientCallback mWebViewClientCallback;

    public MttWebViewClient(Handler handler, boolean isoutweb, boolean reopenWithCurActivity) {
        this.isOutWeb = isoutweb;
        this.mHandler = handler;
        this.isReopenWithCurActivity = reopenWithCurActivity;
    }

    /**
     * Delegates to the three-argument constructor first, so the handler and both flags are set
     * before isLocalPackage.
     */
    public MttWebViewClient(Handler handler, boolean isoutweb, boolean reopenWithCurActivity, boolean isLocalPkg) {
        this(handler, isoutweb, reopenWithCurActivity);
        isLocalPackage = isLocalPkg;
    }

    /**
     * 处理SSL错误
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // A true result means the callback has handled the SslErrorHandler, so nothing else
        // happens here.
        if (mWebViewClientCallback != null && mWebViewClientCallback.onReceivedSslError(view, handler, error)) {

        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * 加载完成事件---发送加载完成的通知
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // isOutWeb is read at each page finish, so a setOutWeb call affects the next page that
        // completes.
        if (isOutWeb) {
            H5Utils.evaluateScript(view,
                "javascript:"
                    + "var newscript = document.createElement(\"script\"); "
                    + "newscript.src = \"http://static.portal.example/js/video/Embed.js\";"
                    + " document.body.appendChild(newscript);");
            LogUtil.warn(TAG, "This is out web, injected javascript file Embed.js");
        }
        // mHandler must be non-null, because every page event posts to it.
        Message msg = mHandler.obtainMessage(1);
        msg.obj = url;
        msg.sendToTarget();
        LogUtil.warn(TAG, "onPageFinished:" + url);
    }

    /**
     * 加载的事件---发送开始加载的消息
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Message msg = mHandler.obtainMessage(2);
        msg.obj = url;
        msg.sendToTarget();
        LogUtil.warn(TAG, "onPageStarted:" + url);
    }

    /**
     * 加载失败---发送失败加载的消息
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Message msg = mHandler.obtainMessage(3);
        msg.arg1 = errorCode;
        msg.obj = failingUrl;
        msg.sendToTarget();
        LogUtil.warn(TAG, "onReceivedError-errCode:" + errorCode + "  description:" + description + "  failingUrl:" + failingUrl);
    }

    /**
     * 跳转URL事件---发送打开新URL的事件
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        LogUtil.warn(TAG, "shouldOverrideUrlLoading:" + url);

        // The message path runs when no callback is set or the callback asks to interrupt. An
        // invalid URL is posted as message 10 and true blocks the load. A valid URL gets what set
        // to 12 or 4 by isReopenWithCurActivity, and loading is left to the superclass.
        if (mWebViewClientCallback == null || mWebViewClientCallback.shouldInterruptDefOverrideUrlLoad(url)) {
            Message msg = mHandler.obtainMessage();
            msg.obj = url;
            if (AppUtils.isValidUrl(url)) {
                if (isReopenWithCurActivity) {
                    msg.what = 12;
                } else {
                    msg.what = 4;
                }
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                msg.what = 10;
                msg.sendToTarget();
                return true;
            }
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public void setOutWeb(boolean isOutWeb) {
        this.isOutWeb = isOutWeb;

    }

    public void setIsLocalPackage(boolean isLocalPackage) {
        this.isLocalPackage = isLocalPackage;
    }

    private boolean isUrlNeedIntercept(WebView view, WebResourceRequest request) {


        return false;
    }

    /**
     * Logs only request paths ending in .js or .css, returning quietly on a null request, null Uri
     * or empty path. For example, a path ending in /app.css is logged with its host, while
     * /index.html is not.
     */
    private void logRequest(WebResourceRequest request) {
        if (request == null) {
            return;
        }
        Uri url = request.getUrl();
        if (url == null) {
            return;
        }
        String path = url.getPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (path.endsWith(".js") || path.endsWith(".css")) {
            LogUtil.warn(TAG, "resource url: " + url.getHost() + "/" + path);
        }
    }

    public void setWebViewClientCallback(WebViewClientCallback mWebViewClientCallback) {
        this.mWebViewClientCallback = mWebViewClientCallback;
    }
}

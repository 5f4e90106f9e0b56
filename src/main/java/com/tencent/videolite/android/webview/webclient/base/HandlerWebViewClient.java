/*
 * WebViewClient for the platform WebView that reports each page lifecycle event to a Handler as a
 * numbered Message, so the owner can react. It posts 2 when a page starts, 1 when it finishes and
 * 3 on a load error with the code in arg1; each carries the URL in obj. For out-of-app pages it
 * also injects an extra script tag each time a page finishes. An optional viewCallback gets the
 * first say over SSL errors and URL overrides.
 */
package com.tencent.videolite.android.webview.webclient.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.webview.H5Utils;
import com.tencent.submarine.basic.webview.webclient.callback.WebViewClientCallback;

/**
 * 基础WebViewClient
 */
public class HandlerWebViewClient extends WebViewClient {

    /**
     * Receives every event message and must be non-null before any page loads, since each callback
     * calls obtainMessage on it.
     */
    private Handler handler = null;
    /**
     * 是否用当前activity重新打开
     */
    private boolean reopenWithCurActivity = true;
    /**
     * 是否为外部网页，为真时注入Embed.js
     */
    private boolean isOutWeb = false;
    /**
     * While null, SSL errors get the superclass default and every URL override takes the message
     * path below.
     */
    private WebViewClientCallback viewCallback;

    public HandlerWebViewClient(Handler handler, boolean isoutweb, boolean reopenWithCurActivity) {
        this.isOutWeb = isoutweb;
        this.handler = handler;
        this.reopenWithCurActivity = reopenWithCurActivity;
    }

    /**
     * 处理SSL错误
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // A true result means the callback has dealt with the SslErrorHandler, so nothing more is
        // done here. Otherwise the superclass default runs.
        if (viewCallback != null && viewCallback.onReceivedSslError(view, handler, error)) {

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
        if (isOutWeb) {
            // Runs after super, once the page has finished. The script appends a new script
            // element to document.body and leaves the existing content as it is.
            H5Utils.evaluateScript(view, "javascript:"
                    + "var newscript = document.createElement(\"script\"); "
                    + "newscript.src = \"http://static.portal.example/js/video/Embed.js\";"
                    + " document.body.appendChild(newscript);");
            LogUtil.warn("QQliveWebViewClient", "This is out web, injected javascript file Embed.js");
        }
        Message msg = handler.obtainMessage(1);
        msg.obj = url;
        msg.sendToTarget();
        LogUtil.warn("QQliveWebViewClient", "onPageFinished:" + url);
    }

    /**
     * 加载的事件---发送开始加载的消息
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Message msg = handler.obtainMessage(2);
        msg.obj = url;
        msg.sendToTarget();
        LogUtil.warn("QQliveWebViewClient", "onPageStarted:" + url);
    }

    /**
     * 加载失败---发送失败加载的消息
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Message msg = handler.obtainMessage(3);
        msg.arg1 = errorCode;
        msg.obj = failingUrl;
        msg.sendToTarget();
        LogUtil.warn("QQliveWebViewClient", "onReceivedError-errCode:" + errorCode + "  description:" + description + "  failingUrl:" + failingUrl);
    }

    /**
     * 跳转URL事件---发送打开新URL的事件
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based overload adds nothing and defers to the superclass.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.warn("QQliveWebViewClient", "shouldOverrideUrlLoading:" + url);
        // The message path runs when no callback is set or the callback asks to interrupt default
        // handling. An invalid URL is posted as message 10 with the URL in obj, and true stops
        // WebView from loading it. A valid URL gets what set to 12 or 4 by reopenWithCurActivity,
        // and loading is left to the superclass.
        if (viewCallback == null || viewCallback.shouldInterruptDefOverrideUrlLoad(url)) {
            Message msg = handler.obtainMessage();
            msg.obj = url;
            if (AppUtils.isValidUrl(url)) {
                if (reopenWithCurActivity) {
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
}

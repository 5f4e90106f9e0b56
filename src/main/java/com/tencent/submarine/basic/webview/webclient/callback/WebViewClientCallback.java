/*
 * Hooks supplied by the caller that MttWebViewClient consults before its default handling of SSL
 * errors and URL loads.
 */
package com.tencent.submarine.basic.webview.webclient.callback;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * 由使用方实现后，再设置到WebViewClient中的回调。
 */
public interface WebViewClientCallback {

    /**
     * 返回的bool值含义和web原生的一致。
     *
     * @return true：不调用handler.cancel()，该页面继续加载；
     * false：调用handler.cancel()，该页面停止加载，为默认的处理方式
     */
    boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    /**
     * Same contract as the android.webkit overload above, but with the SDK's own WebView, handler
     * and error types. MttWebViewClient calls this overload.
     */
    boolean onReceivedSslError(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.export.external.interfaces.SslErrorHandler handler, com.tencent.smtt.export.external.interfaces.SslError error);

    /**
     * shouldOverrideUrlLoading方法，用户可以拦截掉，自行处理。
     *
     * @return true直接中断，走我们的处理; false不中断，走原生流程
     */
    boolean shouldInterruptDefOverrideUrlLoad(String url);
}

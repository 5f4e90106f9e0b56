// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: the system web view's client. Page start, progress-free finish, errors and URL overrides go to
// the loading listener as Messages (obj the URL, arg1 the error or HTTP status); the host's callback
// may take over a URL load or an SSL error.
package com.tencent.qqlive.modules.vb.webview.output.client;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.qqlive.modules.vb.webview.output.clientcallback.IVBWebViewClientCallback;
import com.tencent.qqlive.modules.vb.webview.output.listenner.IVBHtml5LoadingListener;

public class SysWebViewClient extends WebViewClient {
    private volatile IVBHtml5LoadingListener mLoadingListener;
    private volatile IVBWebViewClientCallback mClientCallback;
    private boolean mHasError;

    public void setLoadingListener(IVBHtml5LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setClientCallback(IVBWebViewClientCallback callback) {
        mClientCallback = callback;
    }

    private static Message message(String url, int arg1) {
        Message msg = Message.obtain();
        msg.obj = url;
        msg.arg1 = arg1;
        return msg;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        IVBWebViewClientCallback callback = mClientCallback;
        if (callback != null && !callback.shouldInterruptDefaultOverrideUrlLoading(url)) {
            return false;
        }
        IVBHtml5LoadingListener listener = mLoadingListener;
        if (listener == null) {
            return false;
        }
        if (URLUtil.isNetworkUrl(url) || URLUtil.isFileUrl(url)) {
            listener.onOverrideUrl(message(url, 0));
        } else {
            listener.onStartSpecialUrl(message(url, 0));
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mHasError = false;
        IVBHtml5LoadingListener listener = mLoadingListener;
        if (listener != null) {
            listener.onPageStarted(message(url, 0));
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        IVBHtml5LoadingListener listener = mLoadingListener;
        if (listener != null) {
            listener.onPageFinished(message(url, 0), !mHasError);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mHasError = true;
        IVBHtml5LoadingListener listener = mLoadingListener;
        if (listener != null) {
            listener.onReceiveError(message(failingUrl, errorCode));
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        IVBHtml5LoadingListener listener = mLoadingListener;
        if (listener != null && request != null && errorResponse != null) {
            listener.onReceivedHttpError(message(String.valueOf(request.getUrl()), errorResponse.getStatusCode()));
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        IVBWebViewClientCallback callback = mClientCallback;
        if (callback == null || !callback.onReceivedSslError(view, handler, error)) {
            handler.cancel();
        }
    }
}

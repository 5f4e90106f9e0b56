// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: the host's say on URL loading and SSL errors.
package com.tencent.qqlive.modules.vb.webview.output.clientcallback;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

public interface IVBWebViewClientCallback {
    boolean shouldInterruptDefaultOverrideUrlLoading(String url);

    boolean onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError);

    boolean onReceivedSslError(android.webkit.WebView webView, android.webkit.SslErrorHandler sslErrorHandler,
                               android.net.http.SslError sslError);
}

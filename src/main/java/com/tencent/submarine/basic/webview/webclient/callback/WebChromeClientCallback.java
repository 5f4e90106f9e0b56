/*
 * Lets a caller take over JavaScript alert dialogs. There is one method for the SDK WebView and
 * one for android.webkit.WebView.
 */
package com.tencent.submarine.basic.webview.webclient.callback;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

/**
 * 可以自定义JsAlert弹窗。
 */
public interface WebChromeClientCallback {

    boolean onMttJsAlert(WebView view, String url, String message, JsResult result);

    boolean onSysJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result);
}

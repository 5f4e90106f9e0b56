// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: the X5 web view's client; the stand-in never makes one.
package com.tencent.qqlive.modules.vb.webview.output.client;

public class MttWebViewClient extends com.tencent.smtt.sdk.WebViewClient {
}

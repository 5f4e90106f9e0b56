// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: the X5 web view's chrome client (the jsapi bridge's); the stand-in never makes one.
package com.tencent.qqlive.modules.vb.webview.output.client;

import com.tencent.qqlive.module.jsapi.webclient.mtt.MttInjectedChromeClient;

public class MttWebChromeClient extends MttInjectedChromeClient {
}

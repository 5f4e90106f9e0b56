// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: adds nothing to a URL (the SDK's remote CGI decoration is not here).
package com.tencent.qqlive.modules.vb.webview.output;

public class VBWebViewEnvWrapper {
    public static String decorateUrl(String url) {
        return url;
    }
}

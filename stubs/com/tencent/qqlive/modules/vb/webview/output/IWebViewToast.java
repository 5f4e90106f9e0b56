// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: the host's toast.
package com.tencent.qqlive.modules.vb.webview.output;

public interface IWebViewToast {
    void showToast(String msg);
}

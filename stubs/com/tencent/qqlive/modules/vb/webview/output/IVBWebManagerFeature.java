// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: what the page manager offers its host.
package com.tencent.qqlive.modules.vb.webview.output;

public interface IVBWebManagerFeature {
    int getWebScrollY();

    void stopLoading();
}

// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: the page's vertical scroll.
package com.tencent.qqlive.modules.vb.webview.output.listenner;

public interface IVBScrollYChangedListener {
    void onScrollYChanged(int scrollY);
}

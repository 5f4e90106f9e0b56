// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: the host's log.
package com.tencent.qqlive.modules.vb.webview.output;

public interface IVBWebViewLog {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable e);
}

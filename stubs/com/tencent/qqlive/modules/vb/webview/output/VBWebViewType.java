// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: the web core kinds.
package com.tencent.qqlive.modules.vb.webview.output;

public enum VBWebViewType {
    WEB_VIEW_SYSTEM_CORE,
    WEB_VIEW_X5_CORE
}

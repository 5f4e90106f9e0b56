// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: the
// host's environment (settings, paths, cookies); the stand-in web view reads none of it.
package com.tencent.qqlive.modules.vb.webview.output;

public interface IVBWebViewEnv {
    String getAppVersionName();
}

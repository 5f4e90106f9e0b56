// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: a host callback the stand-in never calls.
package com.tencent.qqlive.modules.vb.webview.output.clientcallback;

public interface IVBWebFileUploadInterface {
}

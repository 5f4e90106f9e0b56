// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: page load events, each as a Message (obj the URL or title, arg1 the progress or code).
package com.tencent.qqlive.modules.vb.webview.output.listenner;

import android.os.Message;

public interface IVBHtml5LoadingListener {
    void onPageStarted(Message msg);

    void onReceivedHttpError(Message msg);

    void onPageLoadProgress(Message msg);

    void onPageFinished(Message msg, boolean succeed);

    void onOverrideUrl(Message msg);

    void onPageRetry(Message msg);

    void onReceiveTitle(Message msg);

    void onStartSpecialUrl(Message msg);

    void onReceiveError(Message msg);
}

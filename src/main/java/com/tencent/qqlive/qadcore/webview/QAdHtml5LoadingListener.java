package com.tencent.qqlive.qadcore.webview;

import android.os.Message;

/**
 * The ad page controllers' loading listener: every page event is ignored unless a controller
 * overrides it, and URLs are left to the web view (false).
 */
public abstract class QAdHtml5LoadingListener extends IQAdHtml5LoadingListener {

    @Override
    public boolean onOverrideWebUrl(Message msg) {
        return false;
    }

    @Override
    public boolean onStartSpecialWebUrl(Message msg) {
        return false;
    }

    @Override
    public void onPageStarted(Message msg) {
    }

    @Override
    public void onReceivedHttpError(Message msg) {
    }

    @Override
    public void onPageLoadProgress(Message msg) {
    }

    @Override
    public void onPageFinished(Message msg, boolean succeed) {
    }

    @Override
    public void onPageRetry(Message msg) {
    }

    @Override
    public void onReceiveTitle(Message msg) {
    }

    @Override
    public void onReceiveError(Message msg) {
    }
}

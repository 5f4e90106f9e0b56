package com.tencent.qqlive.qadcore.webview;

import android.os.Message;

import com.tencent.qqlive.modules.vb.webview.output.listenner.IVBHtml5LoadingListener;

/**
 * A page-load listener of the ad web views that can take over a URL: the web view's override and
 * special-URL events come to {@link #onOverrideWebUrl} and {@link #onStartSpecialWebUrl}, whose
 * answer true means the listener handled the URL.
 */
public abstract class IQAdHtml5LoadingListener implements IVBHtml5LoadingListener {

    public abstract boolean onOverrideWebUrl(Message msg);

    public abstract boolean onStartSpecialWebUrl(Message msg);

    @Override
    public void onOverrideUrl(Message msg) {
        onOverrideWebUrl(msg);
    }

    @Override
    public void onStartSpecialUrl(Message msg) {
        onStartSpecialWebUrl(msg);
    }
}

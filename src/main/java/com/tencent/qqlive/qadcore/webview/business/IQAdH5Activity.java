package com.tencent.qqlive.qadcore.webview.business;

import android.app.Activity;

import com.tencent.qqlive.qadcore.webview.IQAdWebView;

/**
 * The screen an ad H5 page controller drives: its web view, title, load progress and the
 * copyright line naming the page's host.
 */
public interface IQAdH5Activity {
    Activity getActivity();

    IQAdWebView getQAdWebView();

    void updateCopyRight(String copyRight);

    void updateProgress(int progress);

    void updateTitle(String title);
}

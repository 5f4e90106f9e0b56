/*
 * Receives scroll changes from ObservableWebView as deltas: new offset minus old offset.
 */
package com.tencent.qqlive.module.jsapi.webview;

public interface ScrollChangedCallback {

    void onScrolled(int dx, int dy);

}

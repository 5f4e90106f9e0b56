package com.tencent.qqlive.module.jsapi.webview;

/**
 * Told how far the page scrolled since the last change.
 */
public interface OnScrollChangedCallback {
    void onScroll(int dx, int dy);
}

/*
 * Observer for over-scroll requests; ObservableWebView passes it the same arguments as
 * overScrollBy and ignores its boolean result.
 */
package com.tencent.qqlive.module.jsapi.webview;

public interface ScrollByCallback {

    boolean onOverScrollBy(int deltaX, int deltaY,
                           int scrollX, int scrollY,
                           int scrollRangeX, int scrollRangeY,
                           int maxOverScrollX, int maxOverScrollY,
                           boolean isTouchEvent);
}

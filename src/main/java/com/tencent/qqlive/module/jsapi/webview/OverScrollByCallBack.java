package com.tencent.qqlive.module.jsapi.webview;

/**
 * Told of each over-scroll of the page, with the arguments of View.overScrollBy.
 */
public interface OverScrollByCallBack {
    void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                      int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
}

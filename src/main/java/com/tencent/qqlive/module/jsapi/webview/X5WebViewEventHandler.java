/*
 * Forwards each view callback from the X5 web core to the matching tbs_ method of one
 * CustomMttWebView: touch dispatch, interception and handling, over-scroll, scroll changes and
 * computeScroll. Boolean callbacks return the web view's answer unchanged, so the web view decides
 * whether the core treats an event as consumed. The handler keeps no state besides its target
 * view.
 */
package com.tencent.qqlive.module.jsapi.webview;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;

/**
 * Hands the X5 core's view callbacks on to the tbs_ methods of its CustomMttWebView.
 */
public class X5WebViewEventHandler extends ProxyWebViewClientExtension {
    /**
     * Set once in the constructor, so one handler serves exactly one web view for its whole life.
     */
    private final CustomMttWebView mWebView;

    public X5WebViewEventHandler(CustomMttWebView webView) {
        mWebView = webView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        return mWebView.tbs_onTouchEvent(event, view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event, View view) {
        return mWebView.tbs_onInterceptTouchEvent(event, view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        return mWebView.tbs_dispatchTouchEvent(event, view);
    }

    /**
     * All nine scroll arguments and the view go through in the same order; the core sees whatever
     * tbs_overScrollBy returns.
     */
    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return mWebView.tbs_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent, view);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        mWebView.tbs_onScrollChanged(l, t, oldl, oldt, view);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        mWebView.tbs_onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
    }

    @Override
    public void computeScroll(View view) {
        mWebView.tbs_computeScroll(view);
    }
}

// Plain stand-in for the X5 (TBS) web engine SDK: with no X5 core here, it hands on to android.webkit.
// Only an X5 core calls these back; with the system web view they are never called.
package com.tencent.smtt.export.external.extension.proxy;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;

import java.util.HashMap;

public abstract class ProxyWebViewClientExtension {
    public boolean onTouchEvent(MotionEvent event, View view) {
        return false;
    }

    public boolean onInterceptTouchEvent(MotionEvent event, View view) {
        return false;
    }

    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        return false;
    }

    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                boolean isTouchEvent, View view) {
        return false;
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
    }

    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
    }

    public void computeScroll(View view) {
    }

    public void onHitTestResultForPluginFinished(IX5WebViewExtension extension,
                                                 IX5WebViewBase.HitTestResult hitTestResult, Bundle bundle) {
    }

    public Object onMiscCallBack(String method, Bundle bundle) {
        return null;
    }

    public void onPrepareX5ReadPageDataFinished(IX5WebViewExtension extension, HashMap<String, String> pageData) {
    }

    public void onPromptNotScalable(IX5WebViewExtension extension) {
    }

    public void onPromptScaleSaved(IX5WebViewExtension extension) {
    }

    public void onX5ReadModeAvailableChecked(HashMap<String, String> result) {
    }
}

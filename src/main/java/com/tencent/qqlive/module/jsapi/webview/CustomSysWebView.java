/*
 * System WebView with the same extras as the X5 view: it removes the same three JavaScript
 * interfaces on construction and reports scroll deltas and overscroll arguments to callbacks when
 * they are set. It also notifies a touch listener if one is set and remembers the last touch
 * position for getTouchPoint.
 */
package com.tencent.qqlive.module.jsapi.webview;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtWebView;

public class CustomSysWebView extends DtWebView {
    private OnScrollChangedCallback mOnScrollChangedCallback;
    private OverScrollByCallBack mScrollByCallBack;
    private OnTouchListener mOnTouchListener = null;
    /**
     * Last touch position, set in onTouchEvent; it reads (0, 0) until the first event.
     */
    private int touchX, touchY;

    public CustomSysWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        removeSearchBox();
    }

    public CustomSysWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        removeSearchBox();
    }

    public CustomSysWebView(Context context) {
        super(context);
        removeSearchBox();
    }

    /**
     * Exceptions while removing the interfaces are printed and ignored so the constructor still
     * finishes.
     */
    private void removeSearchBox() {
        try {
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addOnTouchListener(OnTouchListener onTouchListener) {
        this.mOnTouchListener = onTouchListener;
    }

    public Point getTouchPoint() {
        return new Point(touchX, touchY);
    }

    @Override
    public void onScrollChanged(int i, int i2, int i3, int i4) {
        super.onScrollChanged(i, i2, i3, i4);
        if (this.mOnScrollChangedCallback != null) {
            // Reports new minus old scroll position, e.g. i=0, i2=140, i3=0, i4=100 gives
            // onScroll(0, 40).
            this.mOnScrollChangedCallback.onScroll(i - i3, i2 - i4);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The listener sees the event first, but its result is ignored; the coordinates are then
        // truncated to int and default handling decides the return value.
        if (this.mOnTouchListener != null) {
            this.mOnTouchListener.onTouch(this, motionEvent);
        }
        this.touchX = (int) motionEvent.getX();
        this.touchY = (int) motionEvent.getY();
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean overScrollBy(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, boolean z) {
        // Observer only: the super call runs regardless and its result is returned.
        if (this.mScrollByCallBack != null) {
            this.mScrollByCallBack.overScrollBy(i, i2, i3, i4, i5, i6, i7, i8, z);
        }
        return super.overScrollBy(i, i2, i3, i4, i5, i6, i7, i8, z);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        this.mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public void setScrollByCallBack(OverScrollByCallBack scrollByCallBack) {
        this.mScrollByCallBack = scrollByCallBack;
    }
}

/*
 * Web view on the X5 engine that, when built, registers an X5WebViewEventHandler as its client
 * extension and removes three named JavaScript interfaces. Each tbs_ method forwards to its super_
 * counterpart. The scroll, touch and overscroll ones first notify a callback or listener if one is
 * set, and the touch one also records the position that getTouchPoint returns. In debug builds
 * drawChild draws a label saying whether the X5 core or the system core is active.
 */
package com.tencent.qqlive.module.jsapi.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.module.jsapi.utils.JSApiUtils;
import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtX5WebView;
import com.tencent.smtt.sdk.WebView;

public class CustomMttWebView extends DtX5WebView {
    private static final String TAG = "MttWebView";
    private OnScrollChangedCallback mOnScrollChangedCallback;
    private OverScrollByCallBack mScrollByCallBack;
    private OnTouchListener mOnTouchListener = null;
    /**
     * Last touch position in view pixels, truncated to int by tbs_onTouchEvent; both stay 0 until
     * the first touch event arrives.
     */
    private int touchX, touchY;

    public CustomMttWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Each of the three constructors registers a new handler bound to this view and then
        // strips the interfaces, so every creation path sets the view up the same way.
        setWebViewClientExtension(new X5WebViewEventHandler(this));
        removeSearchBox();
    }

    public CustomMttWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setWebViewClientExtension(new X5WebViewEventHandler(this));
        removeSearchBox();
    }

    public CustomMttWebView(Context context) {
        super(context);
        setWebViewClientExtension(new X5WebViewEventHandler(this));
        removeSearchBox();
    }

    /**
     * Any exception while removing the interfaces is printed and swallowed, so construction still
     * completes.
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

    /**
     * Holds a single listener: a later call replaces the earlier one, and null turns notification
     * off.
     */
    public void addOnTouchListener(OnTouchListener onTouchListener) {
        this.mOnTouchListener = onTouchListener;
    }

    @Override
    public boolean drawChild(Canvas canvas, View view, long j) {
        // Debug only: the child is drawn first so the label lands on top, and the super result is
        // still returned. The text is half-transparent red at 24px, with its baseline at (10, 50),
        // wrapped in canvas save/restore.
        if (JSApiUtils.isDebug) {
            boolean drawChild = super.drawChild(canvas, view, j);
            String str;
            canvas.save();
            Paint paint = new Paint();
            paint.setColor(0x7fff0000);
            paint.setTextSize(24.0f);
            paint.setAntiAlias(true);
            // A non-null X5 extension means the X5 core is loaded, so its core and SDK versions
            // are shown; otherwise the label reports the system core.
            if (getX5WebViewExtension() != null) {
                str = "MttInfo: X5 Core:" + WebView.getTbsCoreVersion(getContext()) + " SDK:" + WebView.getTbsSDKVersion(getContext());
            } else {
                str = "MttInfo: Sys Core";
            }
            canvas.drawText(str, 10, 50, paint);
            canvas.restore();
            return drawChild;
        }
        return super.drawChild(canvas, view, j);
    }

    /**
     * Builds a new Point on each call from the coordinates of the most recent touch event.
     */
    public Point getTouchPoint() {
        return new Point(touchX, touchY);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        this.mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public void setScrollByCallBack(OverScrollByCallBack scrollByCallBack) {
        this.mScrollByCallBack = scrollByCallBack;
    }

    public void tbs_computeScroll(View view) {
        super_computeScroll();
    }

    public boolean tbs_dispatchTouchEvent(MotionEvent motionEvent, View view) {
        return super_dispatchTouchEvent(motionEvent);
    }

    public boolean tbs_onInterceptTouchEvent(MotionEvent motionEvent, View view) {
        return super_onInterceptTouchEvent(motionEvent);
    }

    public void tbs_onOverScrolled(int i, int i2, boolean z, boolean z2, View view) {
        super_onOverScrolled(i, i2, z, z2);
    }

    public void tbs_onScrollChanged(int i, int i2, int i3, int i4, View view) {
        super_onScrollChanged(i, i2, i3, i4);
        if (this.mOnScrollChangedCallback != null) {
            // Passes new minus old position: with i=0, i2=140, i3=0, i4=100 the callback gets
            // onScroll(0, 40).
            this.mOnScrollChangedCallback.onScroll(i - i3, i2 - i4);
        }
    }

    public boolean tbs_onTouchEvent(MotionEvent motionEvent, View view) {
        // The listener is notified before the position is stored and before default handling; its
        // return value is ignored, so it cannot consume the event.
        if (this.mOnTouchListener != null) {
            this.mOnTouchListener.onTouch(this, motionEvent);
        }
        this.touchX = (int) motionEvent.getX();
        this.touchY = (int) motionEvent.getY();
        return super_onTouchEvent(motionEvent);
    }

    public boolean tbs_overScrollBy(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, boolean z, View view) {
        // The callback only observes the arguments; default overscroll handling always runs
        // afterwards and supplies the result.
        if (this.mScrollByCallBack != null) {
            this.mScrollByCallBack.overScrollBy(i, i2, i3, i4, i5, i6, i7, i8, z);
        }
        return super_overScrollBy(i, i2, i3, i4, i5, i6, i7, i8, z);
    }
}

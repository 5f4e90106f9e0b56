/*
 * Wraps the X5 WebView so that touch and scroll callbacks from the engine reach listeners set by
 * the app. The constructor installs a WeakWebViewClientExtension, which routes engine callbacks
 * into the handle and dispatch methods here. Each of those methods runs the WebView's default
 * super_ handling and, where a listener or callback is set, reports to it before or after. The
 * last touch position is kept for getTouchPoint. When JsApiConfig.debug is set, a label naming the
 * active core is drawn over the content.
 */
package com.tencent.qqlive.module.jsapi.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.module.jsapi.config.JsApiConfig;
import com.tencent.smtt.sdk.WebView;

public class ObservableWebView extends WebView {

    /**
     * Last touch position in view coordinates, cut to int by handleTouchEvent; both stay 0 until
     * the first touch arrives.
     */
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Optional observer told about every engine touch before default handling; its return value is
     * ignored, so it can't consume the event.
     */
    private OnTouchListener touchListener = null;
    private ScrollChangedCallback scrollChangedCallback;
    private ScrollByCallback scrollByCallback;


    public ObservableWebView(Context context) {
        super(context);
        // The extension keeps only a weak reference to this view and registers its callback client
        // on it, so the engine's touch and scroll callbacks come back through the methods below.
        setWebViewClientExtension(new WeakWebViewClientExtension(this));
        removeJavascriptInterfaces();
    }

    /**
     * Drops any JavaScript interfaces bound under these three names; an exception is printed and
     * construction goes on.
     */
    private void removeJavascriptInterfaces() {
        try {
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (JsApiConfig.debug) {
            // Children are drawn first, so the label lands on top of the page content.
            boolean ret = super.drawChild(canvas, child, drawingTime);
            canvas.save();
            Paint paint = new Paint();
            // Half-transparent red (alpha 0x7f), 24 px text, drawn at x 10 with its baseline at y
            // 50.
            paint.setColor(0x7fff0000);
            paint.setTextSize(24.f);
            paint.setAntiAlias(true);
            String text;
            // A non-null X5 extension means the X5 core is in use, so its core and SDK versions
            // are shown; otherwise the system core label is drawn.
            if (getX5WebViewExtension() != null) {
                text = "MttInfo: X5 Core:" + WebView.getTbsCoreVersion(getContext()) + " SDK:" + WebView.getTbsSDKVersion(getContext());

            } else {
                text = "MttInfo: Sys Core";
            }
            canvas.drawText(text, 10, 50, paint);
            canvas.restore();
            return ret;
        } else {
            return super.drawChild(canvas, child, drawingTime);
        }
    }

    /**
     * Called for the engine's intercept callback; it only runs the default intercept logic, so no
     * listener sees this step.
     */
    public boolean interceptTouch(MotionEvent event, View superView) {
        return super_onInterceptTouchEvent(event);
    }

    /**
     * Engine touch path: notifies the listener, stores the touch point, then lets the default
     * handler decide whether the event is consumed.
     */
    public boolean handleTouchEvent(MotionEvent event, View superView) {
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }

        // Float coordinates are truncated, e.g. 120.8 becomes 120.
        this.lastTouchX = (int) event.getX();
        this.lastTouchY = (int) event.getY();
        return super_onTouchEvent(event);
    }

    public void dispatchComputeScroll(View superView) {
        super_computeScroll();
    }


    public void dispatchOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View superView) {
        super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public boolean dispatchOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                        int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View superView) {
        // The callback only observes; its boolean result is dropped and the default overScrollBy
        // result is returned.
        if (scrollByCallback != null) {
            scrollByCallback.onOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void dispatchScrollChanged(int left, int top, int oldLeft, int oldTop, View superView) {
        // Default handling runs before the callback, which receives deltas: top 300 after oldTop
        // 250 gives dy 50, and scrolling back gives a negative value.
        super_onScrollChanged(left, top, oldLeft, oldTop);
        if (scrollChangedCallback != null) {
            scrollChangedCallback.onScrolled(left - oldLeft, top - oldTop);
        }
    }

    public boolean dispatchTouch(MotionEvent event, View superView) {
        return super_dispatchTouchEvent(event);
    }

    public void setTouchListener(OnTouchListener listener) {
        this.touchListener = listener;
    }


    /**
     * A new Point is built on each call, so callers can't alter the stored position.
     */
    public Point getTouchPoint() {
        return new Point(lastTouchX, lastTouchY);
    }

    public void setOnScrollChangedCallback(final ScrollChangedCallback callback) {
        scrollChangedCallback = callback;
    }

    public void setScrollByCallBack(final ScrollByCallback callback) {
        scrollByCallback = callback;
    }


}

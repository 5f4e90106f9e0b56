/*
 * Keeps ancestors from stealing a gesture that starts inside this layout, and can block all
 * touches to it and its children; setTouchEnabled(false) makes onInterceptTouchEvent take each
 * event and onTouchEvent decline it.
 */
package com.tencent.submarine.android.component.playerwithui.view.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class DisallowInterceptLayout  extends RelativeLayout {

    public boolean touchDisabled;

    public DisallowInterceptLayout(Context context) {
        super(context);
    }

    public DisallowInterceptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisallowInterceptLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchDisabled = !enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Sent on each ACTION_DOWN so no ancestor intercepts any later event of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Intercepting while disabled keeps events from children, and onTouchEvent then returns
        // false, so nothing here consumes them.
        return touchDisabled;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDisabled) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Stops ancestors from intercepting a gesture that starts on this layout. When clicks are
 * disabled, it takes every touch away from its children and refuses to handle it itself.
 */
package com.tencent.submarine.android.component.playerwithui.view.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class DisallowInterceptFrameLayout extends FrameLayout {
    private boolean swallowEvent;

    public DisallowInterceptFrameLayout(Context context) {
        super(context);
    }

    public DisallowInterceptFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DisallowInterceptFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void enableClick(boolean enable) {
        // Disabling clicks sets swallowEvent, which both intercepts in onInterceptTouchEvent and
        // declines in onTouchEvent.
        swallowEvent = !enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 按下时请求父布局不拦截事件，点击不可用时由自己拦截
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The disallow request is renewed on every down, because the framework clears it when
            // a new gesture starts.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return swallowEvent;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swallowEvent) {
            // Returning false declines the event, so with clicks disabled neither this view nor
            // its children act on it.
            return false;
        }

        return super.onTouchEvent(event);
    }
}

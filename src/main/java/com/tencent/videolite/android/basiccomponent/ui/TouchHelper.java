package com.tencent.videolite.android.basiccomponent.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * Keeps a horizontal list's drags inside a vertical feed: from the touch down the enclosing
 * views may not take the gesture, until it turns out to be a vertical drag (or ends).
 */
public class TouchHelper {

    private final View target;
    private final int touchSlop;
    private float downX;
    private float downY;

    public TouchHelper(View target) {
        this.target = target;
        this.touchSlop = ViewConfiguration.get(target.getContext()).getScaledTouchSlop();
    }

    public void handleEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                disallowParentIntercept(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);
                if (dy > touchSlop && dy > dx) {
                    disallowParentIntercept(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                disallowParentIntercept(false);
                break;
            default:
                break;
        }
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = target.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}

/*
 * Tracks one touch gesture and latches the first swipe direction whose dominant axis moves past
 * the system touch slop. The direction is kept until the next down event. Callers feed every event
 * to onTouchEvent and then read isSwiping and getDirection. cloneWithAction builds a copy of an
 * event carrying another action.
 */
package com.tencent.videolite.android.basicapi.helper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class TouchSwipeHelper {

    private float downX;
    private float downY;

    private float currentX;
    private float currentY;

    private float touchSlop;

    private float deltaX;
    private float deltaY;

    private boolean swiping;

    // 0 无, 1 上, 2 下, 3 左, 4 右
    private int direction = 0;

    public TouchSwipeHelper(Context context) {
        super();

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void onTouchEvent(MotionEvent event) {
        currentX = event.getX();
        currentY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = currentX;
                downY = currentY;

                deltaX = deltaY = 0;
                swiping = false;
                direction = 0;

                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas freeze once a direction is latched. Up and cancel events change nothing,
                // so isSwiping stays true until the next down.
                if (!swiping) {
                    deltaX = currentX - downX;
                    deltaY = currentY - downY;

                    // Strict comparisons make the two axis checks exclusive and ignore exact
                    // diagonals. With a slop of 16, deltas (10, -30) give 1 (up).
                    if (Math.abs(deltaY) > Math.abs(deltaX)) {
                        if (deltaY > touchSlop) {
                            swiping = true;
                            direction = 2;
                        } else if (deltaY < -touchSlop) {
                            swiping = true;
                            direction = 1;
                        }
                    }

                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        if (deltaX > touchSlop) {
                            swiping = true;
                            direction = 4;
                        } else if (deltaX < -touchSlop) {
                            swiping = true;
                            direction = 3;
                        }
                    }
                }
                break;
        }
    }

    public boolean isSwiping() {
        return swiping;
    }

    public int getDirection() {
        return direction;
    }

    public static MotionEvent cloneWithAction(MotionEvent event, int action) {
        // The caller owns the obtained copy and should recycle it.
        MotionEvent newEvent = MotionEvent.obtain(event);

        newEvent.setAction(action);

        return newEvent;
    }
}

/*
 * Classifies a single-finger touch stream into a slide direction code, deciding once per gesture.
 * The first move whose larger axis passes the system touch slop fixes the code until the next down
 * event. An up event with no slide yields code 4. Vertical slides are split by where the finger
 * went down relative to an x threshold. The signed offsets from the down point keep updating after
 * the code is fixed.
 */
package com.tencent.videolite.android.basicapi.helper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SlideGestureDetector {
    // 0 无, 1 横向滑动, 2 纵向滑动且起点在阈值左侧, 3 纵向滑动且起点在阈值右侧, 4 未滑动即抬起
    private int direction = 0;

    /**
     * Pixel x coordinate, 512 by default. A vertical slide that starts at or to the right of it
     * gets code 3.
     */
    private float threshold = 512;

    private boolean triggered;

    private float downX;
    private float downY;

    private float currentX;
    private float currentY;

    private float touchSlop;

    private float deltaX;
    private float deltaY;

    private float distanceX;
    private float distanceY;

    public SlideGestureDetector(Context context) {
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

                distanceX = distanceY = 0;

                triggered = false;
                direction = 0;
                break;

            case MotionEvent.ACTION_UP:
                if (!triggered) {
                    direction = 4;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                deltaX = currentX - downX;
                deltaY = currentY - downY;

                if (!triggered) {
                    distanceX = Math.abs(deltaX);
                    distanceY = Math.abs(deltaY);

                    // Equal distances on both axes trigger nothing. With a slop of 16, a move of
                    // (20, 5) gives code 1, and a move of (5, -30) starting at x 600 gives code 3.
                    if (distanceX > distanceY) {
                        if (distanceX > touchSlop) {
                            triggered = true;
                            direction = 1;
                        }
                    } else if (distanceY > distanceX) {
                        if (distanceY > touchSlop) {
                            triggered = true;
                            direction = downX >= threshold ? 3 : 2;
                        }
                    }
                }

                break;
        }
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public int getDirection() {
        return direction;
    }

    public float getDistanceX() {
        // Signed, not absolute. It comes from the latest move, even after the direction is fixed.
        return deltaX;
    }

    public float getDistanceY() {
        return deltaY;
    }
}

/*
 * A RecyclerView that remembers where the tracked pointer went down and, until a drag is under
 * way, lets the base class intercept a move only after it passes the touch slop along an axis the
 * layout manager scrolls. Down and pointer-down events set the start point that later moves are
 * measured against. Drawing errors of type IllegalArgumentException are printed instead of thrown.
 */
package com.tencent.videolite.android.basiccomponent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;

/**
 * The older version's form (on the support library's RecyclerView) of the app's SuperRecyclerView.
 * 移动距离超过 touchSlop 且方向符合可滚动方向时，才交给 RecyclerView 判断是否拦截事件。
 */
public class SuperRecyclerView extends RecyclerView {

    /**
     * Stays -1 until the first down; a move whose pointer is not found returns false and is not
     * intercepted.
     */
    public int activePointerId = -1;

    public int initialTouchX;
    public int initialTouchY;

    /**
     * Set by init, which every constructor calls; it stays 0 when there is no context.
     */
    public int touchSlop;

    public SuperRecyclerView(Context context) {
        super(context);
        init();
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void draw(Canvas c) {
        // A failing draw pass prints its stack trace and returns, so the frame is left as far as
        // it got.
        try {
            super.draw(c);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void init() {
        Context context = getContext();
        if (context != null) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        final int actionIndex = MotionEventCompat.getActionIndex(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                // Adding 0.5f rounds non-negative coordinates to the nearest pixel.
                initialTouchX = (int) (event.getX() + 0.5f);
                initialTouchY = (int) (event.getY() + 0.5f);
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger becomes the tracked pointer, and the slop is measured again from
                // where it landed.
                activePointerId = event.getPointerId(actionIndex);
                initialTouchX = (int) (event.getX(actionIndex) + 0.5f);
                initialTouchY = (int) (event.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                final int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }

                final int x = (int) (event.getX(index) + 0.5f);
                final int y = (int) (event.getY(index) + 0.5f);
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - initialTouchX;
                    final int dy = y - initialTouchY;
                    // A layout manager must be set before touches arrive.
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();

                    boolean startScroll = false;

                    // Example: a horizontal-only list with touchSlop 8, dx 10 and dy 20 fails here
                    // since dy is larger, and fails the vertical check too, so the move is not
                    // intercepted.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop && (canScrollVertically || Math.abs(dx) > Math.abs(dy))) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop && (canScrollHorizontally || Math.abs(dy) > Math.abs(dx))) {
                        startScroll = true;
                    }

                    return startScroll && super.onInterceptTouchEvent(event);
                }
                // Once dragging, the base class decides on its own.
                return super.onInterceptTouchEvent(event);
            default:
                return super.onInterceptTouchEvent(event);
        }
    }
}

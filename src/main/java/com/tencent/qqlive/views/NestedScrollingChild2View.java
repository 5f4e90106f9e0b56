/*
 * A LinearLayout, set to vertical, that acts as a nested scrolling child. On each touch move it
 * offers the distance to the parent through dispatchNestedPreScroll. It then passes the rest to
 * its own consume method for the current orientation and reports what is left with
 * dispatchNestedScroll. On ACTION_UP the tracked velocity starts a Scroller fling. Each
 * computeScroll pass turns the scroller's position change into a delta and repeats the same
 * pre-scroll, consume and dispatch sequence with TYPE_NON_TOUCH, then stops the non-touch nested
 * scroll when the fling ends. Every NestedScrollingChild2 call is delegated to one
 * NestedScrollingChildHelper.
 */
package com.tencent.qqlive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * 支持子View滑动的嵌套滑动控件
 */
class NestedScrollingChild2View extends LinearLayout implements NestedScrollingChild2 {
    public NestedScrollingChildHelper scrollingHelper = new NestedScrollingChildHelper(this);
    /**
     * -1 means no touch position has been recorded yet; it is set again to -1 after ACTION_UP or
     * ACTION_CANCEL.
     */
    public int lastTouchY = -1;
    public int lastTouchX = -1;
    public int[] windowOffset = new int[2];
    /**
     * Receives the parent's consumed [x, y] from a touch pre-scroll, while windowOffset receives
     * the view's shift in the window.
     */
    public int[] scrollConsumed = new int[2];
    /**
     * Becomes true once the parent accepts a touch dispatchNestedScroll and is reset only on
     * ACTION_DOWN; while true, super.onTouchEvent is skipped.
     */
    public boolean nestedScrolled = false;
    public Scroller scroller;

    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public VelocityTracker velocityTracker;

    /**
     * True from flingScroll until the fling ends or a new touch arrives; computeScroll dispatches
     * fling deltas only while it is set.
     */
    public boolean flinging;
    public int orientation;
    /**
     * Scroller position at the previous computeScroll pass, used as the base for the next delta;
     * flings start at 0,0, so the reset value is 0.
     */
    public int lastScrollX;
    public int lastScrollY;
    public final int[] scrollOffset = new int[2];

    public NestedScrollingChild2View(Context context) {
        this(context, null);
    }

    public NestedScrollingChild2View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollingChild2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The orientation is cached once here, so the fling and touch code keep using vertical
        // even if setOrientation is called later.
        orientation = getOrientation();
        // The helper's start and dispatch calls return false while nested scrolling is disabled,
        // so it is enabled before any touch arrives.
        setNestedScrollingEnabled(true);
        // support fling
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new Scroller(context);
    }

    public final void resetScrollState() {
        flinging = false;
        lastScrollX = 0;
        lastScrollY = 0;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset runs first and advances the scroller even when flinging is false; if
        // either check fails, the non-touch nested scroll is stopped and state is reset.
        if (scroller.computeScrollOffset() && flinging) {
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();

            // The delta is previous minus current, matching the touch sign. For example,
            // lastScrollY 0 and newY 120 give dy -120, the same sign as a finger moving down.
            int dx = lastScrollX - newX;
            int dy = lastScrollY - newY;
            lastScrollX = newX;
            lastScrollY = newY;
            // support nested scroll
            if (dispatchNestedPreScroll(dx, dy, scrollOffset, null, ViewCompat.TYPE_NON_TOUCH)) {
                // The parent's share is removed first, so the view only handles what the parent
                // left.
                dx -= scrollOffset[0];
                dy -= scrollOffset[1];
            }

            int unconsumedX = 0;
            int unconsumedY = 0;
            int consumedX = 0;
            int consumedY = 0;
            // Only non-zero axes go to the consume methods; a zero axis reports 0 consumed and 0
            // unconsumed.
            if (dx != 0) {
                consumedX = consumeHorizontalScroll(dx);
                unconsumedX = dx - consumedX;
            }
            if (dy != 0) {
                consumedY = consumeVerticalScroll(dy);
                unconsumedY = dy - consumedY;
            }
            dispatchNestedScroll(consumedX, consumedY, unconsumedX, unconsumedY, null, ViewCompat.TYPE_NON_TOUCH);
            // Schedules another draw, which calls computeScroll again and keeps the fling loop
            // going until the scroller finishes.
            postInvalidate();
        } else {
            stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
            resetScrollState();
        }
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow,
                                           int type) {
        return scrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        @Nullable int[] offsetInWindow, int type) {
        return scrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    public final void flingScroll(int vx, int vy) {
        flinging = true;
        // The fling starts at the origin with unbounded limits, so it ends only when the velocity
        // decays, and positions are offsets from 0.
        scroller.fling(0, 0, vx, vy, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        postInvalidate();
    }

    /**
     * 在消耗完滑动事件后触发惯性滑动，{@link #onTouchEvent(MotionEvent)}和{@link #computeScroll()}中是以下两个方法的调用顺序
     * <ol>
     *     <li>startNestedScroll-放到{@link #onTouchEvent(MotionEvent)}中，在开始fling时调用</li>
     *     <li>flingScroll</li>
     *     <li>dispatchNestedScroll-放在{@link #computeScroll()}}中，在过程中的每次计算结果调用</li>
     *     <li>stopNestedScroll-放在{@link #computeScroll()}}中，在滑动结束后调用</li>
     * </ol>
     *
     * @param vx 使用上次touchEvent消耗后剩余的x方向初速度
     * @param vy 使用上次touchEvent消耗后剩余的y方向初速度
     * @return 是否发生惯性滑动
     */
    public final boolean onFling(int vx, int vy) {
        // 过滤掉一些小的初速度
        if (Math.abs(vx) < minFlingVelocity) {
            // With a minFlingVelocity of 50, vx -30 becomes 0, while vy 800 is kept.
            vx = 0;
        }
        if (Math.abs(vy) < minFlingVelocity) {
            vy = 0;
        }

        if (vx != 0 || vy != 0) {
            // 开始dispatch，以便parent保持consistent, 判断是否在parent中消耗滑动
            //只考虑一个方向上的滑动事件传递
            if (orientation == VERTICAL) {
                // Only the orientation axis is announced to the parent, although flingScroll still
                // moves along both axes.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
            } else {
                startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL, ViewCompat.TYPE_NON_TOUCH);
            }


            // 在computeScroll()每次被调用时会再次调用dispatchNestedScroll()
            // 在滚动结束时，调用stopNestedScroll
            vx = Math.max(-maxFlingVelocity, Math.min(vx, maxFlingVelocity));
            // Clamps to ±maxFlingVelocity; for example, with a max of 8000, vy -12000 becomes
            // -8000.
            vy = Math.max(-maxFlingVelocity, Math.min(vy, maxFlingVelocity));
            flingScroll(vx, vy);
            // Returns true whenever any axis passed the filter, even if no parent accepted the
            // nested scroll.
            return true;
        }
        return false;
    }

    /**
     * 消耗水平滑动事件并返回消耗掉的滑动距离
     */
    public final int consumeHorizontal(int diffX) {
        return 0;
    }

    /**
     * 消耗垂直滑动事件并返回消耗掉的滑动距离
     */
    public final int consumeVertical(int diffY) {
        return 0;
    }

    /**
     * 尝试自身进行垂直滑动
     */
    public final int consumeVerticalScroll(int diffY) {
        return 0;
    }

    /**
     * 尝试自身进行水平滑动
     */
    public final int consumeHorizontalScroll(int diffX) {
        return 0;
    }


    @Override
    public boolean hasNestedScrollingParent(int type) {
        return scrollingHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return scrollingHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 支持在parent中进行滑动
        if (!isNestedScrollingEnabled()) {
            // With nested scrolling disabled, events get plain LinearLayout handling and none of
            // the state below is touched.
            return super.onTouchEvent(event);
        }
        // Any touch event clears flinging, so the next computeScroll pass stops the non-touch
        // nested scroll.
        resetScrollState();
        // Seeds the last position when no ACTION_DOWN set it, so the first move in such a stream
        // gives a zero delta.
        if (lastTouchX == -1 || lastTouchY == -1) {
            lastTouchY = (int) event.getRawY();
            lastTouchX = (int) event.getRawX();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getRawY();
                lastTouchX = (int) event.getRawX();

                if (orientation == VERTICAL) {
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                } else {
                    startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL, ViewCompat.TYPE_TOUCH);
                }
                nestedScrolled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getRawY();
                int x = (int) event.getRawX();
                // Raw screen coordinates keep the delta correct even if the view moves; last 500
                // and y 460 give dy 40 for a finger moving up.
                int dy = lastTouchY - y;
                int dx = lastTouchX - x;
                // 通知parent滑动的距离，消耗一部分滑动，剩下的部分自己再进行滑动
                if (dispatchNestedPreScroll(dx, dy, scrollConsumed, windowOffset, ViewCompat.TYPE_TOUCH)) {
                    dy = dy - scrollConsumed[1];
                    dx = dx - scrollConsumed[0];
                }
                int consumedX = 0;
                int consumedY = 0;
                // Only the orientation axis is offered to this view; the other axis is reported as
                // fully unconsumed.
                if (orientation == VERTICAL) {
                    consumedY = consumeVertical(dy);
                } else {
                    consumedX = consumeHorizontal(dx);
                }
                int unconsumedX = dx - consumedX;
                int unconsumedY = dy - consumedY;
                // 调用dispatchNestedScroll()，把自身消耗后剩余的滑动通知给parent
                // 继续滑动，在Parent中首先消耗部分滑动距离（比如消耗一部分滑动后可以拦截），然后消耗child消耗之后还剩下的距离
                if (dispatchNestedScroll(consumedX, consumedY, unconsumedX, unconsumedY, null, ViewCompat.TYPE_TOUCH)) {
                    nestedScrolled = true;
                }
                lastTouchY = y;
                lastTouchX = x;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The touch nested scroll is stopped before onFling starts the non-touch one, so
                // both types are never open from this path at once.
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                // 处理惯性滑动
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // The velocity is in pixels per second and already capped at maxFlingVelocity;
                    // CANCEL skips the fling entirely.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int vx = (int) velocityTracker.getXVelocity();
                    int vy = (int) velocityTracker.getYVelocity();
                    onFling(vx, vy);
                }

                // 一次纵滑动事件结束
                if (velocityTracker != null) {
                    velocityTracker.clear();
                }
                // Resetting to -1 makes the next gesture seed its start position again.
                lastTouchY = -1;
                lastTouchX = -1;
                break;
            default:
                break;
        }
        if (!nestedScrolled) {
            super.onTouchEvent(event);
        }
        // The event is always reported as handled, so this view keeps receiving the rest of the
        // gesture.
        return true;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        scrollingHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return scrollingHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        scrollingHelper.stopNestedScroll(type);
    }
}

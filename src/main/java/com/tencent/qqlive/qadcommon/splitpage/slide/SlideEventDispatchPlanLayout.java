/*
 * Splits this layout's height between a header child and a scrollable target child: the header
 * gets mTargetCurrentOffset pixels, and the target gets the rest below it. Vertical drags resize
 * the two between mHeaderMinHeight and mHeaderMaxHeight. On release, a fling or a snap is started
 * on the Scroller and played frame by frame in computeScroll, and two flags queue the final settle
 * at either end. Interception steps aside whenever the target's canScroll returns true. Children
 * come from the XML id attributes, or else from the first two children; in landscape the target is
 * hidden and default draw order is used.
 */
package com.tencent.qqlive.qadcommon.splitpage.slide;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

import com.tencent.qqlive.qadcommon.splitpage.scrollable.EventDispatchPlanLayout;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.Utils;

/**
 * Description : 可点击上划的事件分发控制容器布局
 */
public class SlideEventDispatchPlanLayout extends FrameLayout {

    private static final String TAG = "EventDispatchPlanLayout";
    private static final int INVALID_POINTER = -1;
    /**
     * Zero means the attribute was absent; then ensureHeaderViewAndScrollView falls back to child
     * positions 0 and 1.
     */
    private int mHeaderViewId = 0, mTargetViewId = 0;
    private View mHeaderView;
    private View mTargetView;
    /**
     * The target view cast to the listener; its canScroll decides whether this layout handles
     * drags, and its fling receives velocity left over after a collapse.
     */
    private EventDispatchPlanLayout.ScrollDispatchListener mTarget;
    /**
     * Current header height in pixels, which is also the y where the target starts;
     * moveTargetViewTo clamps it from below to mHeaderMinHeight and ignores offsets above
     * mHeaderMaxHeight.
     */
    private int mTargetCurrentOffset;
    private int mHeaderMaxHeight;
    private int mHeaderMinHeight = 0;
    private Scroller mScroller;
    private float mMaxVelocity;
    private int mTouchSlop;
    private int mActivePointerId = INVALID_POINTER;
    private VelocityTracker mVelocityTracker;
    private float mInitialDownX, mInitialDownY, mLastMotionY;
    private boolean mIsDragging;
    /**
     * Read by computeScroll once the Scroller is idle: InitPos settles at mHeaderMaxHeight (header
     * open), EndPos at mHeaderMinHeight (header collapsed).
     */
    private boolean mNeedScrollToInitPos = false;
    private boolean mNeedScrollToEndPos = false;
    /**
     * Last y seen in onInterceptTouchEvent, used only to derive mMoveDirection.
     */
    private float mPreMoveY;

    public final static int MOVE_NONE = 0;
    public final static int MOVE_UP = 1;
    public final static int MOVE_DOWN = 2;

    /**
     * Holds one of the MOVE_ constants and returns to MOVE_NONE on up or cancel in
     * onInterceptTouchEvent.
     */
    private int mMoveDirection = 0;

    public SlideEventDispatchPlanLayout(Context context) {
        this(context, null);
    }

    public SlideEventDispatchPlanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EventDispatchPlanLayout, 0, 0);
        mHeaderViewId = a.getResourceId(R.styleable.EventDispatchPlanLayout_header_view, 0);
        mTargetViewId = a.getResourceId(R.styleable.EventDispatchPlanLayout_target_view, 0);
        a.recycle();
        // Needed so the getChildDrawingOrder override below is consulted.
        ViewCompat.setChildrenDrawingOrderEnabled(this, true);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMaxVelocity = configuration.getScaledMaximumFlingVelocity();
        mTouchSlop = configuration.getScaledTouchSlop();
        mScroller = new Scroller(getContext());
        mScroller.setFriction(0.98f);
    }

    private void acquireVelocityTracker(MotionEvent code) {
        if (null == mVelocityTracker) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(code);
    }

    private void ensureHeaderViewAndScrollView() {
        if (null != mHeaderView && null != mTargetView) {
            return;
        }

        // The fallback runs only when neither child was found by id; finding just one, or having
        // fewer than two children, throws.
        if (null == mHeaderView && null == mTargetView && getChildCount() >= 2) {
            mHeaderView = getChildAt(0);
            mTargetView = getChildAt(1);
            ensureTarget();
        } else {
            throw new RuntimeException("please ensure headerView and scrollView");
        }

    }

    private void ensureTarget() {
        if (mTargetView instanceof EventDispatchPlanLayout.ScrollDispatchListener) {
            mTarget = (EventDispatchPlanLayout.ScrollDispatchListener) mTargetView;
        } else {
            throw new RuntimeException("TargetView should implement interface ScrollDispatchListener");
        }
    }

    /**
     * Velocity is in pixels per second, positive for a downward finger. A fling upward ends on
     * mHeaderMinHeight; a fling downward has no useful upper bound, but moveTargetViewTo drops
     * offsets above max, and the InitPos flag then snaps to max. With zero velocity the nearer end
     * wins: with min 0 and max 600, the midpoint is 300, so 350 opens to 600 while exactly 300
     * collapses to 0.
     */
    private void finishDrag(int velocity) {
        if (velocity > 0) {
            mNeedScrollToInitPos = true;
            // 向下拖动
            mScroller.fling(0, mTargetCurrentOffset, 0, velocity, 0, 0, mHeaderMinHeight, Integer.MAX_VALUE);
            invalidate();
        } else if (velocity < 0) {
            mNeedScrollToEndPos = true;
            mScroller.fling(0, mTargetCurrentOffset, 0, velocity, 0, 0, mHeaderMinHeight, Integer.MAX_VALUE);
            invalidate();

        } else {
            if (mTargetCurrentOffset > (mHeaderMinHeight + mHeaderMaxHeight) / 2) {
                mNeedScrollToInitPos = true;
            } else {
                mNeedScrollToEndPos = true;
            }
            invalidate();
        }
    }

    private void moveTargetView(float fractionY) {
        moveTargetViewTo((int) (mTargetCurrentOffset + fractionY));
        return;
    }

    /**
     * Sets the header height to the offset and the target height to the remainder: with a measured
     * height of 1000 and an offset of 400, the header is 400 and the target is 600.
     */
    private void moveTargetViewTo(int offset) {
        if (offset > mHeaderMaxHeight) {
            return;
        }

        offset = Math.max(offset, mHeaderMinHeight);
        mTargetCurrentOffset = offset;

        if (mTargetCurrentOffset > mHeaderMaxHeight ||
                mTargetCurrentOffset < mHeaderMinHeight) {
            return;
        }

        setTargetViewHeight(mTargetView, getMeasuredHeight() - mTargetCurrentOffset);
        setTargetViewHeight(mHeaderView, mTargetCurrentOffset);
    }

    /**
     * Clears both settle flags and aborts the Scroller, so a new touch stops any running open or
     * collapse where it is.
     */
    private void onActionDown(MotionEvent e) {
        mActivePointerId = e.getPointerId(0);
        mIsDragging = false;
        mNeedScrollToInitPos = false;
        mNeedScrollToEndPos = false;
        mScroller.abortAnimation();


        final int pointerIndex = e.findPointerIndex(mActivePointerId);
        if (pointerIndex < 0) {
            return;
        }
        mInitialDownX = e.getX(pointerIndex);
        mInitialDownY = e.getY(pointerIndex);
    }

    /**
     * When the active pointer lifts, tracking switches to the other pointer: index 0 hands over to
     * 1, and any other index hands over to 0.
     */
    private void onSecondaryPointerUp(MotionEvent e) {
        final int pointerIndex = MotionEventCompat.getActionIndex(e);
        final int pointerId = e.getPointerId(pointerIndex);

        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
            mActivePointerId = e.getPointerId(newPointerIndex);
        }
    }

    /**
     * Moves by the change in y since the previous move, not since the down event.
     */
    private void onTouchActionMove(MotionEvent e) {
        final int pointerIndex = e.findPointerIndex(mActivePointerId);

        if (pointerIndex < 0) {
            return;
        }

        final float currentX = e.getX(pointerIndex);
        final float currentY = e.getY(pointerIndex);
        startDragging(currentX, currentY);
        if (!mIsDragging) {
            return;
        }

        // Positive when the finger moves down, which grows the header.
        final float fractionY = currentY - mLastMotionY;
        if (fractionY >= 0) {
            moveTargetView(fractionY);
        } else {
            // Once an upward drag reaches the collapsed height, the event is sent again as
            // ACTION_DOWN. Through onInterceptTouchEvent, onActionDown clears mIsDragging and
            // takes the current point as the new start, so later moves can reach the target. The
            // original action is restored afterwards for the caller.
            if ((mTargetCurrentOffset + fractionY) <= mHeaderMinHeight) {
                moveTargetView(fractionY);
                int action = e.getAction();
                e.setAction(MotionEvent.ACTION_DOWN);
                dispatchTouchEvent(e);
                e.setAction(action);
            } else {
                moveTargetView(fractionY);
            }
        }
        mLastMotionY = currentY;

    }

    private void onTouchActionPointerDown(MotionEvent e) {
        final int pointerIndex = MotionEventCompat.getActionIndex(e);
        if (pointerIndex < 0) {
            return;
        }
        mActivePointerId = e.getPointerId(pointerIndex);
    }

    /**
     * Always returns false. Velocity is measured in pixels per second and capped at the system
     * maximum fling velocity.
     */
    private boolean onTouchActionUp(MotionEvent e) {
        final int initialPointerIndex = e.findPointerIndex(mActivePointerId);
        if (initialPointerIndex < 0) {
            return false;
        }
        if (mIsDragging) {
            mIsDragging = false;
            mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
            int velocity = (int) mVelocityTracker.getYVelocity(mActivePointerId);
            finishDrag(velocity);
        }

        mActivePointerId = INVALID_POINTER;
        releaseVelocityTracker();
        return false;
    }

    private void releaseVelocityTracker() {
        if (null != mVelocityTracker) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void setTargetViewHeight(View vgt, int height) {
        ViewGroup.LayoutParams lp = vgt.getLayoutParams();
        lp.height = height;
        vgt.setLayoutParams(lp);
    }

    /**
     * Starts a drag only after vertical travel from the down point passes the touch slop and
     * horizontal travel does not dominate. Upward movement while already collapsed is ignored so
     * the target can scroll.
     */
    private void startDragging(float x, float y) {
        final float yDiff;

        if (y <= mInitialDownY && mTargetCurrentOffset <= mHeaderMinHeight) {
            return;
        }

        yDiff = Math.abs(y - mInitialDownY);

        float xDiff = Math.abs(x - mInitialDownX);
        if (xDiff > yDiff && xDiff > mTouchSlop) {
            return;
        }

        // Nothing to drag while the two heights are equal, as before they are set.
        if (mHeaderMaxHeight == mHeaderMinHeight) {
            return;
        }

        // Baseline for the first delta: with down y 100 and slop 8, the finger at 120 starts the
        // drag and the first delta is taken from 108, not 100.
        if (yDiff > mTouchSlop && !mIsDragging) {
            mLastMotionY = mInitialDownY + mTouchSlop;
            mIsDragging = true;
        }

    }

    /**
     * Does nothing and skips super, so children cannot stop this layout from being asked to
     * intercept.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        return;
    }

    /**
     * Each frame, while the Scroller runs, its current y is applied and another frame is
     * requested. When it ends, a pending flag starts a second scroll to the matching end. For
     * EndPos, if the header is already collapsed, the Scroller's remaining velocity goes to the
     * target's fling, negated.
     */
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            moveTargetViewTo(mScroller.getCurrY());
            invalidate();
        } else if (mNeedScrollToInitPos) {
            mNeedScrollToInitPos = false;
            // Already fully open, so there is nothing to animate.
            if (mTargetCurrentOffset == mHeaderMaxHeight) {
            } else {
                mScroller.startScroll(0, mTargetCurrentOffset, 0, mHeaderMaxHeight - mTargetCurrentOffset);
                invalidate();
            }
        } else if (mNeedScrollToEndPos) {
            mNeedScrollToEndPos = false;
            if (mTargetCurrentOffset == mHeaderMinHeight && mScroller.getCurrVelocity() > 0) {
                mTarget.fling(-mScroller.getCurrVelocity());
            }
            mScroller.startScroll(0, mTargetCurrentOffset, 0, mHeaderMinHeight - mTargetCurrentOffset);
            invalidate();
        }
    }

    /**
     * In portrait, when the header sits after the target in child order, their draw slots are
     * swapped so the header is drawn first and the target on top; for children [target, header],
     * slot 0 draws the header and slot 1 the target.
     */
    public int getChildDrawingOrder(int childCount, int index) {
        if(Utils.isLandscape(getContext())){
            return super.getChildDrawingOrder(childCount, index);
        }
        ensureHeaderViewAndScrollView();

        int header = indexOfChild(mHeaderView);
        int scroll = indexOfChild(mTargetView);
        if (header < scroll) {
            return index;
        } else if (header == index) {
            return scroll;
        } else if (scroll == index) {
            return header;
        }

        return index;
    }

    /**
     * Casts the header's layout params to MarginLayoutParams, which FrameLayout children get.
     */
    public int getHeaderViewMarginTop() {
        MarginLayoutParams params = (MarginLayoutParams) mHeaderView.getLayoutParams();
        return params.topMargin;
    }

    public int getMoveDirection(){
        return mMoveDirection;
    }

    /**
     * True only strictly between the two bounds, not at either end.
     */
    public boolean isStickMiddle() {
        boolean isMiddle = false;
        if(mTargetCurrentOffset < mHeaderMaxHeight && mTargetCurrentOffset > mHeaderMinHeight) {
            isMiddle = true;
        }
        return isMiddle;
    }

    public boolean isStickTop() {
        return mTargetCurrentOffset <= mHeaderMinHeight;
    }

    /**
     * Landscape hides the target so only the header shows.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(Utils.isLandscape(getContext())){
            mTargetView.setVisibility(View.GONE);
        } else {
            mTargetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        if (0 != mHeaderViewId) {
            mHeaderView = findViewById(mHeaderViewId);
        }
        if (0 != mTargetViewId) {
            mTargetView = findViewById(mTargetViewId);
            ensureTarget();
        }
    }

    /**
     * Returns mIsDragging, so events are taken from the children once startDragging sets it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        ensureHeaderViewAndScrollView();

        final int action = MotionEventCompat.getActionMasked(e);
        if (!isEnabled()) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(e);
                break;
            case MotionEvent.ACTION_MOVE:
                final int pointerIndex = e.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                float currentPointY = e.getY(pointerIndex);
                // Any zero or upward change counts as MOVE_UP; this runs before the canScroll
                // check, so direction is tracked even while the target scrolls.
                mMoveDirection = currentPointY - mPreMoveY > 0 ? MOVE_DOWN : MOVE_UP;
                mPreMoveY = currentPointY;
                // While the target can still scroll itself, this layout never intercepts.
                if (mTarget.canScroll()) {
                    return false;
                }
                final float currentX = e.getX(pointerIndex);
                final float currentY = e.getY(pointerIndex);
                startDragging(currentX, currentY);

                break;
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(e);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsDragging = false;
                mActivePointerId = INVALID_POINTER;
                mMoveDirection = 0;
                break;
        }
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        // The same precedence holds here: while the target can scroll, the event is not handled.
        if (!isEnabled() || mTarget.canScroll()) {
            return false;
        }

        acquireVelocityTracker(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = e.getPointerId(0);
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                onTouchActionMove(e);
                break;
            }
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                onTouchActionPointerDown(e);
                break;
            }
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(e);
                break;
            case MotionEvent.ACTION_UP:
                return onTouchActionUp(e);
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                return false;
            default:
                break;
        }
        return mIsDragging;
    }

    /**
     * Queues a collapse to mHeaderMinHeight; if the Scroller is running, it starts after that
     * scroll ends.
     */
    public void popUp() {
        mNeedScrollToEndPos = true;
        invalidate();
    }

    /**
     * Starts fully open, and resizes both children at once to that height.
     */
    public void setHeaderMaxHeight(int height) {
        mHeaderMaxHeight = height;
        mTargetCurrentOffset = height;
        moveTargetViewTo(height);
    }

    /**
     * Only stores the value; it takes effect at the next move or settle.
     */
    public void setHeaderMinHeight(int height) {
        mHeaderMinHeight = height;
    }

    public void setHeaderViewMarginTop(int margin) {
        MarginLayoutParams params = (MarginLayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = margin;
        mHeaderView.setLayoutParams(params);
    }

}

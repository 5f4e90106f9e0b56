/*
 * Classifies a touch gesture as a slide in one of four directions once it passes the touch slop,
 * and adds two static helpers for copying and printing events. An owner feeds each event to
 * dispatch in order. ACTION_DOWN resets the state, and the first ACTION_MOVE beyond the slop fixes
 * isMove and direction until the next down. Up and cancel leave both values readable.
 */
package com.tencent.submarine.basic.basicapi.helper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 辅助类
 */
public class MotionEventHelper {

    /**
     * 没有方向
     */
    public static final int NO_MOVE = 0;

    /**
     * 向上
     */
    public static final int MOVE_VERTICAL_UP = 1;

    /**
     * 向下
     */
    public static final int MOVE_VERTICAL_DOWN = 2;

    /**
     * 向左
     */
    public static final int MOVE_HORIZONTAL_LEFT = 3;

    /**
     * 向右
     */
    public static final int MOVE_HORIZONTAL_RIGHT = 4;

    /**
     * 根据父类事件构造一个新方向的事件
     *
     * @param parent motionEvent
     * @param targetAction int
     * @return MotionEvent
     */
    public static MotionEvent getEvent(MotionEvent parent, int targetAction) {
        // obtain returns a copy, so the caller owns it and should recycle it. setAction replaces
        // the whole action value.
        MotionEvent child = MotionEvent.obtain(parent);
        child.setAction(targetAction);
        return child;
    }

    /**
     * 触摸的字符串
     *
     * @param ev MotionEvent
     * @return string
     */
    public static String toString(MotionEvent ev) {
        StringBuilder stringBuilder = new StringBuilder();
        // getAction is printed raw, pointer bits included, and the coordinates are truncated to
        // int.
        stringBuilder.append("Motion: ").append(ev.getAction()).append(" (")
                .append((int) ev.getX()).append(",").append((int) ev.getY()).append(")");
        return stringBuilder.toString();
    }

    private float mDownX;
    private float mDownY;
    private float mCurX;
    private float mCurY;
    private float mDeltaX;
    private float mDeltaY;
    private float mTouchSlop;
    private boolean mIsMove;
    private int mMoveDirection = NO_MOVE;

    /**
     * 获取区分滑动的阀值
     *
     * @return float
     */
    public float getTouchSlop() {
        return mTouchSlop;
    }

    /**
     * 设置区分滑动的阀值
     *
     * @param touchSlop float
     */
    public void setTouchSlop(float touchSlop) {
        mTouchSlop = touchSlop;
    }

    public MotionEventHelper(Context context) {
        // The default slop is the platform's scaled touch slop in pixels, and setTouchSlop can
        // replace it.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void dispatch(MotionEvent ev) {
        mCurX = ev.getX();
        mCurY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mCurX;
                mDownY = mCurY;
                mDeltaX = 0;
                mDeltaY = 0;
                mIsMove = false;
                mMoveDirection = NO_MOVE;
                break;
            case MotionEvent.ACTION_MOVE:

                // Once a direction is fixed, later moves update only the current position, not the
                // deltas or the direction.
                if (!mIsMove) {
                    mDeltaX = mCurX - mDownX;
                    mDeltaY = mCurY - mDownY;

                    // The dominant axis wins. With slop 8, a down at (100,100) and a move to
                    // (103,112) give dy 12, which beats dx 3 and exceeds 8, so the direction is
                    // MOVE_VERTICAL_DOWN.
                    if (Math.abs(mDeltaY) > Math.abs(mDeltaX)) {
                        if (mDeltaY > mTouchSlop) {
                            mIsMove = true;
                            mMoveDirection = MOVE_VERTICAL_DOWN;
                        } else if (mDeltaY < -mTouchSlop) {
                            mIsMove = true;
                            mMoveDirection = MOVE_VERTICAL_UP;
                        }
                    }

                    // Strict comparisons make the two axis checks exclusive. When |dx| equals
                    // |dy|, neither runs and the gesture stays undecided.
                    if (Math.abs(mDeltaX) > Math.abs(mDeltaY)) {
                        if (mDeltaX > mTouchSlop) {
                            mIsMove = true;
                            mMoveDirection = MOVE_HORIZONTAL_RIGHT;
                        } else if (mDeltaX < -mTouchSlop) {
                            mIsMove = true;
                            mMoveDirection = MOVE_HORIZONTAL_LEFT;
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
            // State is kept after the gesture ends so callers can still query isMove and
            // direction.
            case MotionEvent.ACTION_CANCEL:
                break;
        }

    }

    /**
     * 是否移动了
     *
     * @return boolean
     */
    public boolean isMove() {
        return mIsMove;
    }

    /**
     * 移动的方向
     *
     * @return int
     */
    public int direction() {
        return mMoveDirection;
    }

}

/*
 * Lets a touch that starts on a registered player view reach both this layout's children, via
 * super.dispatchTouchEvent, and the container view from mContainerView. When movement passes the
 * slop along the container's axis, the children get a CANCEL and only the container continues. A
 * tap released on the same player view cancels the container instead. Outside small-screen mode,
 * events go only to the children and are always claimed.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * 按在播放器View上的触摸事件，同时分发给自身的子View和容器View
 */
class TouchEventHelpLayout extends FrameLayout {
    private static final String TAG = "TouchEventHelpLayout";
    /**
     * Registered player views, kept without duplicates; only touches that start inside one of them
     * take the split path.
     */
    private final ArrayList<View> mPlayerViews = new ArrayList<>();
    /**
     * Player view hit by this gesture's DOWN; null sends the whole gesture through the normal
     * FrameLayout dispatch.
     */
    private View mTouchDownView;
    private float mDownY;
    private float mDownX;
    /**
     * Whether each side accepted its last event; once this is false, that side gets nothing more
     * in this gesture.
     */
    private boolean mContainerTouchEventResult;
    private boolean mSuperDispatchTouchEventResult;
    private boolean mIsSmallScreen = true;
    private int mTouchSlop;
    private boolean mIsMoveMode;
    /**
     * Last requestDisallowInterceptTouchEvent value, kept across gestures because clear() leaves
     * it alone; while it is true the container is skipped and move mode never starts.
     */
    private boolean mDisallowIntercept = false;
    /**
     * Must be set before a small-screen gesture lands on a player view, because DOWN dereferences
     * it.
     */
    private IAttachableSupplier mContainerView;

    public TouchEventHelpLayout(@NonNull Context context) {
        super(context);
        initTouchSlop();
    }

    public TouchEventHelpLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public TouchEventHelpLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    public void addPlayerView(View playerView) {
        if (!mPlayerViews.contains(playerView)) {
            mPlayerViews.add(playerView);
        }
    }

    private void clear() {
        mIsMoveMode = false;
        mTouchDownView = null;
        mContainerTouchEventResult = false;
        mSuperDispatchTouchEventResult = false;
        mDownY = 0;
        mDownX = 0;
    }

    /**
     * Each side keeps receiving events only while it accepted the previous one, and its flag takes
     * the latest return value.
     */
    private void dispatchTouchEventToAll(MotionEvent ev) {
        //滑动模式下不去触发child.dispatchTouchEvent
        if (!mIsMoveMode && mSuperDispatchTouchEventResult) {
            mSuperDispatchTouchEventResult = super.dispatchTouchEvent(ev);
        }
        if (mContainerTouchEventResult && !mDisallowIntercept) {
            mContainerTouchEventResult = mContainerView.getContainerView().dispatchTouchEvent(ev);
        }
    }

    private void initTouchSlop() {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        //阈值取系统值减1
        mTouchSlop = viewConfiguration.getScaledTouchSlop() - 1;
    }

    private View touchOnPlayerView(MotionEvent event) {
        Rect visibleRect = new Rect();
        // Finds the first visible player view whose visible rect, filled by
        // AttachableUIUtils.getVisibleRect, contains the point; a null entry ends the search with
        // null.
        for (View playerView : mPlayerViews) {
            if (playerView == null) {
                return null;
            }
            if (playerView.getVisibility() == View.VISIBLE) {
                AttachableUIUtils.getVisibleRect(this, playerView, visibleRect);
                if (visibleRect.contains((int) event.getX(), (int) event.getY())) {
                    return playerView;
                }
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Claiming the event keeps this layout the gesture's target even if no child handles it.
        if (!mIsSmallScreen) {
            super.dispatchTouchEvent(ev);
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            clear();
            mTouchDownView = touchOnPlayerView(ev);
        }
        //没有按在播放器View上，直接走父类
        if (mTouchDownView == null) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                if (!mIsMoveMode) {
                    if (!mDisallowIntercept) {
                        //根据方向去判断
                        if (mContainerView.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                            // Portrait measures vertical travel and other orientations measure
                            // horizontal travel: down at y=100 and move at y=108 with slop 7 gives
                            // 8 >= 7.
                            if (Math.abs(moveY - mDownY) >= mTouchSlop) {
                                mIsMoveMode = true;
                            }
                        } else {
                            if (Math.abs(moveX - mDownX) >= mTouchSlop) {
                                mIsMoveMode = true;
                            }
                        }
                        if (mIsMoveMode) {
                            // A CANCEL copy ends the children's gesture and is then recycled;
                            // clearing the flag stops further child dispatch.
                            MotionEvent motionEvent = MotionEvent.obtain(ev);
                            motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(motionEvent);
                            motionEvent.recycle();
                            mSuperDispatchTouchEventResult = false;
                        }
                    }
                }
                dispatchTouchEventToAll(ev);
                break;
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // DOWN reaches both sides unconditionally, and their answers decide who gets the
                // rest of the gesture.
                mSuperDispatchTouchEventResult = super.dispatchTouchEvent(ev);
                mContainerTouchEventResult = mContainerView.getContainerView().dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:

                if (!mIsMoveMode) {
                    if (mTouchDownView != null) {
                        View touchUpView = touchOnPlayerView(ev);
                        // A release on the same player view without moving counts as a tap: the
                        // container gets a CANCEL so only the children handle the UP.
                        if (touchUpView == mTouchDownView) {
                            MotionEvent wrapEvent = MotionEvent.obtain(ev);
                            //手动触发CANCEL事件
                            wrapEvent.setAction(MotionEvent.ACTION_CANCEL);
                            mContainerView.getContainerView().dispatchTouchEvent(wrapEvent);
                            wrapEvent.recycle();
                            mContainerTouchEventResult = false;
                        }
                    }
                }
                dispatchTouchEventToAll(ev);
                clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                dispatchTouchEventToAll(ev);
                clear();
                break;
            default:
                dispatchTouchEventToAll(ev);
                break;
        }
        // The event counts as handled if either side accepted it.
        return mSuperDispatchTouchEventResult | mContainerTouchEventResult;
    }

    public void removePlayerView(View playerView) {
        mPlayerViews.remove(playerView);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        mDisallowIntercept = disallowIntercept;
    }

    public void setContainerView(IAttachableSupplier containerView) {
        mContainerView = containerView;
    }

    public void setSmallScreen(boolean smallScreen) {
        mIsSmallScreen = smallScreen;
    }
}

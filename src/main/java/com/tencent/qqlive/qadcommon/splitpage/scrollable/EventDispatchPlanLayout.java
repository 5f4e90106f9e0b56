/*
 * Moves the target view over the header by setting its translationY, always clamped between the
 * end offset (top) and the init offset (bottom). The header and target are found by their styled
 * ids, or else taken as the first two children. A vertical move beyond the touch slop starts a
 * drag, unless the target implements ScrollDispatchListener and says it can scroll; then the
 * gesture is left to it. While dragging, the target follows the finger. On release, the fling
 * speed, or the midpoint when there is no speed, picks whether it settles at the init or the end
 * offset. computeScroll runs the Scroller and the queued snap requests frame by frame, and
 * OnScrollCallback hears of every move.
 */
package com.tencent.qqlive.qadcommon.splitpage.scrollable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.tencent.qqlive.qadcore.R;

/**
 * Split page layout whose target view (the H5 part) lies over the header view (the player): the
 * target starts below the header at the init offset and can be dragged up to the end offset
 * (under the title bar) and back. Once the target is at the end offset, the gesture goes on into
 * the target's own content.
 */
public class EventDispatchPlanLayout extends FrameLayout {
    /**
     * The direction of the last move seen by onInterceptTouchEvent; MOVE_DOWN means the finger's y
     * grew.
     */
    public static final int MOVE_NONE = 0;
    public static final int MOVE_UP = 1;
    public static final int MOVE_DOWN = 2;
    private static final int INVALID_POINTER = -1;

    private int mHeaderViewId;
    private int mTargetViewId;
    private View mHeaderView;
    private View mTargetView;
    /**
     * The target view cast to ScrollDispatchListener. It stays null when the target does not
     * implement it, and then the target never owns a gesture and never gets a fling.
     */
    private ScrollDispatchListener mTarget;
    private OnScrollCallback mOnScrollCallback;

    /**
     * All three offsets are translationY values in px from this layout's top. The end offset is
     * expected to be no larger than the init offset, and moveTargetViewTo keeps the current offset
     * between them.
     */
    private int mTargetInitOffset;
    private int mTargetEndOffset;
    private int mTargetCurrentOffset;

    private final Scroller mScroller;
    private final float mMaxVelocity;
    private final int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private int mActivePointerId = INVALID_POINTER;
    private float mInitialDownX;
    private float mInitialDownY;
    /**
     * mLastMotionY is the reference for drag deltas, while mPreMoveY only serves to tell the move
     * direction.
     */
    private float mLastMotionY;
    private float mPreMoveY;
    private boolean mIsDragging;
    /**
     * Snap requests waiting for computeScroll; each is cleared once it is taken, and a new
     * ACTION_DOWN clears both.
     */
    private boolean mNeedScrollToInitPos;
    private boolean mNeedScrollToEndPos;
    private int mMoveDirection = MOVE_NONE;

    public EventDispatchPlanLayout(Context context) {
        this(context, null);
    }

    public EventDispatchPlanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An attribute that is not set gives id 0, and then onFinishInflate skips the lookup for
        // it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EventDispatchPlanLayout, 0, 0);
        mHeaderViewId = a.getResourceId(R.styleable.EventDispatchPlanLayout_header_view, 0);
        mTargetViewId = a.getResourceId(R.styleable.EventDispatchPlanLayout_target_view, 0);
        a.recycle();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMaxVelocity = configuration.getScaledMaximumFlingVelocity();
        mTouchSlop = configuration.getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mHeaderViewId != 0) {
            mHeaderView = findViewById(mHeaderViewId);
        }
        if (mTargetViewId != 0) {
            mTargetView = findViewById(mTargetViewId);
        }
        ensureViews();
    }

    private void ensureViews() {
        // The child fallback applies only when neither view was found by id; if just one was
        // found, the other stays null.
        if (mHeaderView == null && mTargetView == null && getChildCount() >= 2) {
            mHeaderView = getChildAt(0);
            mTargetView = getChildAt(1);
        }
        if (mTargetView instanceof ScrollDispatchListener) {
            mTarget = (ScrollDispatchListener) mTargetView;
        }
    }

    public void setOnScrollCallback(OnScrollCallback callback) {
        mOnScrollCallback = callback;
    }

    /**
     * Where the target starts, usually the height of the header; the target is moved there.
     */
    public void setTargetInitOffset(int offset) {
        // The move clamps against the end offset as it stands now. With the end offset still 0 the
        // target lands exactly at the given offset; with a larger end offset already set, it lands
        // at the end offset.
        mTargetInitOffset = offset;
        moveTargetViewTo(offset);
    }

    /**
     * The highest the target can go, usually the height of the title bar.
     */
    public void setTargetEndOffset(int offset) {
        mTargetEndOffset = offset;
        if (mTargetView != null) {
            ViewGroup.LayoutParams lp = mTargetView.getLayoutParams();
            // The height comes from the measured height, so this should be called once this layout
            // has been measured. For example, a 2000 px layout with offset 200 gives an 1800 px
            // target, which exactly fills the space from the end offset to the bottom.
            lp.height = getMeasuredHeight() - offset;
            mTargetView.setLayoutParams(lp);
        }
    }

    public int getMoveDirection() {
        return mMoveDirection;
    }

    public boolean isStickTop() {
        // The top check uses <=, while the middle check is strictly between the two offsets; at
        // exactly the init offset neither is true.
        return mTargetCurrentOffset <= mTargetEndOffset;
    }

    public boolean isStickMiddle() {
        return mTargetCurrentOffset > mTargetEndOffset && mTargetCurrentOffset < mTargetInitOffset;
    }

    /**
     * Moves the target up to the end offset.
     */
    public void popUp() {
        // Only a request: the next computeScroll picks it up once any running scroll has finished.
        mNeedScrollToEndPos = true;
        invalidate();
    }

    private void moveTargetViewTo(int offset) {
        // With end 200 and init 600, offset 700 becomes 600 and offset 100 becomes 200.
        offset = Math.max(mTargetEndOffset, Math.min(offset, mTargetInitOffset));
        mTargetCurrentOffset = offset;
        if (mTargetView != null) {
            mTargetView.setTranslationY(offset);
        }
        if (mOnScrollCallback != null) {
            // The callback gets the init offset as scrollY, the current offset as topY and the end
            // offset as floorY.
            mOnScrollCallback.onScroll(mTargetInitOffset, mTargetCurrentOffset, mTargetEndOffset);
        }
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame moves the target to its current y and asks for
        // another frame; the queued snaps wait until it is done.
        if (mScroller.computeScrollOffset()) {
            moveTargetViewTo(mScroller.getCurrY());
            invalidate();
        } else if (mNeedScrollToInitPos) {
            mNeedScrollToInitPos = false;
            // An init snap covers whatever distance the fling left. For example, current 450 and
            // init 600 start a 150 px scroll down.
            if (mTargetCurrentOffset != mTargetInitOffset) {
                mScroller.startScroll(0, mTargetCurrentOffset, 0, mTargetInitOffset - mTargetCurrentOffset);
                invalidate();
            }
        } else if (mNeedScrollToEndPos) {
            mNeedScrollToEndPos = false;
            // When the target already sits at the end offset and the Scroller still reports a
            // speed, that speed is handed to the target negated, so its own content keeps moving
            // upward.
            if (mTargetCurrentOffset == mTargetEndOffset && mScroller.getCurrVelocity() > 0 && mTarget != null) {
                mTarget.fling(-mScroller.getCurrVelocity());
            }
            if (mTargetCurrentOffset != mTargetEndOffset) {
                mScroller.startScroll(0, mTargetCurrentOffset, 0, mTargetEndOffset - mTargetCurrentOffset);
                invalidate();
            }
        }
    }

    private boolean targetOwnsGesture() {
        // While this returns true, the layout neither intercepts moves nor handles touches, so the
        // target scrolls its own content.
        return mTarget != null && mTarget.canScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!isEnabled()) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling or snap and cancels queued snaps, so the
                // target stays where the finger caught it.
                mActivePointerId = e.getPointerId(0);
                mIsDragging = false;
                mNeedScrollToInitPos = false;
                mNeedScrollToEndPos = false;
                mScroller.abortAnimation();
                mInitialDownX = e.getX();
                mInitialDownY = e.getY();
                mPreMoveY = mInitialDownY;
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = e.findPointerIndex(mActivePointerId);
                // Once the tracked pointer is gone from the event, the gesture is not taken.
                if (index < 0) {
                    return false;
                }
                float y = e.getY(index);
                // A move with no change in y counts as MOVE_UP. The direction is recorded before
                // the ownership check, so getMoveDirection stays current even when the target
                // takes the gesture.
                mMoveDirection = y - mPreMoveY > 0 ? MOVE_DOWN : MOVE_UP;
                mPreMoveY = y;
                if (targetOwnsGesture()) {
                    return false;
                }
                startDragging(e.getX(index), y);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsDragging = false;
                mActivePointerId = INVALID_POINTER;
                mMoveDirection = MOVE_NONE;
                break;
            default:
                break;
        }
        // Returning true once dragging has started takes the rest of the gesture away from the
        // children.
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled() || targetOwnsGesture()) {
            return false;
        }
        // The tracker is obtained lazily and recycled on up or cancel, so each gesture starts with
        // a fresh one.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = e.getPointerId(0);
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = e.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                float y = e.getY(index);
                startDragging(e.getX(index), y);
                if (mIsDragging) {
                    // The target follows the finger's delta since the last move. For example,
                    // offset 400 with last y 1000 and new y 1030 moves it to 430, clamped to the
                    // offsets.
                    moveTargetViewTo((int) (mTargetCurrentOffset + y - mLastMotionY));
                    mLastMotionY = y;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    mIsDragging = false;
                    // The velocity is in px per second and capped at the system's maximum fling
                    // velocity; a positive value means the finger moved down.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                    finishDrag((int) mVelocityTracker.getYVelocity(mActivePointerId));
                }
                mActivePointerId = INVALID_POINTER;
                releaseVelocityTracker();
                return false;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                return false;
            default:
                break;
        }
        return mIsDragging;
    }

    private void startDragging(float x, float y) {
        // When the target is already at the top and the finger has not moved below its down point,
        // no drag starts, so the upward gesture can go to the target's content.
        if (y <= mInitialDownY && mTargetCurrentOffset <= mTargetEndOffset) {
            return;
        }
        float yDiff = Math.abs(y - mInitialDownY);
        float xDiff = Math.abs(x - mInitialDownX);
        // A mostly horizontal move beyond the slop is left to the children.
        if (xDiff > yDiff && xDiff > mTouchSlop) {
            return;
        }
        // mLastMotionY is set to the current y when dragging starts, so the first drag step does
        // not jump by the slop distance.
        if (yDiff > mTouchSlop && !mIsDragging) {
            mLastMotionY = y;
            mIsDragging = true;
        }
    }

    private void finishDrag(int velocity) {
        // A fling down is bounded to the offsets and then snapped to the init offset; a fling up
        // is snapped to the end offset. With no speed, the midpoint decides: with end 200 and init
        // 600 the midpoint is 400, so 450 goes to init and 400 goes to end.
        if (velocity > 0) {
            mNeedScrollToInitPos = true;
            mScroller.fling(0, mTargetCurrentOffset, 0, velocity, 0, 0, mTargetEndOffset, mTargetInitOffset);
        } else if (velocity < 0) {
            mNeedScrollToEndPos = true;
            mScroller.fling(0, mTargetCurrentOffset, 0, velocity, 0, 0, mTargetEndOffset, mTargetInitOffset);
        } else if (mTargetCurrentOffset > (mTargetEndOffset + mTargetInitOffset) / 2) {
            mNeedScrollToInitPos = true;
        } else {
            mNeedScrollToEndPos = true;
        }
        invalidate();
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * The target view: told to fling its content, and asked whether it takes the gesture itself.
     */
    public interface ScrollDispatchListener {
        void fling(float velocityY);

        boolean canScroll();
    }

    /**
     * Told where the target is after every move: its init offset, its current top and its end
     * offset.
     */
    public interface OnScrollCallback {
        void onScroll(int scrollY, int topY, int floorY);
    }
}

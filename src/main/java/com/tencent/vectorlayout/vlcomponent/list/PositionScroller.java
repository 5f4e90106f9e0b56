/*
 * Scrolls a RecyclerView to an adapter position with one of three alignments: the default
 * LinearSmoothScroller alignment, the item's start edge at the list's start, or the item's middle
 * at the list's middle. startScrollToPosition either calls RecyclerView's own scroll methods
 * directly or builds a PositionScroller, sets its target and starts it through the layout manager.
 * The scroller overrides calculateDtToFit to apply the chosen alignment. It overrides
 * calculateSpeedPerPixel to run three times faster when smoothScroll is false.
 */
package com.tencent.vectorlayout.vlcomponent.list;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.vectorlayout.vnutil.tool.VLLogger;

/**
 * 滑动到指定位置的逻辑以及实现滑动到加速功能
 * 代码参考{@link LinearSmoothScroller}以及{@link RecyclerView.SmoothScroller}
 */
public class PositionScroller extends LinearSmoothScroller {
    private static final String TAG = "PositionScroller";

    public static final int POSITION_MODE_DEFAULT = 0;
    public static final int POSITION_MODE_CENTER = 1;
    public static final int POSITION_MODE_TOP = 2;

    /**
     * Divisor for the per-pixel scroll time when mSmoothScroll is false, so the scroll runs this
     * many times faster.
     */
    private static final float FAST_SCROLL_SPEED_RATIO = 3f;
    private final int mPositionMode;
    private final boolean mSmoothScroll;

    /**
     * 滑动到指定位置
     * @param recyclerView recyclerview
     * @param targetPosition targetPosition
     * @param positionMode mode
     * @param animationSpeed speed
     */
    public static void startScrollToPosition(RecyclerView recyclerView, int targetPosition,
            int positionMode, boolean animationSpeed) {
        if (recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // Negative modes become default; unknown positive modes also reach the default branch of
        // the switch below.
        if (positionMode < 0) {
            positionMode = POSITION_MODE_DEFAULT;
        }

        // Stays null when RecyclerView's own scroll calls handle the request, so the start step at
        // the end is skipped.
        RecyclerView.SmoothScroller positionScroller = null;

        switch (positionMode) {
            case POSITION_MODE_CENTER:
                // Center alignment always goes through this scroller, even when animationSpeed is
                // false; false only makes it three times faster.
                positionScroller = new PositionScroller(recyclerView.getContext(), positionMode, animationSpeed);
                break;
            case POSITION_MODE_TOP:
                if (animationSpeed) {
                    positionScroller = new PositionScroller(recyclerView.getContext(), positionMode, true);
                } else {
                    // A non-animated top scroll jumps so the item's start sits at offset 0;
                    // GridLayoutManager also passes this check because it extends
                    // LinearLayoutManager.
                    if (layoutManager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(targetPosition, 0);
                    }
                }
                break;
            case POSITION_MODE_DEFAULT:
            default:
                if (animationSpeed) {
                    recyclerView.smoothScrollToPosition(targetPosition);
                } else {
                    recyclerView.scrollToPosition(targetPosition);
                }
                break;
        }

        // The target must be set before startSmoothScroll, because the scroller reads it when it
        // starts.
        if (positionScroller != null) {
            positionScroller.setTargetPosition(targetPosition);
            layoutManager.startSmoothScroll(positionScroller);
        }
    }

    public PositionScroller(Context context) {
        this(context, POSITION_MODE_DEFAULT, false);
    }

    public PositionScroller(Context context, int positionMode, boolean smoothScroll) {
        super(context);
        mPositionMode = positionMode;
        mSmoothScroll = smoothScroll;
    }

    /**
     * Returns how far to move the view so it lands in the box. Example for center: view 100..200
     * has middle 150 and box 0..1000 has middle 500, giving 350; top mode with viewStart 100 and
     * boxStart 0 gives -100.
     */
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        int result;
        switch (mPositionMode) {
            case POSITION_MODE_TOP:
                result = boxStart - viewStart;
                break;
            case POSITION_MODE_CENTER:
                int viewMiddle = viewStart + (viewEnd - viewStart) / 2;
                int boxMiddle = boxStart + (boxEnd - boxStart) / 2;
                result = boxMiddle - viewMiddle;
                break;
            case POSITION_MODE_DEFAULT:
            default:
                result = super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
                break;
        }
        return result;
    }

    /**
     * The parent returns milliseconds per pixel, so dividing by 3 cuts the time per pixel; for
     * example 0.3 becomes 0.1.
     */
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        float result = super.calculateSpeedPerPixel(displayMetrics);
        if (!mSmoothScroll) {
            result = result / FAST_SCROLL_SPEED_RATIO;
        }
        VLLogger.v(TAG, "calculateSpeedPerPixel-result = " + result + ", mIsSmoothScroll = " +
                mSmoothScroll);
        return result;
    }
}

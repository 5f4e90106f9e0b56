/*
 * Keeps one child per adapter page and scrolls by offsetting the children rather than laying them
 * out again. onAfterLayout places child i at (i - mCurrentItem) widths plus mDragOffset, and
 * onTouch shifts the children as the finger moves. setCurrentItem resolves a drag: it moves every
 * page to the target, zeroes mDragOffset and notifies the listener.
 */
package com.tencent.vigx.dynamicrender.element.viewpagerelement;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.Container;
import com.tencent.vigx.dynamicrender.event.Event;
import com.tencent.vigx.dynamicrender.loader.IImageLoader;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;
import com.tencent.vigx.dynamicrender.yoga.IYogaNode;

/**
 * Horizontal pager: its pages fill it and lie side by side, the current one in view. A horizontal
 * drag moves the pages; on release the pager settles on the page a third of the width or more
 * dragged to.
 */
public class ViewPager extends Container {
    public static final String Tag = "ViewPagerElement";

    public interface PagerChangedListener {
        void onPagerChanged(int currentPosition, int preIndex);

        void onPagerMoving(float currentPosition, float nextIndex);

        void onPagerMovingEnd(int targetPosition);
    }

    private Adapter mAdapter;
    private PagerChangedListener mPagerChangedListener;
    private int mCurrentItem;
    private float mDownX;
    /**
     * Horizontal distance the pages currently sit from their settled layout. It is negative while
     * dragging left toward the next page.
     */
    private float mDragOffset;
    private boolean mDragging;

    public ViewPager(IYogaNode yogaNode, ICoordinateSystem coordinateSystem, IImageLoader imageLoader) {
        super(yogaNode, coordinateSystem, imageLoader);
    }

    /** Replaces the pages with the adapter's and shows page 0. */
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            for (int i = 0; i < getChildren().size(); i++) {
                mAdapter.destroyItem(i, getChildren().get(i));
            }
        }
        clear();
        mAdapter = adapter;
        mCurrentItem = 0;
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // oldItem is null because every previous child was cleared above, so each page is
                // built afresh.
                BaseElement page = adapter.instantiateItem(i, null, this);
                if (page != null) {
                    addChild(page);
                }
            }
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setPagerChangedListener(PagerChangedListener listener) {
        mPagerChangedListener = listener;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Shows the page at position (clamped to the pages there are). */
    public void setCurrentItem(int position) {
        int count = getChildren().size();
        if (count == 0) {
            return;
        }
        // Clamp example with 3 pages: 5 becomes 2, and -1 becomes 0.
        int target = Math.max(0, Math.min(count - 1, position));
        int pre = mCurrentItem;
        // Moves the pages from their dragged position straight to the target. With width 300,
        // current 1, dragged -120 and target 2, the shift is -(1 times 300) minus -120, which is
        // -180, for a total of -300.
        shiftPages(-(target - pre) * getRect().width() - mDragOffset);
        mDragOffset = 0;
        mCurrentItem = target;
        // onPagerChanged fires only when the page changes, while onPagerMovingEnd fires on every
        // settle, including a snap back to the same page.
        if (mPagerChangedListener != null) {
            if (target != pre) {
                mPagerChangedListener.onPagerChanged(target, pre);
            }
            mPagerChangedListener.onPagerMovingEnd(target);
        }
        invalidate();
    }

    private void shiftPages(float dx) {
        if (dx == 0) {
            return;
        }
        for (BaseElement page : getChildren()) {
            if (page != null) {
                // Every page gets the same dx, so the spacing between pages is kept.
                page.offsetLeftAndRight(dx);
            }
        }
    }

    /** Lays the pages side by side around the current one. */
    @Override
    public void onAfterLayout() {
        super.onAfterLayout();
        float width = getRect().width();
        for (int i = 0; i < getChildren().size(); i++) {
            BaseElement page = getChildren().get(i);
            if (page != null) {
                // With width 300, current 1 and no drag, pages 0, 1 and 2 are offset by -300, 0
                // and 300.
                page.offsetLeftAndRight((i - mCurrentItem) * width + mDragOffset);
            }
        }
    }

    /** The pager takes every gesture that starts on it. */
    @Override
    public boolean onInterceptTouchEvent(Event event) {
        return true;
    }

    @Override
    public boolean onTouch(Event event) {
        switch (event.action) {
            case 2001:
                mDownX = event.x;
                mDragging = true;
                return true;
            // If no down arrived, the first move becomes the anchor, so the drag starts at zero.
            case 2002: {
                if (!mDragging) {
                    mDownX = event.x;
                    mDragging = true;
                }
                float offset = event.x - mDownX;
                // Only the change since the last move is applied, because earlier moves already
                // shifted the pages. A down at 500 followed by moves to 450 and 380 gives offsets
                // -50 and -120, and shifts of -50 and -70.
                shiftPages(offset - mDragOffset);
                mDragOffset = offset;
                float width = getRect().width();
                if (mPagerChangedListener != null && width > 0) {
                    mPagerChangedListener.onPagerMoving(mCurrentItem, mCurrentItem - offset / width);
                }
                invalidate();
                return true;
            }
            // Up and cancel both settle the pager. Only up can change the page; cancel returns to
            // the current one.
            case 2003:
            case 2004: {
                mDragging = false;
                float width = getRect().width();
                int target = mCurrentItem;
                if (event.action == 2003 && width > 0) {
                    // The threshold is a third of the width: with width 300, an offset of -100
                    // moves to the next page and -99 snaps back. A target past either end is
                    // clamped by setCurrentItem.
                    if (mDragOffset <= -width / 3) {
                        target = mCurrentItem + 1;
                    } else if (mDragOffset >= width / 3) {
                        target = mCurrentItem - 1;
                    }
                }
                setCurrentItem(target);
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public String getName() {
        return Tag;
    }
}

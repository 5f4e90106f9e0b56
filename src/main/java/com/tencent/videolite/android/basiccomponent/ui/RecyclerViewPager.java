/*
 * The side padding is recomputed from widthRatio whenever the width or the ratio changes. When
 * scrolling stops, the view reads the settled page from its LinearLayoutManager. A page change is
 * stored in currentPosition and then sent to a snapshot of the listeners.
 */
package com.tencent.videolite.android.basiccomponent.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list that pages: each page takes widthRatio of the pager's width (the rest is side
 * padding, so neighbours show when clipToPadding is off), and listeners hear the page that the
 * list settles on.
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void onPageChanged(int oldPosition, int newPosition);
    }

    private final List<OnPageChangedListener> pageListeners = new ArrayList<>();
    /**
     * With the default of 1.0, the side padding is 0 and each page spans the full width.
     */
    private float widthRatio = 1.0f;
    /**
     * Starts at 0, so settling on page 0 at first notifies nobody.
     */
    private int currentPosition;

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setmWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        // Before the first layout the width is 0 and nothing is applied; onSizeChanged applies the
        // ratio once the width is known.
        applySidePadding(getWidth());
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        if (listener != null && !pageListeners.contains(listener)) {
            pageListeners.add(listener);
        }
    }

    public void removeOnPageChangedListener(OnPageChangedListener listener) {
        pageListeners.remove(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applySidePadding(w);
    }

    private void applySidePadding(int width) {
        if (width <= 0) {
            return;
        }
        // For example, width 1080 and ratio 0.8 give (int)(1080 × 0.2 / 2) = 108 px on each side.
        int side = (int) (width * (1.0f - widthRatio) / 2);
        // Skips setPadding when both sides already match, which avoids a needless relayout.
        if (side != getPaddingLeft() || side != getPaddingRight()) {
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getLayoutManager() instanceof LinearLayoutManager) {
            int position = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (position == NO_POSITION) {
                // Falls back to the first partly visible item when no item is fully visible, as
                // can happen when a page is wider than the viewport.
                position = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            }
            if (position != NO_POSITION && position != currentPosition) {
                int old = currentPosition;
                currentPosition = position;
                // Iterates a copy so a listener may add or remove listeners during the callback
                // without a ConcurrentModificationException.
                for (OnPageChangedListener listener : new ArrayList<>(pageListeners)) {
                    listener.onPageChanged(old, position);
                }
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Updates the position without notifying listeners, so a later settle on this same page
        // reports no change.
        currentPosition = position;
    }
}

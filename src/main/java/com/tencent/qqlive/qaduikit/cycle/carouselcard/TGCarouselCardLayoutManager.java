package com.tencent.qqlive.qaduikit.cycle.carouselcard;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Lays the adapter's cards out as an endless stack: the front card on the left, the next cards
 * behind it, each shifted by horizontalOffsetPx/verticalOffsetPx. Positions are virtual (they keep
 * counting past the last card) and map onto the adapter's real positions modulo the item count.
 * A drag slides the front card out to the left; when the scroll stops the carousel settles on a
 * whole card, moving on once the drag passed scrollThreshold of a card width.
 */
public class TGCarouselCardLayoutManager extends RecyclerView.LayoutManager {

    public interface IOnItemScrollListener {
        /**
         * While scrolling: the front virtual position and how far (0..1) its card has moved out.
         */
        void onFractionChange(boolean fromRightToLeft, int virtualPosition, float fraction);

        /**
         * After the carousel settled on another card.
         */
        void onItemScrolled(int previousRealPosition, int currentRealPosition, boolean isUserScrolled);
    }

    private final RecyclerView mRecyclerView;
    private final TGCarouselCardLayoutManagerParams mParams;
    private WeakReference<IOnItemScrollListener> mListener;
    /** Scrolled distance in px; card n is in front at mOffsetX == n * mItemWidth. */
    private int mOffsetX;
    private int mItemWidth;
    /** Virtual position to show once the card width is known. */
    private int mPendingPosition = -1;
    private int mLastRealPosition;
    private int mLastDx;
    private boolean mUserScrolling;

    private TGCarouselCardLayoutManager(RecyclerView recyclerView, TGCarouselCardLayoutManagerParams params) {
        mRecyclerView = recyclerView;
        mParams = params;
    }

    /**
     * Null without a RecyclerView or params.
     */
    public static TGCarouselCardLayoutManager build(RecyclerView recyclerView, TGCarouselCardLayoutManagerParams params) {
        if (recyclerView == null || params == null) {
            return null;
        }
        return new TGCarouselCardLayoutManager(recyclerView, params);
    }

    public void setOnScrollListener(WeakReference<IOnItemScrollListener> listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return getItemCount() > 1;
    }

    public int mapVirtualPositionToRealPosition(int virtualPosition) {
        int count = getItemCount();
        if (count <= 0) {
            return -1;
        }
        return ((virtualPosition % count) + count) % count;
    }

    private int getFirstVisibleVirtualPosition() {
        if (mItemWidth <= 0) {
            return mPendingPosition >= 0 ? mPendingPosition : 0;
        }
        return Math.floorDiv(mOffsetX, mItemWidth);
    }

    public int getFirstVisibleItemRealPosition() {
        return mapVirtualPositionToRealPosition(getFirstVisibleVirtualPosition());
    }

    private float getFraction() {
        return mItemWidth <= 0 ? 0f : (float) Math.floorMod(mOffsetX, mItemWidth) / mItemWidth;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count > 0) {
            if (mItemWidth <= 0) {
                View first = recycler.getViewForPosition(0);
                addView(first);
                measureChildWithMargins(first, 0, 0);
                mItemWidth = getDecoratedMeasuredWidth(first);
                detachAndScrapView(first, recycler);
            }
            if (mPendingPosition >= 0 && mItemWidth > 0) {
                mOffsetX = mPendingPosition * mItemWidth;
                mPendingPosition = -1;
            }
            int front = getFirstVisibleVirtualPosition();
            float fraction = getFraction();
            int visible = Math.max(1, Math.min(mParams.maxVisibleItemCount, count));
            // Back to front, so the front card is added last and drawn on top.
            for (int i = visible - 1; i >= 0; i--) {
                View child = recycler.getViewForPosition(mapVirtualPositionToRealPosition(front + i));
                addView(child);
                measureChildWithMargins(child, 0, 0);
                int shift = i == 0 ? Math.round(fraction * mItemWidth)
                        : Math.round(fraction * mParams.horizontalOffsetPx);
                int left = getPaddingLeft() + i * mParams.horizontalOffsetPx - shift;
                int top = getPaddingTop() + i * mParams.verticalOffsetPx;
                layoutDecoratedWithMargins(child, left, top, left + getDecoratedMeasuredWidth(child),
                        top + getDecoratedMeasuredHeight(child));
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() <= 1 || mItemWidth <= 0 || dx == 0) {
            return 0;
        }
        int target = mOffsetX + dx;
        if (!mParams.canScrollOverStartPosition && target < 0) {
            target = 0;
        }
        int consumed = target - mOffsetX;
        if (consumed == 0) {
            return 0;
        }
        mOffsetX = target;
        mLastDx = consumed;
        fill(recycler);
        IOnItemScrollListener listener = getListener();
        if (listener != null) {
            listener.onFractionChange(consumed > 0, getFirstVisibleVirtualPosition(), getFraction());
        }
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            mUserScrolling = true;
        } else if (state == RecyclerView.SCROLL_STATE_IDLE && mItemWidth > 0) {
            int front = getFirstVisibleVirtualPosition();
            float fraction = getFraction();
            if (fraction == 0f) {
                settle();
                return;
            }
            // Moving on (dragging right to left) needs scrollThreshold of a card; moving back
            // needs the same share in the other direction.
            boolean next = mLastDx > 0 ? fraction >= mParams.scrollThreshold
                    : (1f - fraction) < mParams.scrollThreshold;
            int target = (next ? front + 1 : front) * mItemWidth;
            mRecyclerView.smoothScrollBy(target - mOffsetX, 0);
        }
    }

    private void settle() {
        int current = getFirstVisibleItemRealPosition();
        int previous = mLastRealPosition;
        boolean userScrolled = mUserScrolling;
        mLastRealPosition = current;
        mUserScrolling = false;
        IOnItemScrollListener listener = getListener();
        if (listener != null && previous != current) {
            listener.onItemScrolled(previous, current, userScrolled);
        }
    }

    public void smoothScrollToNext() {
        if (getItemCount() <= 1 || mItemWidth <= 0) {
            return;
        }
        mUserScrolling = false;
        int target = (getFirstVisibleVirtualPosition() + 1) * mItemWidth;
        mRecyclerView.smoothScrollBy(target - mOffsetX, 0);
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0) {
            return;
        }
        if (mItemWidth > 0) {
            mOffsetX = position * mItemWidth;
        } else {
            mPendingPosition = position;
        }
        mLastRealPosition = mapVirtualPositionToRealPosition(position);
        requestLayout();
    }

    /**
     * Back to the first card, with the card width measured again on the next layout (new data may
     * bring new card sizes).
     */
    public void reset() {
        mOffsetX = 0;
        mItemWidth = 0;
        mPendingPosition = -1;
        mLastRealPosition = 0;
        mLastDx = 0;
        mUserScrolling = false;
        requestLayout();
    }

    private IOnItemScrollListener getListener() {
        return mListener == null ? null : mListener.get();
    }
}

package androidx.recyclerview.widget;

import android.view.View;

import java.util.List;

/**
 * A layout manager base in RecyclerView's own package, so that its subclasses reach the parts of
 * RecyclerView that are package-private: pending adapter updates, the recycler, child measuring,
 * and the scroll bar helpers.
 */
public abstract class AdaptiveExposeLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Told of one adapter update: its type (AdapterHelper.UpdateOp ADD 1, REMOVE 2, UPDATE 4, MOVE 8),
     * start position and item count (for MOVE the target position).
     */
    public interface UpdateOpHandler {
        void handleUpdateOp(int type, int begin, int count);
    }

    /**
     * Hands every adapter update that the RecyclerView still holds, postponed or pending, to the
     * handler in order.
     */
    protected void handleUpdateAll(RecyclerView recyclerView, UpdateOpHandler handler) {
        if (recyclerView == null || recyclerView.mAdapterHelper == null) {
            return;
        }
        dispatchUpdates(recyclerView.mAdapterHelper.mPostponedList, handler);
        dispatchUpdates(recyclerView.mAdapterHelper.mPendingUpdates, handler);
    }

    private static void dispatchUpdates(List<AdapterHelper.UpdateOp> ops, UpdateOpHandler handler) {
        for (AdapterHelper.UpdateOp op : ops) {
            handler.handleUpdateOp(op.cmd, op.positionStart, op.itemCount);
        }
    }

    /**
     * Applies the pending adapter updates now instead of on the next layout pass, then asks for
     * a layout.
     */
    protected void handleDeferredOperations() {
        if (mRecyclerView != null && !mRecyclerView.isComputingLayout()) {
            mRecyclerView.consumePendingUpdateOperations();
        }
        requestLayout();
    }

    /**
     * The recycler of the RecyclerView this layout manager is attached to, or null when detached.
     */
    protected RecyclerView.Recycler getRecycler() {
        return mRecyclerView == null ? null : mRecyclerView.mRecycler;
    }

    @Override
    public boolean shouldMeasureChild(View child, int widthSpec, int heightSpec, RecyclerView.LayoutParams lp) {
        return super.shouldMeasureChild(child, widthSpec, heightSpec, lp);
    }

    @Override
    boolean shouldMeasureTwice() {
        return overrideShouldMeasureTwice();
    }

    /**
     * Whether RecyclerView measures its children a second time when it wraps its content; false,
     * as in RecyclerView, unless a subclass says otherwise.
     */
    public boolean overrideShouldMeasureTwice() {
        return false;
    }

    /**
     * The visible child with the lowest adapter position, or null.
     */
    public View findFirstVisibleView() {
        return findVisibleView(RecyclerView.NO_POSITION, true);
    }

    /**
     * The visible child with the highest adapter position, or null.
     */
    public View findLastVisibleView() {
        return findVisibleView(RecyclerView.NO_POSITION, false);
    }

    /**
     * As {@link #findFirstVisibleView()}, leaving out the child at the excluded adapter position.
     */
    public View findFirstVisibleView(int excludedPosition) {
        return findVisibleView(excludedPosition, true);
    }

    /**
     * As {@link #findLastVisibleView()}, leaving out the child at the excluded adapter position.
     */
    public View findLastVisibleView(int excludedPosition) {
        return findVisibleView(excludedPosition, false);
    }

    private View findVisibleView(int excludedPosition, boolean first) {
        final int left = getPaddingLeft();
        final int top = getPaddingTop();
        final int right = getWidth() - getPaddingRight();
        final int bottom = getHeight() - getPaddingBottom();
        View found = null;
        int foundPosition = RecyclerView.NO_POSITION;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (position == excludedPosition) {
                continue;
            }
            boolean visible = getDecoratedLeft(child) < right && getDecoratedRight(child) > left
                    && getDecoratedTop(child) < bottom && getDecoratedBottom(child) > top;
            if (visible && (found == null || (first ? position < foundPosition : position > foundPosition))) {
                found = child;
                foundPosition = position;
            }
        }
        return found;
    }

    protected int computeScrollExtent(RecyclerView.State state, OrientationHelper orientation, boolean smoothScrollbarEnabled) {
        if (getChildCount() == 0) {
            return 0;
        }
        return ScrollbarHelper.computeScrollExtent(state, orientation, findFirstVisibleView(), findLastVisibleView(),
                this, smoothScrollbarEnabled);
    }

    protected int computeScrollOffset(RecyclerView.State state, OrientationHelper orientation, boolean smoothScrollbarEnabled) {
        if (getChildCount() == 0) {
            return 0;
        }
        return ScrollbarHelper.computeScrollOffset(state, orientation, findFirstVisibleView(), findLastVisibleView(),
                this, smoothScrollbarEnabled, false);
    }

    protected int computeScrollRange(RecyclerView.State state, OrientationHelper orientation, boolean smoothScrollbarEnabled) {
        if (getChildCount() == 0) {
            return 0;
        }
        return ScrollbarHelper.computeScrollRange(state, orientation, findFirstVisibleView(), findLastVisibleView(),
                this, smoothScrollbarEnabled);
    }
}

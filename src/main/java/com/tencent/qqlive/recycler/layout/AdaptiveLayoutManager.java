/*
 * Lays out a RecyclerView's items from rectangles computed by an IAdaptiveLayoutHelper, while
 * handling view fetching, attaching, measuring, placement and recycling itself. A layout pass
 * (onLayoutChildren, then innerLayoutChildren) replays pending updates, invalidates the helper
 * from the earliest stale position, scraps every child and calls fill forward from a saved anchor.
 * A scroll (scrollBy, then innerScrollBy) calls fill with the delta and then offsets the children
 * by whatever fill says can be consumed. fill asks the helper for the set of positions to show and
 * the rectangles to add, lays out those rectangles, and recycles views that fall outside the set
 * or off screen. Two maps keyed by adapter position track the attached views, and the add, scrap
 * and recycle overrides keep them in step. An optional IFloatLayoutHelper pins one item, which is
 * never recycled and whose logical rectangle replaces its real decorated top and bottom.
 */
package com.tencent.qqlive.recycler.layout;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.AdaptiveExposeLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.recycler.layout.floatview.IFloatLayoutHelper;
import com.tencent.qqlive.recycler.layout.impl.LayoutUtils;

/**
 * A {@link androidx.recyclerview.widget.RecyclerView.LayoutManager} with various layout options.
 * <p/>
 * Layout options are defined in a {@link IAdaptiveLayoutHelper} instance.
 */
public class AdaptiveLayoutManager extends AdaptiveExposeLayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider, IScrollDirectionLengthCalculator {

    /**
     * Static and shared by every instance. When true it turns on verbose logging, and it makes
     * scrollBy and onLayoutChildren rethrow the exceptions they would otherwise swallow.
     */
    public static boolean DEBUG = false;
    public static final String TAG = "AdaptiveLayoutManager";

    /**
     * View.MeasureSpec.EXACTLY is 1 << 30, so one less is the largest size the 30 size bits of a
     * measure spec can hold. calculate uses it as the AT_MOST cap when no height is given.
     */
    private static final int MAX_MEASURE_SIZE = View.MeasureSpec.EXACTLY - 1;

    /**
     * Layout orientation, 0 for horizontal and 1 for vertical.
     */
    private final int mOrientation;

    /**
     * When LayoutManager needs to scroll to a position, it sets this variable and requests a
     * layout which will check this variable and re-layout accordingly.
     */
    private int mPendingScrollPositionOffset;

    /**
     * The fixed-direction length seen by the previous layout pass. It starts at 0, so the first
     * pass with a nonzero length always performs a full invalidation.
     */
    private int mOldLengthInFixedDirection;

    /**
     * Holds the anchor position, the anchor offset and the anchor point that fill rebuilds from.
     * onRestoreInstanceState replaces the whole object, and offsetChildren* shift it as children
     * move.
     */
    @NonNull
    private SavedState mPositionState = new SavedState();

    /**
     * Holds views handed out by getView while the helper calculates. getViewCheckCache checks this
     * map first, so a view fetched for measuring is reused at layout time and is not fetched from
     * the recycler a second time.
     */
    private final SparseArray<View> mCalcViews = new SparseArray<>();

    private boolean mIsSupportMathParent;
    @NonNull
    private final OrientationHelper mPrimaryOrientation;
    private final IAdaptiveLayoutHelper mLayoutHelper;

    /**
     * Each queued adapter update that handleUpdateAll replays invalidates the helper from its
     * begin position. The type and count are not used.
     */
    private final UpdateOpHandler mUpdateOpHandler = new UpdateOpHandler() {
        @Override
        public void handleUpdateOp(int type, int begin, int count) {
            handleUpdate(begin);
        }
    };

    @Nullable
    private IAdaptiveLayoutStateListener mAdaptiveLayoutStateListener = null;

    /**
     * Chooses what the public invalidateLayoutAssignments methods do after invalidating: run
     * handleDeferredOperations when true, or call requestLayout when false.
     */
    private boolean mHandleDeferredOperations = false;

    /**
     * 记录上屏的View
     */
    private SparseIntArray mVisibleChildPositions = new SparseIntArray(); //当前屏幕存在View的index,key:position
    /**
     * Maps each adapter position to its attached view. It pairs with mVisibleChildPositions, whose
     * values are written as 0 so that only the presence of a key matters; fill tests membership
     * with get(position, -1). Both maps are filled by addView and layoutChildAtPosition and
     * emptied together by the scrap and recycle overrides.
     */
    private SparseArray<View> mVisibleChildViews = new SparseArray<>(); //当前屏幕存在的view，key:position

    /**
     * 需要添加视图布局矩形的缓存
     */
    private final SparseArray<Rect> mToAddViewRects = new SparseArray<>();

    /**
     * RecyclerView
     */
    private RecyclerView mRecyclerView;

    /**
     * 悬浮视图管理类
     */
    private IFloatLayoutHelper mFloatLayoutHelper;

    /**
     * Same as the three-argument constructor, with match-parent support turned off.
     */
    public AdaptiveLayoutManager(
            @NonNull IAdaptiveLayoutHelper layoutHelper,
            int orientation) {
        this(layoutHelper, orientation, false);
    }

    /**
     * Orientation 0 means horizontal and 1 means vertical. The OrientationHelper is built for that
     * axis, and the layout helper receives the orientation and this object as its length
     * calculator before any layout runs.
     */
    public AdaptiveLayoutManager(@NonNull IAdaptiveLayoutHelper layoutHelper,
                                 int orientation,
                                 boolean isSupportMatchParent) {
        super();
        mOrientation = orientation;
        mPrimaryOrientation = OrientationHelper.createOrientationHelper(this, orientation);
        mIsSupportMathParent = isSupportMatchParent;
        mLayoutHelper = layoutHelper;
        mLayoutHelper.setOrientation(orientation);
        mLayoutHelper.setScrollDirectionLengthCalculator(this);
    }

    /**
     * After attaching the child, registers it under its adapter position in both visible maps, so
     * findVisibleViewByPosition and fill's membership test can see it. SparseArray.append is cheap
     * when keys arrive in increasing order and falls back to put otherwise.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        int position = getPosition(child);
        mVisibleChildPositions.append(position, 0);
        mVisibleChildViews.append(position, child);
    }

    /**
     * Registers the child the same way as the one-argument overload, whatever the insert index.
     */
    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        int position = getPosition(child);
        mVisibleChildPositions.append(position, 0);
        mVisibleChildViews.append(position, child);
    }

    @Override
    public void recycler(View child) {

    }

    /**
     * 更新处理
     *
     * @param updatePosition
     */
    private void handleUpdate(int updatePosition) {
        // Only drops the helper's assignments from updatePosition onward; this method does not
        // request a layout itself.
        mLayoutHelper.invalidateLayoutAssignments(updatePosition);
    }

    /**
     * Only asserts while an anchor still needs to be found.
     *
     * @param msg The message you would like to show on an exception.
     */
    @Override
    public void assertInLayoutOrScroll(String msg) {
        if (mPositionState.needFindAnchor()) {
            super.assertInLayoutOrScroll(msg);
        }
    }

    /**
     * Measures the view at exactly parentWidth. The height is exact when parentHeight is 0 or
     * more; a negative value such as -1 gives AT_MOST MAX_MEASURE_SIZE, which lets wrap-content
     * content grow freely. The measured height is returned in both orientations.
     */
    @Override
    public int calculate(View view, int parentWidth, int parentHeight, int parentLengthInOrientation) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
        int heightSpec;
        if (parentHeight >= 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(MAX_MEASURE_SIZE, View.MeasureSpec.AT_MOST);
        }
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    /**
     * Orientation 0 scrolls only horizontally and 1 only vertically; any other value allows
     * neither.
     */
    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == 0;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == 1;
    }

    /**
     * 检查是否包含悬浮的视图
     *
     * @return
     */
    public boolean checkHasFloatItem() {
        // True only when a float helper is set and the position it reports lies in [0, itemCount).
        // For example, position 5 with 5 items returns false, and so does -1. The helper is asked
        // for the position twice.
        return mFloatLayoutHelper != null
                && mFloatLayoutHelper.getFloatLayoutPosition(mRecyclerView) >= 0
                && mFloatLayoutHelper.getFloatLayoutPosition(mRecyclerView) < getItemCount();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return computeScrollExtent(state, mPrimaryOrientation, true);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return computeScrollOffset(state, mPrimaryOrientation, true);
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return computeScrollRange(state, mPrimaryOrientation, true);
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // calculateScrollDirectionForPosition returns only -1 or 1. The sign goes on the x axis
        // for horizontal layouts and on the y axis for vertical ones, giving for example (0, -1)
        // when a vertical list must move back toward an earlier position.
        final int direction = calculateScrollDirectionForPosition(targetPosition);
        PointF outVector = new PointF();
        if (direction == 0) {
            return null;
        }
        if (mOrientation == 0) {
            outVector.x = direction;
            outVector.y = 0;
        } else {
            outVector.x = 0;
            outVector.y = direction;
        }
        return outVector;
    }

    /**
     * 根据目标位置与第一个可见项的位置计算滚动方向
     *
     * @param targetPosition
     * @return
     */
    private int calculateScrollDirectionForPosition(int targetPosition) {
        // With no children the direction is -1. Otherwise the target is compared with the first
        // visible position: if the first visible position is 10, target 3 gives -1, and targets 10
        // or 15 give 1.
        if (getChildCount() == 0) {
            return -1;
        }
        final int firstChildPos = findFirstVisibleItemPosition();
        return targetPosition < firstChildPos ? -1 : 1;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return computeScrollExtent(state, mPrimaryOrientation, true);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return computeScrollOffset(state, mPrimaryOrientation, true);
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return computeScrollRange(state, mPrimaryOrientation, true);
    }

    @Override
    public void detachAndScrapAttachedViews(RecyclerView.Recycler recycler) {
        // The caches are cleared before the base class scraps, so no map keeps pointing at a
        // detached view. fill refills them as views are attached again.
        mVisibleChildPositions.clear();
        mVisibleChildViews.clear();
        mCalcViews.clear();
        super.detachAndScrapAttachedViews(recycler);
    }

    @Override
    public void detachAndScrapView(View child, RecyclerView.Recycler recycler) {
        // The caches are dropped by the child's adapter position first, then the view is scrapped.
        removeViewCache(child);
        super.detachAndScrapView(child, recycler);
    }

    @Override
    public void detachAndScrapViewAt(int index, RecyclerView.Recycler recycler) {
        removeViewCache(getChildAt(index));
        super.detachAndScrapViewAt(index, recycler);
    }

    /**
     * 移出View相关缓存
     *
     * @param view
     */
    private void removeViewCache(View view) {
        // getChildAt returns null for an index out of range, so the scrap-at-index and
        // recycle-at-index paths can pass null here.
        if (view == null) {
            return;
        }
        // All three caches are keyed by adapter position, so a single getPosition call serves them
        // all.
        int position = getPosition(view);
        mVisibleChildPositions.delete(position);
        mVisibleChildViews.delete(position);
        mCalcViews.remove(position);
    }


    public int findFirstVisibleItemPosition() {
        final View child = findFirstVisibleView();
        // Returns 0, not -1, when no view is found, so an empty list reports position 0.
        return child == null ? 0 : getPosition(child);
    }

    @Override
    public View findFirstVisibleView() {
        // When a float item exists, the float position is passed to the base overload that takes a
        // position; otherwise the base search runs unchanged.
        if (checkHasFloatItem()) {
            return findFirstVisibleView(getFolatItemPostion());
        }
        return super.findFirstVisibleView();
    }

    public int findLastVisibleItemPosition() {
        final View child = findLastVisibleView();
        // Falls back to getChildCount() - 1, which is -1 when there are no children.
        return child == null ? getChildCount() - 1 : getPosition(child);
    }

    @Override
    public View findLastVisibleView() {
        if (checkHasFloatItem()) {
            return findLastVisibleView(getFolatItemPostion());
        }
        return super.findLastVisibleView();
    }

    /**
     * 查找指定位置的View
     *
     * @param position
     * @return
     */
    @Nullable
    public View findVisibleViewByPosition(int position) {
        // Only finds views registered in mVisibleChildViews and returns null for any other
        // position.
        return mVisibleChildViews.get(position);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Horizontal children wrap their width and fill the height; vertical children fill the
        // width and wrap their height.
        if (mOrientation == 0) {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public int getDecoratedBottom(View child) {
        // For the float item, the bottom is taken from the float helper's logical rectangle plus
        // the bottom decoration, not from the attached bounds. Anchoring in fill and recyclerTop
        // therefore use its logical place. If the logical rectangle is null, the base value is
        // used.
        if (checkHasFloatItem()
                && getPosition(child) == getFolatItemPostion()) {
            Rect logicRect = mFloatLayoutHelper.getLogicRect();
            if (logicRect != null) {
                return logicRect.bottom + getBottomDecorationHeight(child);
            }
        }
        return super.getDecoratedBottom(child);
    }

    @Override
    public int getDecoratedTop(View child) {
        // The mirror of getDecoratedBottom: for the float item, the logical top minus the top
        // decoration, when a logical rectangle exists.
        if (checkHasFloatItem()
                && getPosition(child) == getFolatItemPostion()) {
            Rect logicRect = mFloatLayoutHelper.getLogicRect();
            if (logicRect != null) {
                return logicRect.top - getTopDecorationHeight(child);
            }
        }
        return super.getDecoratedTop(child);
    }

    /**
     * 获取悬浮item的位置
     *
     * @return
     */
    public int getFolatItemPostion() {
        // Returns -1 when there is no float item. Callers compare adapter positions with this
        // value, and -1 never matches a real position.
        if (checkHasFloatItem()) {
            return mFloatLayoutHelper.getFloatLayoutPosition(mRecyclerView);
        } else {
            return -1;
        }
    }

    /**
     * 获取布局助手
     *
     * @return
     */
    public IAdaptiveLayoutHelper getLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getLengthInScrollDirection() {
        return mLayoutHelper.getLengthInScrollDirection();
    }

    /**
     * Returns the layout orientation of this LayoutManager, 0 for horizontal and 1 for vertical.
     *
     * @return Current layout orientation.
     */
    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Finds the smallest position among the attached wrap-content children whose layout
     * has been requested.
     *
     * @return the first position which needs a layout, or Integer.MAX_VALUE if none
     */
    public int getRequestedLayoutViewPosition() {
        // Only the height parameter is checked, in either orientation. A child with null params
        // counts as wrap content. Example: wrap-content children at positions 4, 7 and 9, where 7
        // and 9 have a layout requested, give 7.
        int minPos = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                continue;
            }
            int pos = getPosition(view);
            if (!view.isLayoutRequested() || pos >= minPos) {
                continue;
            }
            minPos = pos;
            if (DEBUG) {
                Log.d(TAG, "position " + minPos + " view layout requested, view is " + view);
            }
        }
        return minPos;
    }

    /**
     * 取出指定位置的View，如果缓存中取不到，就到回收池里面去取
     *
     * @param position
     * @param layoutDirection
     * @return
     */
    private View getViewCheckCache(int position, RecyclerView.Recycler mRecycler, int layoutDirection) {
        // Looks in three places in order: mCalcViews, then mVisibleChildViews, then the recycler.
        // Only a view that comes from the recycler is attached here.
        View view = mCalcViews.get(position);
        if (view == null) {
            view = mVisibleChildViews.get(position);
        }
        if (view == null) {
            view = mRecycler.getViewForPosition(position);
            // Calls super.addView directly, which skips this class's addView overrides.
            // layoutChildAtPosition registers the view in the visible maps instead, and getView
            // puts it in mCalcViews.
            if (checkHasFloatItem()) {
                int floatPosition = getFolatItemPostion();
                if (floatPosition == position) {
                    // 添加置顶的View
                    super.addView(view, -1);
                    Log.i(TAG, "[getViewCheckCache] add float item,index=-1  position=" + position);
                } else if (mCalcViews.get(floatPosition) != null
                        || mVisibleChildViews.get(floatPosition) != null) {
                    // When the float view is already cached, a forward add goes just before the
                    // current last child instead of after it; with 5 children that is index 4. A
                    // backward add still goes to index 0.
                    int index = layoutDirection == 1 ? getChildCount() - 1 : 0;
                    super.addView(view, index);
                    Log.i(TAG, "[getViewCheckCache] add other item with float,  index=" + index + "  position=" + position);
                } else {
                    // addView treats index -1 as appending to the end.
                    int index = layoutDirection == 1 ? -1 : 0;
                    super.addView(view, index);
                    Log.i(TAG, "[getViewCheckCache] add other item  index=" + index + "  position=" + position);
                }
            } else {
                // With no float item, forward fills append and backward fills prepend, so the
                // child order follows the adapter order.
                if (layoutDirection == 1) {
                    super.addView(view, -1);
                } else {
                    super.addView(view, 0);
                }
            }
        }
        return view;
    }

    @Override
    public View getView(int position, int layoutDirection) {
        // Records the view in mCalcViews under its position, so later getViewCheckCache calls for
        // that position, including those made from fill, return the same instance. The base class
        // supplies the recycler.
        View child = getViewCheckCache(position, getRecycler(), layoutDirection);
        mCalcViews.put(position, child);
        if (DEBUG) {
            Log.i(TAG, "getView position=" + position + ", hashCode=" + child.hashCode());
        }
        return child;
    }

    /**
     * Invalidates everything, then saves the current first visible view as the anchor, so the next
     * fill resumes at the same place instead of the top.
     */
    public void invalidateLayoutAssignments() {
        if (DEBUG) {
            Log.d(TAG, "invalidateLayoutAssignments");
        }
        mLayoutHelper.invalidateLayoutAssignments();
        savePositionState();
        if (mHandleDeferredOperations) {
            handleDeferredOperations();
        } else {
            requestLayout();
        }
    }

    /**
     * Does a full layout pass. It replays queued updates, picks the earliest invalid position,
     * handles an empty adapter, detects a change in the fixed-direction length, scraps every
     * child, refills forward from the anchor, and finally applies any delta fill returns as a real
     * scroll.
     */
    private void innerLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        //处理未处理的全部更新操作
        handleUpdateAll(mRecyclerView, mUpdateOpHandler);

        // A value of -1 means the helper has nothing invalid, which is the value the check further
        // down relies on.
        int requestedPosition = mLayoutHelper.getInvalidPosition();

        if (DEBUG) {
            Log.d(TAG, "invalidPosition=" + requestedPosition);
        }

        int minPos = getRequestedLayoutViewPosition();

        // Uses the smaller of the two positions. For example, helper 12 and earliest requested
        // child 8 give 8; helper -1 and child 8 give 8; with no requested child, 12 is kept.
        if (minPos != Integer.MAX_VALUE && (requestedPosition == -1 || minPos < requestedPosition)) {
            requestedPosition = minPos;
        }

        if (DEBUG) {
            Log.d(TAG, "Finish invalidPosition=" + requestedPosition);
        }

        if (requestedPosition != -1) {
            mLayoutHelper.invalidateLayoutAssignments(requestedPosition);
        }

        // While an anchor search is pending, the stored anchor is left as it is. Otherwise the
        // first visible view is captured now, before scrapping removes it. An empty adapter or
        // state recycles every view and resets the anchor point to the origin.
        if (mPositionState.needFindAnchor()) {
            if (getItemCount() == 0 || state.getItemCount() == 0) {
                removeAndRecycleAllViews(recycler);
                mPositionState.resetState(0, 0);
                return;
            }
        } else {
            savePositionState();
        }

        // re-layout when the length in the fixed direction has changed
        if (mOldLengthInFixedDirection != mLayoutHelper.getLengthInFixDirection()) {
            mLayoutHelper.invalidateLayoutAssignments();
            savePositionState();
            mOldLengthInFixedDirection = mLayoutHelper.getLengthInFixDirection();
        }
        // Scrapping every child sends fill into its no-children branch, which rebuilds the screen
        // from the saved anchor.
        detachAndScrapAttachedViews(recycler);

        // The pending offset from scrollToPositionWithOffset goes in with canOffsetInLayouter
        // false, so any shift the helper returns is applied afterwards through the normal scroll
        // path. The offset is then set back to 0 so it is used once.
        int delta = fill(recycler, 1, state, mPendingScrollPositionOffset, false);
        if (delta != 0) {
            if (mOrientation == 0) {
                scrollHorizontallyBy(delta, recycler, state);
            } else {
                scrollVerticallyBy(delta, recycler, state);
            }
            if (DEBUG) {
                Log.d(TAG, "onLayoutChildren: delta:" + delta);
            }
        }
        mPendingScrollPositionOffset = 0;
    }

    /**
     * 调用处理填充逻辑
     *
     * @param recycler                    指定回收池
     * @param layoutDirection             滚动方向
     * @param state                       状态
     * @param pendingScrollPositionOffset 需要滚动的偏移量
     * @param canOffsetInLayouter         是否可以偏移 在LayoutChildren中可以直接滚动影响位置 在scrollBY需要等fill之后在滚动
     * @return
     */
    private int fill(RecyclerView.Recycler recycler, int layoutDirection, RecyclerView.State state, int pendingScrollPositionOffset, boolean canOffsetInLayouter) {
        // fill returns the scroll amount the helper reports for the given direction. That amount
        // is also used to predict where children will be once the caller offsets them, so views
        // that will be off screen are not added and are recycled.
        int anchorPosition;
        // Taking the smaller of the adapter count and the state count keeps every position used
        // below inside both counts.
        final int itemCount = getItemCount(state);
        if (itemCount == 0) {
            return 0;
        }
        if (DEBUG) {
            Log.i(TAG, "fill before anchorPosition=" + mPositionState.getAnchorPosition() + ", offset=" + mPositionState.getAnchorOffset() + ", delta=" + pendingScrollPositionOffset);
        }
        // This branch runs after a scrap. If no anchor search is pending, the anchor is reset to
        // position 0 with offset 0, and the block below then runs only when needFindAnchor reports
        // true.
        if (getChildCount() == 0) {
            if (!mPositionState.needFindAnchor()) {
                mPositionState.setNewAnchor(0, 0);
            }

            // Clamps the anchor into [0, itemCount - 1]; for example, a saved position of 40 with
            // 25 items becomes 24, and -3 becomes 0.
            if (mPositionState.needFindAnchor()) {
                //触发布局元素添加调整
                mPositionState.setNewAnchor(Math.max(0, Math.min(itemCount - 1, mPositionState.getAnchorPosition()))
                        , mPositionState.getAnchorOffset());
                //重新计算起始锚点view的矩形坐标
                anchorPosition = mPositionState.getAnchorPosition();
                int offset = mPositionState.getAnchorOffset();
                Rect rect = new Rect();
                //获取锚点矩形
                int anchorSize = mLayoutHelper.calculateAnchor(anchorPosition, offset, layoutDirection, rect);
                //计算填充UI的偏移量
                if (mOrientation == 0) {
                    // Moves the rectangle so its left equals the saved offset. If that moved it
                    // left by less than anchorSize, it is moved further left by the shortfall.
                    // Trace: left 300, offset 100 and anchorSize 250 give left 100 after the first
                    // shift; the difference of 200 is less than 250, so it shifts by -50 to end at
                    // left 50.
                    int left = rect.left;
                    rect.offset(mPositionState.getAnchorOffset() - rect.left, 0);
                    int offsetLeft = rect.left;
                    if (left - offsetLeft < anchorSize) {
                        rect.offset(left - offsetLeft - anchorSize, 0);
                    }
                } else {
                    // The vertical mirror of the horizontal shift, applied to top.
                    int top = rect.top;
                    rect.offset(0, mPositionState.getAnchorOffset() - rect.top);
                    int offsetTop = rect.top;
                    if (top - offsetTop < anchorSize) {
                        rect.offset(0, top - offsetTop - anchorSize);
                    }
                }
                // An anchor that is the float item lets the float helper adjust its rectangle
                // before the view is laid out.
                if (checkHasFloatItem() && getFolatItemPostion() == anchorPosition) {
                    //悬浮则需要对悬浮的锚点item特殊处理
                    mFloatLayoutHelper.CheckAnchorRect(mRecyclerView, this, rect, canOffsetInLayouter);
                }
                //布局当前锚点对应的布局
                layoutChildAtPosition(recycler, layoutDirection, anchorPosition, rect);

                // For a float anchor, the saved point uses the logical top that
                // layoutChildAtPosition just passed to refreshLogicRect, not the adjusted
                // rectangle's top.
                if (checkHasFloatItem() && getFolatItemPostion() == anchorPosition) {
                    //悬浮则需要对悬浮的锚点item特殊处理
                    mPositionState.resetState(rect.left, mFloatLayoutHelper.getLogicRect().top);
                } else {
                    //非悬浮则直接更新锚点的坐标信息
                    mPositionState.resetState(rect.left, rect.top);
                }
            }
        } else {
            // With children attached (the scroll path), the anchor is the last visible view for
            // forward fills and the first for backward fills. Its decorated left or top, minus
            // padding, becomes both the anchor offset and the anchor point; for the float item
            // that is its logical rectangle.
            View anchorView;
            if (layoutDirection == 1) {
                anchorView = findLastVisibleView();
            } else {
                anchorView = findFirstVisibleView();
            }
            int position = getPosition(anchorView);
            int left = getDecoratedLeft(anchorView) - getPaddingLeft();
            int top = getDecoratedTop(anchorView) - getPaddingTop();
            mPositionState.setNewAnchor(position, mOrientation == 1 ? top : left);
            mPositionState.resetState(left, top);
        }
        anchorPosition = mPositionState.getAnchorPosition();
        // The point is passed to the helper as a copy, so any change the helper makes to it does
        // not reach mPositionState.
        Point anchorPoint = new Point(mPositionState.getAnchorPoint());
        //实际计算布局现实位置
        int scrolled = mLayoutHelper.calculateLayoutWithAnchor(state,
                anchorPosition, anchorPoint, canOffsetInLayouter, pendingScrollPositionOffset, layoutDirection,
                mVisibleChildPositions, mToAddViewRects);
        // When a float item exists, the float helper may add rectangles for it, receiving
        // whichever cached view it has, or null.
        if (checkHasFloatItem()) {
            int floatPosition = getFolatItemPostion();
            View floatView = mCalcViews.get(floatPosition);
            if (floatView == null) {
                floatView = mVisibleChildViews.get(floatPosition);
            }
            //检查悬浮需要填充的项
            mFloatLayoutHelper.CheckAddRects(mRecyclerView, this, mToAddViewRects, canOffsetInLayouter, floatView);
        }
        if (DEBUG) {
            Log.i(TAG, "fill after anchorPosition=" + mPositionState.getAnchorPosition() + ", offset=" + mPositionState.getAnchorOffset() + ", delta=" + scrolled);
        }
        //遍历需要填充的布局处理布局排列
        int addRectSize = mToAddViewRects.size();
        // A SparseArray iterates in ascending key order. Forward fills add positions in increasing
        // order, each appended after the last. Backward fills walk downward so that each insert at
        // index 0 still leaves the children in position order.
        if (layoutDirection == 1) {
            //从上到下的矩形排列
            for (int i = 0; i < addRectSize; i++) {
                layoutChild(i, scrolled, recycler, layoutDirection);
            }
        } else {
            //从下到上的矩形排列
            for (int i = addRectSize - 1; i >= 0; i--) {
                layoutChild(i, scrolled, recycler, layoutDirection);
            }
        }
        // The rectangles are cleared so that the next fill starts with an empty list.
        mToAddViewRects.clear();
        int currentOnScreenCount = getChildCount();

        //回收当前即将移出屏幕的View
        if (getChildCount() > 0) {
            // The loop runs backward because removing a child shifts the indices of the children
            // after it. Views outside the planned set are set GONE and recycled, except the float
            // item. Views in the set are checked against the top edge when scrolling forward, the
            // bottom edge when scrolling backward, and both edges when the scroll is zero.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                int position = getPosition(child);
                if (mVisibleChildPositions.get(position, -1) == -1) {
                    if (DEBUG) {
                        Log.i(TAG, "[ViewChange]\t measure rmv:" + String.format("%3d", getPosition(child)));
                    }
                    if (checkHasFloatItem() && position == getFolatItemPostion()) {
                        //悬浮不recycler
                        Log.i(TAG, "[fill] float item do't recycler position = " + position);
                    } else {
                        child.setVisibility(View.GONE);
                        removeAndRecycleView(child, recycler);
                    }
                } else if (scrolled > 0) {
                    recyclerTop(child, recycler, scrolled);
                } else if (scrolled < 0) {
                    recyclerBottom(child, recycler, scrolled);
                } else {
                    recyclerTop(child, recycler, scrolled);
                    recyclerBottom(child, recycler, scrolled);
                }
            }
        }
        if (DEBUG) {
            if (getChildCount() != currentOnScreenCount)
                Log.i(TAG, "[ViewChange] OnScreen Count:" + getChildCount());
        }

        return scrolled;
    }

    /**
     * 处理无用View的回收
     *
     * @param child
     * @param recycler
     * @param delta
     */
    private void recyclerBottom(View child, RecyclerView.Recycler recycler, int delta) {
        // The view's start, minus delta, is where it will sit once the caller offsets the children
        // by -delta. Example, vertical: top 1900 and delta -100 give 2000; if the end coordinate
        // is 1920, the view is recycled.
        int start;
        if (mOrientation == 0) {
            start = getDecoratedLeft(child);
        } else {
            start = getDecoratedTop(child);
        }
        if (start - delta > mLayoutHelper.getEndCoordInScrollDirection()) {
            if (DEBUG) {
                int position = getPosition(child);
                Log.i(TAG, "[ViewChange]\tbottom rmv:" + String.format("%3d", position));
            }
            removeAndRecycleView(child, recycler);
        }
    }

    /**
     * 处理无用View的回收
     *
     * @param child
     * @param recycler
     * @param delta
     */
    private void recyclerTop(View child, RecyclerView.Recycler recycler, int delta) {
        // The float item is never recycled here. Otherwise the view is recycled when its end,
        // after the pending offset, falls before the start coordinate; for example, bottom 80 and
        // delta 100 give -20, which is less than 0.
        int position = getPosition(child);
        if (checkHasFloatItem() && position == getFolatItemPostion()) {
            //悬浮不recycler
            Log.i(TAG, "[fill] float item do't recycler position = " + position);
            return;
        }
        int end;
        if (mOrientation == 0) {
            end = getDecoratedRight(child);
        } else {
            end = getDecoratedBottom(child);
        }
        if (end - delta < mLayoutHelper.getStartCoordInScrollDirection()) {
            if (DEBUG) {
                Log.i(TAG, "[ViewChange]\ttop rmv:" + String.format("%3d", getPosition(child)));
            }
            removeAndRecycleView(child, recycler);
        }
    }

    /**
     * 获取滚动方向上第一个View的滚动量
     *
     * @return
     */
    private int getFirstChildOffsetInScrollDirection() {
        // Returns 0 when there are no children. Otherwise it returns the decorated left or top of
        // the first visible view, which for the float item is its logical place.
        if (getChildCount() == 0) {
            return 0;
        }
        return getOffsetInScrollDirection(findFirstVisibleView());
    }

    /**
     * 获取实际的条目数量，取两者中较小的值
     *
     * @param state
     * @return
     */
    private int getItemCount(RecyclerView.State state) {
        // Example: 30 items in the adapter and 28 in the state gives 28.
        return Math.min(getItemCount(), state.getItemCount());
    }

    /**
     * 获取滚动方向上的偏移量
     *
     * @param view
     * @return
     */
    private int getOffsetInScrollDirection(View view) {
        if (mOrientation == 0) {
            return getDecoratedLeft(view);
        } else {
            return getDecoratedTop(view);
        }
    }


    private int innerScrollBy(int delta, RecyclerView.Recycler recycler,
                              RecyclerView.State state) {
        // A zero delta or an empty adapter consumes nothing and touches no views.
        if (getItemCount() == 0 || delta == 0) {
            return 0;
        }
        final int layoutDirection = delta > 0 ? 1 : -1;
        // fill lays out the new views at their coordinates from before the scroll, and only then
        // are all children moved by -canConsume. OrientationHelper.offsetChildren calls
        // offsetChildrenHorizontal or offsetChildrenVertical, both overridden here, so
        // mPositionState shifts along with the views.
        int canConsume = fill(recycler, layoutDirection, state, delta, true);
        mPrimaryOrientation.offsetChildren(-canConsume);
        if (DEBUG) {
            Log.d(TAG, "scrollBy: asked=" + delta + ", scrolled=" + canConsume);
        }
        return canConsume;
    }

    /**
     * 需要添加的Item布局处理
     *
     * @param index
     * @param scrolled
     * @param recycler
     * @param layoutDirection
     */
    private void layoutChild(int index, int scrolled, RecyclerView.Recycler recycler, int layoutDirection) {
        // Skips a rectangle that will be wholly off screen once the children are offset by
        // -scrolled. For a forward scroll the end is checked against the start coordinate;
        // otherwise, zero included, the start is checked against the end coordinate. A position
        // already in the visible map is not laid out again.
        int position = mToAddViewRects.keyAt(index);
        Rect absRect = mToAddViewRects.valueAt(index);
        if (scrolled > 0) {
            int start = mLayoutHelper.getStartCoordInScrollDirection();
            if (LayoutUtils.endCoordInOrientation(absRect, mOrientation) - scrolled < start) {
                if (DEBUG) {
                    Log.i(TAG, "[ToAddView]\trmv:" + String.format("%3d", position) + ", absRect=" + absRect + ", endCoord=" + start + ", delta=" + scrolled);
                }
                return;
            }
        } else {
            int end = mLayoutHelper.getEndCoordInScrollDirection();
            if (LayoutUtils.startCoordInOrientation(absRect, mOrientation) - scrolled > end) {
                if (DEBUG) {
                    Log.i(TAG, "[ToAddView]\trmv:" + String.format("%3d", position) + ", absRect=" + absRect + ", endCoord=" + end + ", delta=" + scrolled);
                }
                return;
            }
        }
        if (mVisibleChildPositions.get(position, -1) < 0) {
            layoutChildAtPosition(recycler, layoutDirection, position, absRect);
        }
        if (DEBUG) {
            Log.d(TAG, "[ViewChange]\tadd:" + String.format("%3d", position) + ",rect:" + LayoutUtils.rectInfoStr(absRect));
        }
    }

    /**
     * 指定位置的View的布局处理
     *
     * @param recycler        指定的回收池
     * @param layoutDirection 布局的方向
     * @param position        指定的View位置
     * @param absRect         布局需要的矩形区域
     */
    private void layoutChildAtPosition(RecyclerView.Recycler recycler, int layoutDirection, int position, Rect absRect) {
        // Also called directly for the anchor. The view is registered in both visible maps before
        // it is measured and placed, so the recycling loop in fill treats it as planned.
        View child = getViewCheckCache(position, recycler, layoutDirection);
        mVisibleChildPositions.append(position, 0);
        mVisibleChildViews.append(position, child);

        // fill sets views GONE before recycling them, so a reused view has to be made visible
        // again here.
        child.setVisibility(View.VISIBLE);
        if (DEBUG) {
            Log.d(TAG, "child measure position=" + position + ", hashCode=" + child.hashCode());
        }
        measureChild(child, absRect);
        // Rectangles are relative to the content area, so the RecyclerView's padding is added to
        // every edge. This needs mRecyclerView, which is set in onAttachedToWindow.
        int currentLeft = mRecyclerView.getPaddingLeft();
        int currentTop = mRecyclerView.getPaddingTop();
        layoutDecoratedWithMargins(child, absRect.left + currentLeft,
                absRect.top + currentTop, absRect.right + currentLeft, absRect.bottom + currentTop);
        if (DEBUG) {
            Log.d(TAG, "layoutChildAtPosition: position=" + position + ", measureHeight=" + child.getMeasuredHeight() + ", height=" + absRect.height());
        }
        //悬浮恢复item的矩形信息保存
        if (getFolatItemPostion() == position) {
            mFloatLayoutHelper.refreshLogicRect(
                    new Rect(absRect.left + currentLeft,
                            absRect.top + currentTop,
                            absRect.right + currentLeft,
                            absRect.bottom + currentTop),
                    true);
        }
        // Only height is compared, in either orientation. Example: a 200-pixel rectangle with a
        // child that measured 180 reports both values to the listener, if one is set; the layout
        // already done is not changed.
        if (child.getMeasuredHeight() != absRect.height()) {
            if (mAdaptiveLayoutStateListener != null) {
                mAdaptiveLayoutStateListener.onLayoutErrorOfChildHeight(this, position, child, absRect.height(), child.getMeasuredHeight());
            }
        }
    }

    /**
     * 测量子view的具体尺寸大小
     * @param child
     * @param absRect
     */
    private void measureChild(View child, Rect absRect) {
        // Both specs are EXACTLY the rectangle's size. shouldMeasureChild may skip the measure
        // when the view's current measurement and the specs allow it.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                absRect.width(),
                View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(
                absRect.height(),
                View.MeasureSpec.EXACTLY);
        if (shouldMeasureChild(child, widthSpec, heightSpec, lp)) {
            child.measure(widthSpec, heightSpec);
        }
    }

    /**
     * 保存所有信息
     */
    private void savePositionState() {
        // Saves only when children exist and no anchor search is pending. The offset is the
        // decorated left or top of the first visible view, padding excluded.
        if (getChildCount() > 0 && !mPositionState.needFindAnchor()) {
            //使用第一个显示在屏幕上的元素
            final View view = findFirstVisibleView();
            int position = getPosition(view);
            // Example: decorated top 40 with paddingTop 16 saves offset 24, which is the same
            // padding-free frame fill uses when it rebuilds.
            int padding = mOrientation == 0 ? getPaddingLeft() : getPaddingTop();
            mPositionState.setNewAnchor(position, getOffsetInScrollDirection(view) - padding);
        }
    }


    /**
     * 实际滚动偏移处理
     *
     * @param delta 滚动的距离
     * @param recycler 回收池
     * @param state 状态信息
     * @return
     */
    private int scrollBy(int delta, RecyclerView.Recycler recycler,
                         RecyclerView.State state) {
        // Any exception drops all of the helper's assignments and reports 0 pixels consumed, so
        // the view stays where it is; when DEBUG is set it is rethrown.
        try {
            return innerScrollBy(delta, recycler, state);
        } catch (Exception e) {
            // 上面的方法在某些情况下可能会抛异常
            mLayoutHelper.invalidateLayoutAssignments();
            if (DEBUG) {
                Log.e(TAG, "innerScrollBy", e);
                throw e;
            }
        }
        return 0;
    }


    /**
     * Static, so this switches logging and rethrowing for every instance.
     */
    public static void setDEBUG(boolean debug) {
        DEBUG = debug;
    }

    /**
     * 是否支持预测判断
     *
     * @return
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Predictive item animations are reported only while no anchor search is pending.
        return !mPositionState.needFindAnchor();
    }

    public void invalidateLayoutAssignments(int position) {
        if (DEBUG) {
            Log.d(TAG, "invalidateLayoutAssignments position=" + position);
        }

        // The same sequence as the full invalidation, but starting from the given position.
        mLayoutHelper.invalidateLayoutAssignments(position);
        savePositionState();
        if (mHandleDeferredOperations) {
            handleDeferredOperations();
        } else {
            requestLayout();
        }
    }

    /**
     * 滚动方向上的尺寸不是确定值时启用自动测量
     *
     * @return
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure is on when the spec in the scroll direction is not EXACTLY, for example a
        // vertical list whose parent gives it a wrap-content height.
        return mOrientation == 1
                ? getHeightMode() != View.MeasureSpec.EXACTLY
                : getWidthMode() != View.MeasureSpec.EXACTLY;
    }

    @Override
    public boolean isSupportMatchParent() {
        return mIsSupportMathParent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void offsetChildrenHorizontal(int dx) {
        // Keeps the saved anchor in step with the pixels the views moved, so a save or restore
        // after scrolling resumes at the moved place.
        super.offsetChildrenHorizontal(dx);
        mPositionState.scroll(dx, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void offsetChildrenVertical(int dy) {
        // 悬浮的处理
        if (checkHasFloatItem()) {
            // With a float item, vertical offsets are handed entirely to the float helper, which
            // receives this manager. Horizontal offsets are not handed over.
            mFloatLayoutHelper.offsetChildrenVertical(dy, mRecyclerView, this);
        } else {
            super.offsetChildrenVertical(dy);
        }
        // 更新记录后续恢复的数据
        mPositionState.scroll(0, dy);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // checkHasFloatItem and layoutChildAtPosition both read this field, so they depend on this
        // method having run.
        this.mRecyclerView = view;
        mLayoutHelper.onAttachedToWindow(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // After notifying the helper, a layout is requested on the view being detached.
        mLayoutHelper.onDetachWindow(view);
        view.requestLayout();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemsAdded(RecyclerView view, int positionStart, int itemCount) {
        // Invalidation starts one item before the insert: adding at 5 invalidates from 4, while
        // adding at 0 stays at 0.
        int rangeStart = positionStart > 0 ? positionStart - 1 : positionStart;
        handleUpdate(rangeStart);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemsChanged(RecyclerView view) {

        // A full invalidation, with the anchor saved first, so the following layout recomputes
        // everything from the current first visible view.
        mLayoutHelper.invalidateLayoutAssignments();
        savePositionState();

        requestLayout();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemsMoved(RecyclerView view, int from, int to, int itemCount) {
        // Starts from the earlier end of the move; moving from 8 to 3 invalidates from 3.
        int minPosition = Math.min(from, to);
        handleUpdate(minPosition);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemsRemoved(RecyclerView view, int positionStart, int itemCount) {
        // Removals and updates invalidate from their first position; itemCount is not used.
        int rangeStart = positionStart;
        handleUpdate(rangeStart);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemsUpdated(RecyclerView view, int positionStart, int itemCount) {
        handleUpdate(positionStart);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Any exception drops every assignment so the next pass recomputes from scratch. It is
            // rethrown only when DEBUG is set.
            innerLayoutChildren(recycler, state);
        } catch (Exception e) {
            // 上面的方法在某些情况下可能会抛异常
            mLayoutHelper.invalidateLayoutAssignments();
            if (DEBUG) {
                Log.e(TAG, "onLayoutChildren", e);
                throw e;
            }
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A restored SavedState replaces mPositionState directly and schedules a layout. Any other
        // Parcelable is logged and ignored.
        if (state instanceof SavedState) {
            mPositionState = (SavedState) state;
            requestLayout();
        } else {
            Log.w(TAG, "invalid saved state class");
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The anchor is refreshed from the current first visible view, then a new SavedState built
        // from it is returned.
        savePositionState();
        return new SavedState(mPositionState);
    }

    /**
     * 滚动方向上的尺寸不是确定值时需要二次测量
     *
     * @return
     */
    @Override
    public boolean overrideShouldMeasureTwice() {
        return mOrientation == 1
                ? getHeightMode() != View.MeasureSpec.EXACTLY
                : getWidthMode() != View.MeasureSpec.EXACTLY;
    }

    @Override
    public void removeAndRecycleAllViews(RecyclerView.Recycler recycler) {
        // The caches are cleared before the base class recycles, for the same reason as in
        // detachAndScrapAttachedViews.
        mVisibleChildPositions.clear();
        mVisibleChildViews.clear();
        mCalcViews.clear();
        super.removeAndRecycleAllViews(recycler);
    }

    @Override
    public void removeAndRecycleView(View child, RecyclerView.Recycler recycler) {
        removeViewCache(child);
        super.removeAndRecycleView(child, recycler);
    }

    @Override
    public void removeAndRecycleViewAt(int index, RecyclerView.Recycler recycler) {
        removeViewCache(getChildAt(index));
        super.removeAndRecycleViewAt(index, recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public void scrollToPosition(int position) {
        //如果需要滚动到不同的位置就需要重置锚点信息
        if (mPositionState.getAnchorPosition() != position) {
            mPositionState.resetState(0, 0);
        }
        mPositionState.setNewAnchor(position, 0);
        //请求布局
        requestLayout();
        EventCollector.getInstance().onRecyclerViewScrollToPosition(this);
    }

    /**
     * 滚动到指定的位置
     *
     * @param position      位置
     * @param offsetInScrollDirection 偏移量
     */
    public void scrollToPositionWithOffset(int position, int offsetInScrollDirection) {
        // The offset is not stored in the anchor. It waits in mPendingScrollPositionOffset until
        // the next innerLayoutChildren passes it to fill and clears it; for example, (20, 150)
        // anchors position 20 and then applies 150 once.
        mPendingScrollPositionOffset = offsetInScrollDirection;
        scrollToPosition(position);
        EventCollector.getInstance().onRecyclerViewScrollToPositionWithOffset(this);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // LinearSmoothScroller takes its direction from computeScrollVectorForPosition above.
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public void setAdaptiveLayoutStateListener(@Nullable IAdaptiveLayoutStateListener listener) {
        mAdaptiveLayoutStateListener = listener;
    }

    /**
     * 设置悬浮监听判断
     *
     * @param iFloatLayoutListener
     */
    public void setFloatLayoutHelper(IFloatLayoutHelper iFloatLayoutListener) {
        // When null, the float branches are off, because checkHasFloatItem tests for null first.
        this.mFloatLayoutHelper = iFloatLayoutListener;
    }

    public void setHandleDeferredOperations(boolean handleDeferredOperations) {
        mHandleDeferredOperations = handleDeferredOperations;
    }

    /**
     * Changes what isSupportMatchParent returns from now on.
     */
    public void setIsSupportMatchParent(boolean isSupportMatchParent) {
        this.mIsSupportMathParent = isSupportMatchParent;
    }

}

/*
 * Places a section's cells one at a time on a "stair" outline, and indexes the finished frames by
 * scroll-direction coordinate so visible cells can be found later. layoutCellAtPosition must be
 * called for relative positions 0, 1, 2 and so on in order. Each call scans the stair list for a
 * run whose fixed-direction fractions cover the cell's fraction, builds the frame and reshapes the
 * stairs. It then appends the frame to mCachedRelItemFrames and records its start and end in two
 * coordinate-keyed SparseArrays. findCellOnShow walks those sorted maps to collect frames inside a
 * visible range, skipping positions the caller already holds.
 */
package com.tencent.qqlive.recycler.layout.section.flow.impl;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.recycler.layout.AdaptiveLayoutManager;
import com.tencent.qqlive.recycler.layout.IScrollDirectionLengthCalculator;
import com.tencent.qqlive.recycler.layout.data.SectionInfo;
import com.tencent.qqlive.recycler.layout.impl.LayoutUtils;
import com.tencent.qqlive.recycler.layout.impl.SectionLayout;
import com.tencent.qqlive.recycler.layout.section.flow.layout.FlowSectionLayoutLookup;

import java.util.ArrayList;

public class FlowDynamicComputationSectionLayout extends SectionLayout<FlowSectionLayoutLookup> {
    private static final String TAG = FlowDynamicComputationSectionLayout.class.getSimpleName();

    /**
     * Static, so this one query context is shared by every instance of the class, and
     * getLayoutDataAtPosition rewrites its position and first-line flag on each call.
     */
    private static final LayoutContext mQueryLayoutContext = new LayoutContext();
    /**
     * Reused holder: each getLayoutDataAtPosition call overwrites and returns this same object, so
     * its contents last only until the next call.
     */
    private final LayoutDataInternal mLayoutDataInternal = new LayoutDataInternal();

    /**
     * Gap between adjacent units across the fixed direction, read once from the lookup in the
     * constructor.
     */
    private final int mMinimumSpacingInFixedDirection;
    /**
     * Tolerance in the scroll direction: a stair at most this much deeper than a newly placed
     * cell's end is merged with that cell's stair.
     */
    private final int mMaxLengthErrorInScrollDirection;

    /**
     * Each stair pairs a fraction of the fixed-direction width with the scroll coordinate where
     * the next cell on that span would start; cells consume stairs from the end of the list.
     */
    @NonNull
    private final ArrayList<Stair> mStairs;

    public FlowDynamicComputationSectionLayout(@NonNull SectionInfo info, @NonNull Rect inset,
                                               FlowSectionLayoutLookup lookup, int scrollDirection,
                                               IScrollDirectionLengthCalculator lengthCalculator) {
        super(info, inset, lookup, scrollDirection, lengthCalculator);

        int minimumSpacingInFixedDirection =
                lookup.minimumSpacingInFixedDirectionForSectionAtIndex(this, info.getIndex());
        int maxLengthError = lookup.maxLengthErrorInScrollDirectionForSectionAtIndex(this, info.getIndex());
        mMinimumSpacingInFixedDirection = minimumSpacingInFixedDirection;
        mMaxLengthErrorInScrollDirection = maxLengthError;

        // Capacity is the item count, but keys are scroll coordinates, so several positions can
        // share one key.
        mItemStartCoordsInScrollDirection = new SparseArray<>(mSectionInfo.getCount());
        mItemEndCoordsInScrollDirection = new SparseArray<>(mSectionInfo.getCount());

        mBounds = new Rect(0, 0, 0, 0);
        mCachedRelItemFrames = new ArrayList<>();
        mStairs = new ArrayList<>();
        // Layout starts with a single stair at the start inset of the scroll axis, carrying
        // Fraction.ONE_FIRST.
        mStairs.add(new Stair(Fraction.ONE_FIRST, LayoutUtils.startInsetInOrientation(inset, scrollDirection)));
    }

    /**
     * Appends a cache entry to the bucket for coord, creating the bucket on first use. SparseArray
     * keeps keys ascending, and the two find methods rely on that order to stop early.
     */
    private void saveCoordAtPosition(int absPosition, int itemStartCoord, int itemEndCoord,
                                     int coord, SparseArray<ArrayList<CoordsCache>> cachedCoords) {
        ArrayList<CoordsCache> containCoords = cachedCoords.get(coord);
        if (containCoords == null) {
            containCoords = new ArrayList<>();
            cachedCoords.put(coord, containCoords);
        }
        CoordsCache cache = new CoordsCache();
        cache.position = absPosition;
        cache.startCoord = itemStartCoord;
        cache.endCoord = itemEndCoord;
        containCoords.add(cache);
    }

    //将布局数据放到内部结构进行管理，避免GC
    private LayoutDataInternal getLayoutDataAtPosition(int absPosition) {
        // Two queries for the same position: the first with the first-line flag set and the second
        // with it cleared. Both results are stored so layoutCellAtPosition can choose which
        // margins apply.
        mQueryLayoutContext.setPosition(absPosition).setFirstLine(true);
        mLayoutDataInternal.setFirstLineLayoutData(mSectionLayout.layoutDataForLayoutContext(this, mQueryLayoutContext));
        mQueryLayoutContext.setFirstLine(false);
        mLayoutDataInternal.setLayoutData(mSectionLayout.layoutDataForLayoutContext(this, mQueryLayoutContext));
        return mLayoutDataInternal;
    }

    /**
     * Returns a new Rect so callers can modify it without changing the cached frame; returns null
     * when the position is outside the cached range.
     */
    public Rect copyCachedRelItemFrameAtAbsPosition(int absPosition) {
        Rect frame = getCachedRelItemFrameAtAbsPosition(absPosition);
        if (frame != null) {
            frame = new Rect(frame);
        }
        return frame;
    }

    @Override
    public Rect layoutCellAtPosition(int relPosition, int scrollDirectionAvailableSize, int widthMeasureSpec,
                                     int scrollDirectionContentUsedSize, int contentHeightWrapContent) {
        if (AdaptiveLayoutManager.DEBUG) {
            Log.i(TAG, "lengthInFixDirection=" + scrollDirectionAvailableSize);
        }
        // The caller passes a position relative to the section; the lookup calls all take the
        // absolute position.
        int absPosition = getStartPosition() + relPosition;

        boolean isIndependentLine = mSectionLayout.isOptionalCellAtPosition(this, absPosition);

        LayoutDataInternal layoutData = getLayoutDataAtPosition(absPosition);
        Fraction itemExpectFraction = mSectionLayout.fractionInFixedDirectionAtPosition(this, absPosition);
        int scrollDirectionLengthAvailable = mLengthCalculator.getLengthInScrollDirection();
        // Width available to cells in the fixed direction, once both fixed-direction insets are
        // removed.
        int layoutExpectWidth = scrollDirectionAvailableSize -
                LayoutUtils.startInsetInOrientation(mInset, mFixedDirection) -
                LayoutUtils.endInsetInOrientation(mInset, mFixedDirection);

        // Zero-size frame at the current bounds' far corner; it is kept when an optional cell is
        // skipped or when no run of stairs is wide enough.
        Rect frame = new Rect(mBounds.right, mBounds.bottom, mBounds.right, mBounds.bottom);
        final int stairsCount = mStairs.size();

        //可选的单元格在只有一个坑时不参与布局
        if (!isIndependentLine || stairsCount != 1) {
            Fraction sumFraction = null;
            // Walks from the last stair backward, summing fractions; the first index i where the
            // sum reaches the cell's fraction is used, and stairs i through the end are consumed.
            for (int i = stairsCount - 1; i >= 0; i--) {
                Stair currentStair = mStairs.get(i);
                if (sumFraction == null) {
                    sumFraction = currentStair.getFraction();
                } else {
                    sumFraction = sumFraction.addFraction(currentStair.getFraction());
                }
                //剩余坑位超过所需坑数
                if (sumFraction.equalsOrGreaterThan(itemExpectFraction)) {
                    //Fixed的方向长度
                    //计算出固定方向上的每格长度: (宽度 - 间隙)/分数分母
                    int layoutFixDirectionOneUnitLength = Math.max(
                            (layoutExpectWidth -
                                    (itemExpectFraction.getDenominator() - 1) * mMinimumSpacingInFixedDirection) /
                                    itemExpectFraction.getDenominator(), 0);
                    //得到当前item在固定方向上的总长度。item长度 = item所占的分子勾 * 每格长度 + item所占的分子勾之间的间隙距离
                    int itemLengthInFixedDirection = Math.max(itemExpectFraction.getNumerator() *
                            layoutFixDirectionOneUnitLength + (itemExpectFraction.getNumerator() - 1) * mMinimumSpacingInFixedDirection, 0);
                    // Example: width 1000, spacing 10 and fraction 2/3 give unit = (1000 - 2*10)/3
                    // = 326 and fixed length = 2*326 + 10 = 662. That length is passed here so the
                    // lookup can size the cell in the scroll direction.
                    int itemLengthInScrollDirection = mSectionLayout.lengthInScrollDirectionForCellAtPosition(this, absPosition, itemLengthInFixedDirection);

                    //如果该方法返回了AUTO(-2)，那么需要子view自行测量一次获取实际的长度
                    if (itemLengthInScrollDirection == -2) {
                        // The view is obtained, measured at the fixed length, then handed back
                        // through recycler, in that order.
                        View view = mLengthCalculator.getView(absPosition, widthMeasureSpec);
                        itemLengthInScrollDirection = mLengthCalculator.calculate(view, itemLengthInFixedDirection,
                                itemLengthInScrollDirection, widthMeasureSpec);
                        mLengthCalculator.recycler(view);
                    }
                    else if (itemLengthInScrollDirection == -1 &&
                            mLengthCalculator.isSupportMatchParent()) {
                        // -1 with match-parent support fills the remaining scroll length instead
                        // of using a fixed size.
                        int matchHeight;
                        // Integer.MIN_VALUE marks "no used size given"; the wrap-content height is
                        // subtracted instead. Otherwise frame.bottom still equals mBounds.bottom
                        // here. Example: available 2000, used 300, bottom 500 gives 1200.
                        if (scrollDirectionContentUsedSize == Integer.MIN_VALUE) {
                            matchHeight = scrollDirectionLengthAvailable - contentHeightWrapContent;
                        } else {
                            matchHeight = scrollDirectionLengthAvailable - scrollDirectionContentUsedSize - frame.bottom;
                        }
                        //如果高度是正常的，使用该高度
                        if (matchHeight <= scrollDirectionLengthAvailable && matchHeight > 0) {
                            // Kept only within (0, available]; anything else falls back to the
                            // full available length.
                            itemLengthInScrollDirection = matchHeight;
                        } else {
                            //如果高度异常，取默认值
                            itemLengthInScrollDirection = scrollDirectionLengthAvailable;
                        }
                    }
                    //长度不能为负
                    itemLengthInScrollDirection = Math.max(itemLengthInScrollDirection, 0);

                    if (AdaptiveLayoutManager.DEBUG) {
                        Log.i(TAG, "calc itemLengthInFixedDirection=" + itemLengthInFixedDirection +
                                ", itemLengthInScrollDirection=" + itemLengthInScrollDirection);
                    }

                    // Each unit of the remainder's numerator shifts the cell by one unit length
                    // plus one spacing; numerator 1 with unit 326 and spacing 10 gives 336 before
                    // the start inset is added.
                    Fraction remainFraction = sumFraction.remainderThenChangeDenominatorTo(itemExpectFraction);
                    int leadingCoord = 0;
                    if (!remainFraction.equalsZero()) {
                        leadingCoord += remainFraction.getNumerator() * layoutFixDirectionOneUnitLength +
                                remainFraction.getNumerator() * mMinimumSpacingInFixedDirection;
                    }
                    leadingCoord += LayoutUtils.startInsetInOrientation(mInset, mFixedDirection);
                    // The cell starts at the coordinate of stair i, the stair where the scan
                    // stopped.
                    int stairCoord = mStairs.get(i).getCoord();
                    // Stairs at or above the start inset on the scroll axis count as the first
                    // line. This must be set before the margins below are read.
                    layoutData.setFirstLine(stairCoord <= LayoutUtils.startInsetInOrientation(mInset, mScrollDirection));
                    int scrollCoord = stairCoord + layoutData.getMarginLeading();
                    //如果是垂直布局物理坐标系转成垂直布局逻辑坐标系
                    if (mScrollDirection == RecyclerView.VERTICAL) {
                        frame = new Rect(leadingCoord, scrollCoord, leadingCoord + itemLengthInFixedDirection,
                                scrollCoord + itemLengthInScrollDirection);
                    } else {
                        frame = new Rect(scrollCoord, leadingCoord, scrollCoord + itemLengthInScrollDirection,
                                leadingCoord + itemLengthInFixedDirection);
                    }

                    // New depth of the consumed span, including the cell and both its leading and
                    // trailing margins.
                    int elementCrossBounds = stairCoord + layoutData.getMarginLeading() +
                            layoutData.getMarginTrailing() + itemLengthInScrollDirection;
                    //1 首先是强制换行，则将所有的坑合并为一个坑
                    if (layoutData.isForceLineBreak()) {
                        // A forced break collapses every stair into one full-width stair at the
                        // deeper of the new depth and stair 0's coordinate, so the next cell
                        // starts on a fresh line.
                        int bottomForStair = Math.max(elementCrossBounds, mStairs.get(0).getCoord());
                        //清空自己，添加一个首行的Stair
                        mStairs.clear();
                        mStairs.add(new Stair(Fraction.ONE_FIRST, bottomForStair));
                    } else {
                        //2 删除所有比当前坑深的坑
                        for (int j = mStairs.size() - 1; j >= i; j--) {
                            mStairs.remove(j);
                        }
                        //3 向前查找深度相近的坑(允许误差)
                        int index = i - 1;
                        int mergedCoord = elementCrossBounds;
                        boolean isStop = false;
                        while (index >= 0 && !isStop) {
                            Stair forwardStair = mStairs.get(index);
                            if (forwardStair.getCoord() - elementCrossBounds <= mMaxLengthErrorInScrollDirection) {
                                index--;
                                mergedCoord = Math.max(mergedCoord, forwardStair.getCoord());
                            } else {
                                isStop = true;
                            }
                        }
                        //4 合并该坑和与其深度相同的坑，替换为一个新的坑
                        int startIndex = index + 1;
                        Fraction elementEffectFraction = itemExpectFraction;
                        if (startIndex < mStairs.size()) {
                            for (int stairIndex = startIndex; stairIndex < mStairs.size(); stairIndex++) {
                                Stair mergeStair = mStairs.get(stairIndex);
                                elementEffectFraction = elementEffectFraction.addFraction(mergeStair.getFraction());
                            }
                            for (int removeIndex = mStairs.size() - 1; removeIndex >= startIndex; removeIndex--) {
                                mStairs.remove(removeIndex);
                            }
                        }
                        mStairs.add(new Stair(elementEffectFraction, mergedCoord));

                        // Any unused part of the consumed span goes back as a stair at its old
                        // coordinate. Example: one full stair at 0 with a 1/2 cell becomes (1/2,
                        // h), (1/2, 0). A second 1/2 cell then takes the stair at 0, and if h
                        // minus its new depth is within tolerance, the two become one stair.
                        if (!sumFraction.equals(itemExpectFraction)) {
                            //将余下的坑加回来
                            Fraction leftFraction = sumFraction.subFraction(itemExpectFraction);
                            mStairs.add(new Stair(leftFraction, stairCoord));
                        }
                    }
                    // Placement succeeded, so earlier stairs are not examined.
                    break;
                }
            }
        }

        // Frames are appended, so list index equals relative position only when calls arrive in
        // order starting from 0.
        mCachedRelItemFrames.add(frame);
        int scrollCoordStart = LayoutUtils.startCoordInOrientation(frame, mScrollDirection);
        int scrollCoordEnd = LayoutUtils.endCoordInOrientation(frame, mScrollDirection);
        // Each frame is indexed twice, by its start and by its end, so both scan directions can
        // stop early.
        saveCoordAtPosition(absPosition, scrollCoordStart, scrollCoordEnd, scrollCoordStart, mItemStartCoordsInScrollDirection);
        saveCoordAtPosition(absPosition, scrollCoordStart, scrollCoordEnd, scrollCoordEnd, mItemEndCoordsInScrollDirection);

        if (relPosition == 0) {
            // The first cell resets bounds to start at the origin, so the start insets lie inside
            // them.
            mBounds = new Rect(0, 0, frame.right, frame.bottom);
        } else {
            mBounds.union(frame);
        }

        // Only the end insets are added here, once, after the last cell; the start insets are
        // already part of the cell coordinates.
        if (relPosition == getItemCount() - 1) {
            mBounds.right += mInset.right;
            mBounds.bottom += mInset.bottom;
        }
        return frame;
    }

    //根据Scroll坐标的位置，找到相交元素(即第一个Top位于visibleBounds中间的item,以及最上面一个Top接触到可见区域或者位于可见区域之上的item)
    private void findCellOnLookUp(int visibleBoundStart, int visibleBoundEnd, SparseArray<Rect> outVisibleCells,
                                  SparseIntArray absPositionToItemIdHashSet, int contentOffsetInSectionScrollDirection) {
        // Start keys are ascending, so the scan ends at the first start past visibleBoundEnd.
        // Within a bucket, a cell is skipped if it ends before visibleBoundStart or its position
        // is already in absPositionToItemIdHashSet; an optional cell with an empty frame is also
        // skipped.
        int count = mItemStartCoordsInScrollDirection.size();
        boolean isStop = false;
        for (int i = 0; i < count && !isStop; ++i) {
            // Adds the section's offset to turn section-local coordinates into visible-content
            // coordinates before comparing.
            int coordInScrollDirection = mItemStartCoordsInScrollDirection.keyAt(i) + contentOffsetInSectionScrollDirection;
            //如果当前的Top值大于可见区域的Bottom值，意味着下一个可能的可见项已经出现了，停止查找
            if (coordInScrollDirection > visibleBoundEnd) {
                isStop = true;
                continue;
            }

            ArrayList<CoordsCache> coords = mItemStartCoordsInScrollDirection.valueAt(i);
            for (int j = 0; j < coords.size(); ++j) {
                CoordsCache coord = coords.get(j);
                //如果Bottom值小于可见区域的Top值，尝试查找下一个可能的item
                if (coord.endCoord + contentOffsetInSectionScrollDirection < visibleBoundStart) {
                    continue;
                }
                int relPosition = coord.position;
                // -1 is the default for positions absent from the set, so any other value means
                // the caller already has this cell.
                int itemID = absPositionToItemIdHashSet.get(relPosition, -1);
                if (itemID != -1) {
                    continue;
                }
                //空的内容项，专为占位使用的
                if (!LayoutUtils.isEmpty(getCachedRelItemFrameAtAbsPosition(relPosition))
                        || !mSectionLayout.isOptionalCellAtPosition(this, relPosition)) {
                    // A copy is stored so the result set never aliases the cached frame.
                    Rect contentRect = copyCachedRelItemFrameAtAbsPosition(relPosition);
                    outVisibleCells.put(relPosition, contentRect);
                }
            }
        }
    }

    //查找在某个坐标系偏移值的前提下符合可见区域条件的布局数据
    private void findCellOnLookDown(int visibleBoundStart, int visibleBoundEnd, SparseArray<Rect> outVisibleCells,
                                    SparseIntArray absPositionToItemIdHashSet, int contentOffsetInSectionScrollDirection) {
        boolean shouldQuit = false;
        // Scans end keys from largest to smallest and stops at the first end before
        // visibleBoundStart; cells starting after visibleBoundEnd are skipped.
        for (int i = mItemEndCoordsInScrollDirection.size() - 1; i >= 0 && !shouldQuit; --i) {
            int coordInScrollDirection = mItemEndCoordsInScrollDirection.keyAt(i) + contentOffsetInSectionScrollDirection;
            //如果当前的Bottom值小于可见区域的Top值，意味着上一个可能的可见项已经出现了，停止查找
            if (coordInScrollDirection < visibleBoundStart) {
                shouldQuit = true;
                continue;
            }

            ArrayList<CoordsCache> coords = mItemEndCoordsInScrollDirection.valueAt(i);
            for (int j = 0; j < coords.size(); ++j) {
                CoordsCache coord = coords.get(j);
                //如果Top值大于可见区域的Bottom值，尝试查找上一个可能的item
                if (coord.startCoord + contentOffsetInSectionScrollDirection > visibleBoundEnd) {
                    continue;
                }
                int relPosition = coord.position;
                int itemID = absPositionToItemIdHashSet.get(relPosition, -1);
                if (itemID != -1) {
                    continue;
                }
                //空的内容项，专为占位使用的
                if (!LayoutUtils.isEmpty(getCachedRelItemFrameAtAbsPosition(relPosition)) ||
                        !mSectionLayout.isOptionalCellAtPosition(this, relPosition)) {
                    Rect contentRect = copyCachedRelItemFrameAtAbsPosition(relPosition);
                    outVisibleCells.put(relPosition, contentRect);
                }
            }
        }
    }

    /**
     * @param visibleBoundStart            可见区域的Top值，以VisibleContent的坐标系为基底
     * @param visibleBoundEnd              可见区域的Bottom值，以VisibleContent的坐标系为基底
     * @param outVisibleCells              结果集合，绝对索引-->ItemLayoutData
     * @param absPositionToItemIdHashSet 屏蔽的绝对索引的集合，在其中则忽略该项
     */
    @Override
    public void findCellOnShow(@NonNull Point contentOffsetInScrollDirection, int visibleBoundStart, int visibleBoundEnd,
                               @NonNull SparseArray<Rect> outVisibleCells, @NonNull SparseIntArray absPositionToItemIdHashSet,
                               boolean shouldRealFind, int requestDirection) {
        // Picks the offset component along the scroll axis.
        int contentOffsetInSectionScrollDirection = mScrollDirection == RecyclerView.HORIZONTAL ? contentOffsetInScrollDirection.x : contentOffsetInScrollDirection.y;

        //如果是查找前面的元素或者初始化的第一次查找，那么需要查找UP方向的元素集合
        if (requestDirection < 0 || !shouldRealFind) {
            // Runs when scanning toward earlier content or on a first pass; with requestDirection
            // >= 0 and shouldRealFind true, neither scan runs and nothing is added.
            findCellOnLookUp(visibleBoundStart, visibleBoundEnd, outVisibleCells, absPositionToItemIdHashSet, contentOffsetInSectionScrollDirection);
        }

        //如果是查找前面的元素，还需要查找DOWN方向的元素集合
        if (requestDirection < 0) {
            // Scanning toward earlier content also uses the end-coordinate index, from the far end
            // backward.
            findCellOnLookDown(visibleBoundStart, visibleBoundEnd, outVisibleCells, absPositionToItemIdHashSet, contentOffsetInSectionScrollDirection);
        }
    }

    @Override
    public Rect getCachedRelItemFrameAtAbsPosition(int absPosition) {
        // Converts to a relative index; positions before the section or not yet laid out return
        // null.
        int relPosition = absPosition - mSectionInfo.getStartPosition();
        if (relPosition >= 0 && relPosition < mCachedRelItemFrames.size()) {
            return mCachedRelItemFrames.get(relPosition);
        }
        return null;
    }

    @Override
    public void printDebugInfo() {
        // Logs every cached frame for this section, in layout order.
        Log.d(TAG, "section_" + getSectionIndex() + ":{");
        for (Rect rect : mCachedRelItemFrames) {
            Log.d(TAG, "\t\t" + LayoutUtils.rectInfoStr(rect));
        }
        Log.d(TAG, "}");
    }

    public int getItemCount() {
        // Start and end positions are inclusive, hence the +1.
        return getEndPosition() - getStartPosition() + 1;
    }

    @Override
    public int getCachedItemCount() {
        return mCachedRelItemFrames.size();
    }

    @Override
    public int getInvalidPosition() {
        // Always -1 for this layout.
        return -1;
    }

    @Override
    public boolean isFinishLayout() {
        // Layout is complete once a frame is cached for every position in the section.
        return mCachedRelItemFrames.size() == getEndPosition() - getStartPosition() + 1;
    }

    @Override
    public boolean isStableLayout() {
        // Always reports an unstable layout.
        return false;
    }

    /**
     * Scroll-direction start coordinate to cells starting there; keys stay ascending, which
     * findCellOnLookUp depends on.
     */
    @NonNull
    public final SparseArray<ArrayList<CoordsCache>> mItemStartCoordsInScrollDirection; //滚动方向位置->绝对位置集合

    /**
     * Scroll-direction end coordinate to cells ending there; scanned from the largest key by
     * findCellOnLookDown.
     */
    @NonNull
    public final SparseArray<ArrayList<CoordsCache>> mItemEndCoordsInScrollDirection;//滚动方向偏移位置->绝对位置集合

    /**
     * Frames indexed by relative position, filled only by layoutCellAtPosition.
     */
    @NonNull
    public final ArrayList<Rect> mCachedRelItemFrames;
}

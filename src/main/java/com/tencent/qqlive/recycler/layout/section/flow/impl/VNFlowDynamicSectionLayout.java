/*
 * Lays out the cells of one section in a waterfall-like flow and answers which laid-out cells fall
 * inside a visible range. The layout keeps a list of stairs. Each stair holds a fraction of the
 * fixed-direction width and the scroll-direction coordinate where its free space begins.
 * layoutCellAtPosition is called once per cell in index order: it picks a run of stairs that can
 * hold the cell's fraction, builds a section-relative frame, rewrites the stairs, caches the frame
 * and indexes its start and end scroll coordinates. findCellOnShow scans those sorted coordinate
 * indexes to collect visible cells, while the section bounds grow with every frame.
 */
package com.tencent.qqlive.recycler.layout.section.flow.impl;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.recycler.layout.IScrollDirectionLengthCalculator;
import com.tencent.qqlive.recycler.layout.data.SectionInfo;
import com.tencent.qqlive.recycler.layout.impl.LayoutUtils;
import com.tencent.qqlive.recycler.layout.impl.SectionLayout;

import com.tencent.qqlive.recycler.layout.section.flow.layout.FlowSectionLayoutLookup;

import java.util.ArrayList;


/**
 * 基础版的类似瀑布流的布局算法实现。
 */
public class VNFlowDynamicSectionLayout extends SectionLayout<FlowSectionLayoutLookup> {

    private static final String TAG = "VNFlowDynamicSectionLayout";

    /**
     * 由于行内，Item的数量是不定的，所以这里需要用动态数组
     */
    @NonNull
    private final ArrayList<Stair> mStairs;

    /**
     * 相对于section的坐标系的 item frame。
     * 实际顺序就是item位置顺序
     */
    @NonNull
    private final ArrayList<Rect> mCachedRelItemFrames;

    /**
     * 由于item node的坐标只用于dispatch，即查询item在section的哪个item，所以这里我们记
     * 录item是用左上角坐标点确定的。
     * 查询需要逆序遍历，所以我们用的数组
     */
    @NonNull
    private final SparseArray<ArrayList<Integer>> mItemStartCoordsInScrollDirection;

    /**
     * Same bucketing as the start map, but keyed by each frame's end coordinate on the scroll
     * axis; only the reverse pass of findCellOnShow reads it, walking keys from largest to
     * smallest.
     */
    @NonNull
    private final SparseArray<ArrayList<Integer>> mItemEndCoordsInScrollDirection;

    /**
     * Gap between neighbouring cells on the fixed axis; a cell spanning d units of width loses (d
     * - 1) such gaps from the available length.
     */
    private final int mMinimumSpacingInFixedDirection;

    /**
     * Tolerance for merging stairs: an earlier stair whose coord is at most this far past a new
     * cell's trailing edge is folded into the new stair.
     */
    private final int mMaxLengthErrorInScrollDirection;

    /**
     * Static, so every instance shares it; getLayoutDataAtPosition overwrites its position and
     * first-line flag on each call before querying the lookup.
     */
    private static final LayoutContext mQueryLayoutContext = new LayoutContext();

    /**
     * Reused result holder: each call to getLayoutDataAtPosition overwrites it, so a caller must
     * finish reading it before the next query.
     */
    private final LayoutDataInternal mLayoutDataInternal = new LayoutDataInternal();

    /**
     * @param sectionInfo 当前布局对应的section信息
     * @param bounds  section layout的范围
     * @param sectionLayoutLookup  获取item的layout，获取section的layout
     * @param fixedDirection 布局的方式（横向/纵向）
     * @param sectionLayoutCallback  布局回调
     */
    public VNFlowDynamicSectionLayout(@NonNull SectionInfo sectionInfo, @NonNull Rect bounds, FlowSectionLayoutLookup sectionLayoutLookup,
                                      int fixedDirection, IScrollDirectionLengthCalculator sectionLayoutCallback) {
        super(sectionInfo, bounds, sectionLayoutLookup, fixedDirection, sectionLayoutCallback);
        // The lookup is queried here with this already constructed by super, using the section
        // index rather than any cell position.
        final int minimumSpacingInFixedDirection = sectionLayoutLookup.minimumSpacingInFixedDirectionForSectionAtIndex(this, sectionInfo.getIndex());
        final int maxLengthErrorInScrollDirection = sectionLayoutLookup.maxLengthErrorInScrollDirectionForSectionAtIndex(this, sectionInfo.getIndex());
        mMinimumSpacingInFixedDirection = minimumSpacingInFixedDirection;
        mMaxLengthErrorInScrollDirection = maxLengthErrorInScrollDirection;
        // The section's item count is only an initial capacity; keys are coordinates, so the
        // actual number of buckets can differ.
        mItemStartCoordsInScrollDirection = new SparseArray<>(mSectionInfo.getCount());
        mItemEndCoordsInScrollDirection = new SparseArray<>(mSectionInfo.getCount());

        // Bounds start empty and are rebuilt from cell frames by layoutCellAtPosition, replacing
        // whatever the superclass stored.
        mBounds = new Rect(0, 0, 0, 0);

        mCachedRelItemFrames = new ArrayList<>();

        mStairs = new ArrayList<>();
        // A single starting stair covers Fraction.ONE_FIRST, and its coordinate is taken from the
        // start inset of the passed bounds.
        mStairs.add(new Stair(Fraction.ONE_FIRST, LayoutUtils.startInsetInOrientation(bounds, fixedDirection)));
    }

    /**
     * 获取相应位置的item的布局信息，主要包括item的Margin和Line Break信息
     * @param sectionNodePosition 绝对位置
     */
    private LayoutDataInternal getLayoutDataAtPosition(int sectionNodePosition) {
        // The context is queried twice with the same position: first with the first-line flag set,
        // then cleared, so both variants are stored in the holder.
        final LayoutContext layoutContext = mQueryLayoutContext;
        layoutContext.setPosition(sectionNodePosition).setFirstLine(true);
        mLayoutDataInternal.setFirstLineLayoutData(mSectionLayout.layoutDataForLayoutContext(this, layoutContext));

        layoutContext.setFirstLine(false);
        mLayoutDataInternal.setLayoutData(mSectionLayout.layoutDataForLayoutContext(this, layoutContext));

        return mLayoutDataInternal;
    }

    /**
     * 保存item坐标（起始位置或终止位置）与position的映射，便于查询
     */
    private void saveCoordAtPosition(int sectionNodePosition, int scrollDirectionCoord,
                                     @NonNull SparseArray<ArrayList<Integer>> array) {

        // SparseArray keeps keys sorted ascending, so several cells sharing a coordinate land in
        // one bucket in the order they were laid out.
        ArrayList<Integer> tmp = array.get(scrollDirectionCoord);
        if (tmp == null) {
            tmp = new ArrayList<>();
            array.put(scrollDirectionCoord, tmp);
        }
        tmp.add(sectionNodePosition);
    }

    @Nullable
    public Rect copyCachedRelItemFrameAtAbsPosition(int position) {
        // A copy is returned so callers cannot change the cached frame; null means the position
        // has not been laid out yet.
        Rect frame = getCachedRelItemFrameAtAbsPosition(position);
        if (frame != null) {
            return new Rect(frame);
        }
        return null;
    }

    @Nullable
    @Override
    public Rect getCachedRelItemFrameAtAbsPosition(int position) {
        // The cache index equals the position minus the section start, so a negative or too-large
        // index means outside this section or not yet laid out.
        int relIdx = position - mSectionInfo.getStartPosition();
        if (relIdx < 0 || relIdx >= mCachedRelItemFrames.size()) {
            return null;
        }
        return mCachedRelItemFrames.get(relIdx);
    }

    @Override
    public int getCachedItemCount() {
        return mCachedRelItemFrames.size();
    }

    public int getItemCount() {
        // Start and end positions are inclusive, so a section with start 10 and end 14 has 5
        // items.
        return getEndPosition() - getStartPosition() + 1;
    }

    /**
     * 查找在屏幕之内的cell
     * 注意，在当前flow布局中，直接看，看哪个cell的start coord落在可视范围内即可
     * @param screenOriginPointMovedByScroll 相对于section origin的coord point
     * @param screenStartCoordMovedByScroll 相对于section的起始坐标小于这个值就停止（大于这个值，才寻找）
     * @param screenEndCoordMovedByScroll 相对于section的结束坐标大于这个值就停止（小于于这个值，才寻找）
     * @param foundRelFrames 查找结果
     * @param visitedItems 已处理过的item，其中的item不再查找
     * @param forceAllCells 是否强制查找所有的cell
     * @param scrollDirectionSign layout 坐标点的变化方向：与scroll direction一致，代表与原flow布局一致
     */
    @SuppressWarnings("ForLoopReplaceableByForEach")
    @Override
    public void findCellOnShow(Point screenOriginPointMovedByScroll, int screenStartCoordMovedByScroll, int screenEndCoordMovedByScroll,
                               SparseArray<Rect> foundRelFrames, SparseIntArray visitedItems,
                               boolean forceAllCells, int scrollDirectionSign) {

        // Picks the scroll-axis part of the moved origin; adding it to a section-relative
        // coordinate gives the screen coordinate. For example, origin y 100 with frame top 50 and
        // bottom 150 yields 150 to 250, which is visible for a screen range of 0 to 300.
        int sectionCoordInScrollDirectionMovedByScroll = mScrollDirection == RecyclerView.HORIZONTAL ? screenOriginPointMovedByScroll.x : screenOriginPointMovedByScroll.y;
        //不强制查找所有的cell OR 方向是逆向的
        if (scrollDirectionSign < 0 || !forceAllCells) {
            // When forceAllCells is true and the sign is not negative, the method adds nothing.
            int index = 0;
            int startCoordKeySize = mItemStartCoordsInScrollDirection.size();
            // Start-coordinate keys are walked in ascending order, which is what allows the early
            // break below.
            for (int i = 0; i < startCoordKeySize; i++) {

                //获取起始，结束点
                int posStartCoordInSectionNode = mItemStartCoordsInScrollDirection.keyAt(i) + sectionCoordInScrollDirectionMovedByScroll;
                //当cell的始点>可视范围终点时，则该section部分可完全屏幕内的内容在screenOriginPointMovedByScroll更大的位置，
                // 直接跳出
                if (posStartCoordInSectionNode > screenEndCoordMovedByScroll) {
                    // Every later key is larger, so no later bucket can start before the visible
                    // end.
                    break;
                }
                //获取item position
                final ArrayList<Integer> positions = mItemStartCoordsInScrollDirection.valueAt(i);
                if (positions.isEmpty()) {
                    continue;
                }
                for (Integer position : positions) {
                    // Each position in a bucket has a cached frame, because its coordinate is
                    // saved only after the frame is appended.
                    int posEndCoordInSectionNode = LayoutUtils.endCoordInOrientation(getCachedRelItemFrameAtAbsPosition(position), mScrollDirection)
                            + sectionCoordInScrollDirectionMovedByScroll;
                    if (posEndCoordInSectionNode < screenStartCoordMovedByScroll) {
                        continue;
                    }
                    // Skips positions already handled, and also skips optional cells whose frame
                    // is empty; non-optional empty cells are still reported.
                    if (visitedItems.get(position, -1) == -1
                            && (!LayoutUtils.isEmpty(getCachedRelItemFrameAtAbsPosition(position))
                                || !mSectionLayout.isOptionalCellAtPosition(this, position))) {
                        // A copy is stored so the caller cannot change the cached frame.
                        foundRelFrames.put(position, copyCachedRelItemFrameAtAbsPosition(position));
                    }
                }
            }

            //方向是逆向时，再按结束坐标反向查找
            if (scrollDirectionSign < 0) {
                // The reverse pass walks end-coordinate keys from largest to smallest and stops
                // once an end falls before the visible start.
                index = mItemEndCoordsInScrollDirection.size() - 1;
                while (index >= 0) {
                    final int posEndCoordInSectionNode = mItemEndCoordsInScrollDirection.keyAt(index) + sectionCoordInScrollDirectionMovedByScroll;
                    if (posEndCoordInSectionNode < screenStartCoordMovedByScroll) {
                        break;
                    }
                    final ArrayList<Integer> positions = mItemEndCoordsInScrollDirection.valueAt(index);
                    for (Integer position : positions) {
                        final int posStartCoordInSectionNode = LayoutUtils.startCoordInOrientation(getCachedRelItemFrameAtAbsPosition(position), mScrollDirection)
                                + sectionCoordInScrollDirectionMovedByScroll;
                        if (posStartCoordInSectionNode > screenEndCoordMovedByScroll) {
                            continue;
                        }
                        // A position found by both passes is put twice under the same key, so it
                        // appears once in the result.
                        if (visitedItems.get(position, -1) == -1
                                && (!LayoutUtils.isEmpty(getCachedRelItemFrameAtAbsPosition(position)) || !mSectionLayout.isOptionalCellAtPosition(this, position))) {
                            foundRelFrames.put(position, copyCachedRelItemFrameAtAbsPosition(position));
                        }
                    }
                    index--;

                }
                return;
            }


        }

    }

    /**
     * 布局某个位置的cell
     * 主要原理就是，在当前的阶梯中找出能承载该cell的位置，
     * 这个位置，即该cell的四个角处在哪里，满足了在当前的瀑布流式布局中是离开头最近的
     * @param sectionNodeCellIndex 相对当前section的位置
     * @param fixedLength section在固定方向上的长度
     * @return 该cell相对当前section的frame
     */
    @Override
    public Rect layoutCellAtPosition(int sectionNodeCellIndex, int fixedLength, int reservedStart, int reservedEnd,
                                     int reservedFlag) {
        // Frames are appended to the cache, so cells must be laid out in index order from 0 for
        // the cache index to match the position.
        final int position = getStartPosition() + sectionNodeCellIndex;        //获取绝对位置index
        boolean optional = mSectionLayout.isOptionalCellAtPosition(this, position);     //判断是否optional
        final LayoutDataInternal layoutData = getLayoutDataAtPosition(position);        //获取该item的布局信息
        final Fraction fraction = mSectionLayout.fractionInFixedDirectionAtPosition(this, position);    //获取item在固定方向的比率信息
        // Available fixed length, e.g. a fixedLength of 1020 with insets of 10 on each side gives
        // 1000.
        final int sectionFixedLengthWithoutInsets = fixedLength - LayoutUtils.startInsetInOrientation(mInset, mFixedDirection)
                - LayoutUtils.endInsetInOrientation(mInset, mFixedDirection);

        // Empty frame at the bounds' bottom-right corner; it is kept when an optional cell meets a
        // single stair, or when no run of stairs covers the cell's fraction.
        Rect cellFrame = new Rect(mBounds.right, mBounds.bottom, mBounds.right, mBounds.bottom);
        final int numOfStair = mStairs.size();
        if (!optional || numOfStair != 1) {
            //spanning from 0 to index (inclusive)
            Fraction stairSpanning = null;
            //从所有的楼梯中寻找一个扶手，它能承载它前方的fraction
            for (int i = numOfStair - 1; i >= 0; i--) {
                // Sums stair fractions from the last stair back to stair i; the first i whose sum
                // reaches the cell's fraction hosts the cell.
                if (stairSpanning == null) {
                    stairSpanning = mStairs.get(i).getFraction();
                } else {
                    stairSpanning = stairSpanning.addFraction(mStairs.get(i).getFraction());
                }
                if (stairSpanning.equalsOrGreaterThan(fraction)) {
                    //Stair I 可承托项目

                    final int p0 = sectionFixedLengthWithoutInsets - (fraction.getDenominator() - 1) * mMinimumSpacingInFixedDirection;
                    final int p1 = fraction.getDenominator();
                    //item在固定轴上的宽度（横向滚动时，就是item的宽度）
                    final int cellFixedLength = Math.max(p0 / p1, 0);
                    //按方向数：item在固定轴上的宽度总和+item之间的间隔距离总和
                    final int t0 = fraction.getNumerator() * cellFixedLength;
                    // Continuing the example, t0 = 2*326 = 652 and t1 = 1*10 = 10, giving a cell
                    // width of 662 across two units and one gap.
                    final int t1 = (fraction.getNumerator() - 1) * mMinimumSpacingInFixedDirection;
                    //item在固定轴上的宽度总和 （一个scroll direction）
                    final int cellFixedLengthSum = Math.max(t0 + t1, 0);            //item在固定轴上的宽度总和 （一个方向）
                    //item在放所方向（可滚动方向）上的宽度为总长
                    final int cellScrollLengthSum = Math.max(mSectionLayout.lengthInScrollDirectionForCellAtPosition(this, position, cellFixedLengthSum), 0);
                    final Fraction remainder = stairSpanning.remainderThenChangeDenominatorTo(fraction);            //找出超出部分的 fraction

                    //cell在固定轴上起始点坐标
                    int cellStartCoordInFixedDirection = LayoutUtils.startInsetInOrientation(mInset, mFixedDirection);
                    if (remainder.equalsZero()) {
                        //找到了 （remainder == 0 代表超出部分为0）
                    } else {
                        // The start is shifted by the remainder's numerator in unit widths plus as
                        // many gaps; with a numerator of 1, unit 326 and spacing 10, the cell
                        // starts 336 past the start inset.
                        cellStartCoordInFixedDirection += remainder.getNumerator() * cellFixedLength + remainder.getNumerator() * mMinimumSpacingInFixedDirection;
                    }

                    //找到cellCoord(与scroll方向一致的坐标点，当cellFixedLengthSum固定，该坐标值越大，代表离开头更远)，
                    //即计入到之前Stair获取到的坐标值
                    final int cellCoord = mStairs.get(i).getCoord();
                    // The stair coord being at or before the start inset on the scroll axis means
                    // this cell sits on the first line of the section.
                    layoutData.setFirstLine(cellCoord <= LayoutUtils.startInsetInOrientation(mInset, mScrollDirection));
                    // The scroll-axis start is the stair coordinate plus the leading margin; the
                    // first-line flag is set just above, before the margins are read.
                    final int cellEndCoordInScrollDirection = cellCoord + layoutData.getMarginLeading() + cellScrollLengthSum;
                    //找到cellStartCoordInFixedDirection
                    if (mScrollDirection == RecyclerView.VERTICAL) {
                        cellFrame = new Rect(cellStartCoordInFixedDirection, cellCoord + layoutData.getMarginLeading(),
                                cellStartCoordInFixedDirection + cellFixedLengthSum, cellEndCoordInScrollDirection);
                    } else {
                        cellFrame = new Rect(cellCoord + layoutData.getMarginLeading(), cellStartCoordInFixedDirection,
                                cellEndCoordInScrollDirection, cellStartCoordInFixedDirection + cellFixedLengthSum);
                    }

                    /**
                     * 从所有的楼梯中寻找一个扶手，它能承载它前方的item（fraction），如果该item有trailing margin还要加上，
                     * 就要把前面所有的阶梯都填满
                     */
                    if (layoutData.isForceLineBreak()) {
                        // A forced break collapses all stairs into one covering
                        // Fraction.ONE_FIRST, placed after the cell's trailing margin but never
                        // before stair 0's coordinate.
                        int newStairCoord = Math.max(cellEndCoordInScrollDirection + layoutData.getMarginTrailing(),
                                mStairs.get(0).getCoord());
                        mStairs.clear();
                        mStairs.add(new Stair(Fraction.ONE_FIRST, newStairCoord));
                        break;
                    } else {
                        final int cellEndPlusTrailingCoordInScrollDirection = cellEndCoordInScrollDirection + layoutData.getMarginTrailing();

                        //remove stairs behind me  (比阶梯I大的都干掉)
                        for (int i0 = mStairs.size() - 1; i0 >= i; i0--) {
                            // Stairs i through the end are consumed by this cell; their total,
                            // stairSpanning, is split below into the cell part and any leftover.
                            mStairs.remove(i0);
                        }

                        //max stair coord shall include me
                        int maxStairCoord = cellEndPlusTrailingCoordInScrollDirection;
                        // Earlier stairs ending near the cell's trailing edge are merged into the
                        // new stair. For example, with an error of 5 and a trailing edge of 200, a
                        // stair at 203 merges, raising the coordinate to 203, while a stair at 260
                        // stops the walk.
                        int mergePosition = i - 1;
                        //比阶梯I小的，就要和阶梯I对齐
                        while (mergePosition >= 0 && mStairs.get(mergePosition).getCoord() - cellEndPlusTrailingCoordInScrollDirection <= mMaxLengthErrorInScrollDirection) {
                            maxStairCoord = Math.max(maxStairCoord, mStairs.get(mergePosition).getCoord());
                            mergePosition--;
                        }

                        Fraction fractionNew = fraction;
                        //如果阶梯I之前还有阶梯可以和阶梯I对齐，就要把所有可以对齐的fraction加起来，这个就是stair I 之前fraction的总和
                        if (mergePosition + 1 < mStairs.size()) {
                            // The merged stairs' fractions are added to the cell's fraction so the
                            // new stair covers their combined width.
                            for (int k = mergePosition + 1; k < mStairs.size(); k++) {
                                fractionNew = fractionNew.addFraction(mStairs.get(k).getFraction());
                            }
                            //remove merging stairs，将这些阶梯融合
                            for (int k = mStairs.size() - 1; k >= mergePosition + 1; k--) {
                                mStairs.remove(k);
                            }
                        }
                        mStairs.add(new Stair(fractionNew, maxStairCoord));
                        if (!stairSpanning.equals(fraction)) {
                            // Leftover width from the consumed stairs that the cell did not use
                            // keeps the hosting stair's start coordinate, so a later cell can fill
                            // it.
                            mStairs.add(new Stair(stairSpanning.subFraction(fraction), cellCoord));
                        }
                        break;
                    }
                }
            }
        }

        // Cached even when empty, so the cache index keeps matching the relative position.
        mCachedRelItemFrames.add(cellFrame);

        //save coord (记录滚动方向上的起止坐标)
        saveCoordAtPosition(position, LayoutUtils.startCoordInOrientation(cellFrame, mScrollDirection), mItemStartCoordsInScrollDirection);
        // The same frame is indexed by both its start and end coordinates on the scroll axis,
        // feeding the two passes of findCellOnShow.
        saveCoordAtPosition(position, LayoutUtils.endCoordInOrientation(cellFrame, mScrollDirection), mItemEndCoordsInScrollDirection);

        //更新当前section的bound
        if (sectionNodeCellIndex == 0) {
            // The first cell sets bounds from the section origin to its corner; later frames widen
            // them, and Rect.union ignores empty frames.
            mBounds = new Rect(0, 0, cellFrame.right, cellFrame.bottom);
        } else {
            mBounds.union(cellFrame);
        }
        // Only after the last cell are the end insets added, so bounds are final only once every
        // cell is laid out.
        if (sectionNodeCellIndex == getItemCount() - 1) {
            mBounds.right += mInset.right;
            mBounds.bottom += mInset.bottom;
        }
        return cellFrame;
    }

    @Override
    public boolean isFinishLayout() {
        // Layout counts as finished once every position from start to end has a cached frame.
        return mCachedRelItemFrames.size() == getEndPosition() - getStartPosition() + 1;
    }

    /**
     * 获取不正确的cell的position。
     * 例如 横向的高度
     */
    @Override
    public int getInvalidPosition() {
        for (int i = 0; i < mCachedRelItemFrames.size(); i++) {
            Rect rect = mCachedRelItemFrames.get(i);
            int position = getStartPosition() + i;
            // The frame's extent in the fixed direction is passed as the fixed length and its extent
            // in the scroll direction is compared as the scroll length. This returns the first
            // position that differs, or -1 if none does.
            int length = mSectionLayout.lengthInScrollDirectionForCellAtPosition(this, position,
                    mScrollDirection == RecyclerView.VERTICAL ? rect.width() : rect.height());
            if (length != (mScrollDirection == RecyclerView.VERTICAL ? rect.height() : rect.width())) {
                return position;
            }
        }
        return -1;
    }

    @Override
    public boolean isStableLayout() {
        // Always reports false.
        return false;
    }

    @Override
    public void printDebugInfo() {
        // Logs each cached frame in position order, wrapped in a block tagged with the section
        // index.
        Log.d(TAG, "section_" + getSectionIndex() + ":{");
        for (Rect rect : mCachedRelItemFrames) {
            Log.d(TAG, "\t\t" + LayoutUtils.rectInfoStr(rect));
        }
        Log.d(TAG, "}");
    }

}

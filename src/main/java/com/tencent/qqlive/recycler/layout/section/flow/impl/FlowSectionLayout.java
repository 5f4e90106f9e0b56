/*
 * Lays out one section's cells in a flow where each cell takes a fraction of the fixed-axis
 * extent, packing cells into a list of stairs. Each stair holds a fraction of the fixed axis and
 * the scroll-axis coordinate where its free space begins. layoutCellAtPosition finds a trailing
 * run of stairs wide enough for the next cell, places the cell at that run's start, then rewrites
 * the stairs. Each placed frame is appended to a cache and indexed by its start and end
 * scroll-axis coordinates, which findCellOnShow scans to collect visible frames. Cells must be
 * laid out in relative order from 0, since the cache is indexed by relative position.
 */
package com.tencent.qqlive.recycler.layout.section.flow.impl;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.recycler.layout.IScrollDirectionLengthCalculator;
import com.tencent.qqlive.recycler.layout.data.SectionInfo;
import com.tencent.qqlive.recycler.layout.impl.LayoutUtils;
import com.tencent.qqlive.recycler.layout.impl.SectionLayout;

import com.tencent.qqlive.recycler.layout.section.flow.layout.FlowSectionLayoutLookup;

import java.util.ArrayList;

public class FlowSectionLayout extends SectionLayout<FlowSectionLayoutLookup> {
    private static final String TAG = "FlowSectionLayout";

    /**
     * Static, so one query context is shared by every instance; getLayoutDataAtPosition mutates it
     * before each lookup call.
     */
    private static final LayoutContext mQueryLayoutContext = new LayoutContext();
    /**
     * Reused result holder: getLayoutDataAtPosition overwrites and returns this same object on
     * every call, so callers must read it before the next call.
     */
    private final LayoutDataInternal mLayoutDataInternal = new LayoutDataInternal();
    private final int mMinimumSpacingInFixedDirection;
    /**
     * After a cell is placed, earlier stairs that lie no more than this distance beyond the new
     * edge are merged into one stair.
     */
    private final int mMaxLengthErrorInScrollDirection;

    @NonNull
    private final SparseArray<ArrayList<Integer>> mItemStartCoordsInScrollDirection;
    @NonNull
    private final SparseArray<ArrayList<Integer>> mItemEndCoordsInScrollDirection;
    @NonNull
    private final ArrayList<Rect> mCachedRelItemFrames;
    @NonNull
    private final ArrayList<Stair> mStairs;

    public FlowSectionLayout(@NonNull SectionInfo sectionInfo, @NonNull Rect insets, FlowSectionLayoutLookup layoutLookup,
                             int scrollDirection, IScrollDirectionLengthCalculator callback) {
        super(sectionInfo, insets, layoutLookup, scrollDirection, callback);
        int minimumSpacingInFixedDirection = layoutLookup.minimumSpacingInFixedDirectionForSectionAtIndex(
                FlowSectionLayout.this, sectionInfo.getIndex());
        mMaxLengthErrorInScrollDirection = layoutLookup.maxLengthErrorInScrollDirectionForSectionAtIndex(
                FlowSectionLayout.this, sectionInfo.getIndex());

        mMinimumSpacingInFixedDirection = minimumSpacingInFixedDirection;
        mItemStartCoordsInScrollDirection = new SparseArray<>(mSectionInfo.getCount());
        mItemEndCoordsInScrollDirection = new SparseArray<>(mSectionInfo.getCount());
        mBounds = new Rect(0, 0, 0, 0);
        mCachedRelItemFrames = new ArrayList<>();
        mStairs = new ArrayList<>();
        // A single full-width stair at the scroll-axis start inset makes the first cell begin
        // after that inset.
        int coord = LayoutUtils.startInsetInOrientation(insets, scrollDirection);
        mStairs.add(new Stair(Fraction.ONE_FIRST, coord));
    }

    /**
     * Queries the lookup twice for the same position, first with the first-line flag and then
     * without, storing both results; layoutCellAtPosition later chooses between them through
     * setFirstLine.
     */
    private LayoutDataInternal getLayoutDataAtPosition(int position) {
        LayoutContext context = mQueryLayoutContext;
        context.setPosition(position).setFirstLine(true);
        mLayoutDataInternal.setFirstLineLayoutData(mSectionLayout.layoutDataForLayoutContext(
                FlowSectionLayout.this, context));
        context.setFirstLine(false);
        mLayoutDataInternal.setLayoutData(mSectionLayout.layoutDataForLayoutContext(FlowSectionLayout.this, context));
        return mLayoutDataInternal;
    }

    /**
     * Appends position to the list for coord, creating the list on first use, so cells sharing a
     * coordinate end up in one list.
     */
    private void saveCoordAtPosition(int position, int coord, SparseArray<ArrayList<Integer>> coordsMapToPositions) {
        ArrayList<Integer> positions = coordsMapToPositions.get(coord);
        if (positions == null) {
            positions = new ArrayList<>();
            coordsMapToPositions.put(coord, positions);
        }
        positions.add(position);
    }

    /**
     * Returns a new Rect so callers can't alter the cached frame; null when the position has no
     * cached frame.
     */
    public Rect copyCachedRelItemFrameAtAbsPosition(int absPosition) {
        Rect relFrame = getCachedRelItemFrameAtAbsPosition(absPosition);
        Rect rect = null;
        if (relFrame != null) {
            rect = new Rect(relFrame);
        }
        return rect;
    }

    /**
     * Adds copies of cached frames that overlap [startBound, endBound] once shifted by the
     * scroll-axis part of scrollOffset. The start-coordinate pass runs when moveDt < 0 or
     * checkSecondLine is false; the end-coordinate pass runs only when moveDt < 0, so with moveDt
     * >= 0 and checkSecondLine true nothing is added. Positions already keyed in outShowSections
     * are skipped.
     */
    @Override
    public void findCellOnShow(Point scrollOffset, int startBound, int endBound, SparseArray<Rect> outShows,
                               SparseIntArray outShowSections, boolean checkSecondLine, int moveDt) {
        int offset = mScrollDirection == RecyclerView.HORIZONTAL ? scrollOffset.x : scrollOffset.y;
        if (moveDt < 0 || !checkSecondLine) {  // 向前滚动时检查第一行
            int firstRowItemCount = mItemStartCoordsInScrollDirection.size();
            for (int j = 0; j < firstRowItemCount; j++) {
                int startCoordInScrollDirection = offset + mItemStartCoordsInScrollDirection.keyAt(j);
                // Keys ascend, so once one start passes endBound every later start does too.
                if (startCoordInScrollDirection > endBound) {
                    break; // item在屏幕外
                }
                ArrayList<Integer> positions = mItemStartCoordsInScrollDirection.valueAt(j);
                if (positions.isEmpty()) {
                    continue;
                }
                for (int position : positions) {
                    if (outShowSections.get(position, -1) != -1) { // section已经有item显示了
                        continue;
                    }
                    Rect relFrame = getCachedRelItemFrameAtAbsPosition(position);
                    int endCoordInScrollDirection = offset + LayoutUtils.endCoordInOrientation(relFrame, mScrollDirection);
                    if (endCoordInScrollDirection < startBound) {
                        continue; // item不在屏幕内
                    }
                    if (!LayoutUtils.isEmpty(relFrame)) { // 跳过尺寸无效的item
                        outShows.put(position, copyCachedRelItemFrameAtAbsPosition(position));
                    }
                }
            }
        }
        if (moveDt < 0) { // 按结束坐标倒序检查
            int lastRowItemCount = mItemEndCoordsInScrollDirection.size();
            // Walks end coordinates from largest to smallest, so the first end before startBound
            // means every remaining end is before it as well.
            for (int j = lastRowItemCount - 1; j >= 0; j--) {
                int endCoordInScrollDirection = offset + mItemEndCoordsInScrollDirection.keyAt(j);
                if (endCoordInScrollDirection < startBound) {
                    break; // item不在屏幕内
                }
                ArrayList<Integer> positions = mItemEndCoordsInScrollDirection.valueAt(j);

                for (int position : positions) {
                    if (outShowSections.get(position, -1) != -1) { // section已经有item显示了
                        continue;
                    }
                    Rect relFrame = getCachedRelItemFrameAtAbsPosition(position);
                    int startCoordInScrollDirection = offset + LayoutUtils.startCoordInOrientation(relFrame, mScrollDirection);
                    if (startCoordInScrollDirection > endBound) {
                        continue; // item在屏幕外
                    }
                    if (!LayoutUtils.isEmpty(relFrame)) { // 跳过尺寸无效的item
                        outShows.put(position, copyCachedRelItemFrameAtAbsPosition(position));
                    }
                }
            }
        }
    }

    @Override
    public int getCachedItemCount() {
        return mCachedRelItemFrames.size();
    }

    @Override
    public Rect getCachedRelItemFrameAtAbsPosition(int absPosition) {
        // Converts to a relative index; positions outside the section or not laid out yet yield
        // null.
        int relPosition = absPosition - mSectionInfo.getStartPosition();
        Rect rect = null;
        if (relPosition >= 0 && relPosition < mCachedRelItemFrames.size()) {
            rect = mCachedRelItemFrames.get(relPosition);
        }
        return rect;
    }

    public int getItemCount() {
        // Inclusive range: start 10 and end 14 give 5.
        return getEndPosition() - getStartPosition() + 1;
    }

    @Override
    public boolean isFinishLayout() {
        // True once every position from start to end inclusive has a cached frame.
        return mCachedRelItemFrames.size() == getEndPosition() - getStartPosition() + 1;
    }

    @Override
    public boolean isStableLayout() {
        return false;
    }

    /**
     * Places the cell at relPosition using the stairs and returns its section-relative frame.
     * minCellWidth is used as the full fixed-axis extent, and the incoming minCellHeight is
     * replaced by the lookup's scroll-axis length. Must be called once per cell in increasing
     * relPosition from 0, because the frame is appended to the cache and bounds reset at 0.
     */
    @Override
    public Rect layoutCellAtPosition(int relPosition, int minCellWidth, int totalFixedSize, int minCellHeight, int minCellMargin) {
        // 确定item在section中的位置和尺寸
        int position = getStartPosition() + relPosition;
        boolean isCellOptional = mSectionLayout.isOptionalCellAtPosition(FlowSectionLayout.this, position);
        LayoutDataInternal layoutDataInternal = getLayoutDataAtPosition(position);
        Fraction fraction = mSectionLayout.fractionInFixedDirectionAtPosition(FlowSectionLayout.this, position);
        minCellHeight = mSectionLayout.lengthInScrollDirectionForCellAtPosition(FlowSectionLayout.this, position, minCellWidth);
        int totalInnerFixedSize = minCellWidth - LayoutUtils.startInsetInOrientation(mInset, mFixedDirection) -
                LayoutUtils.endInsetInOrientation(mInset, mFixedDirection);
        Rect rect;
        rect = new Rect(mBounds.right, mBounds.bottom, mBounds.right, mBounds.bottom); // 默认为边界右下角的空矩形
        int size = mStairs.size();
        // An optional cell is placed only when more than one stair exists; in that case, or when
        // no trailing run is wide enough, it keeps the empty default frame.
        if (!isCellOptional || size != 1) {
            Fraction totalStairFraction = null;
            // Accumulates stair fractions from the last stair backward until the run j..end is at
            // least the cell's fraction.
            for (int j = size - 1; j >= 0; j--) {
                if (totalStairFraction == null) {
                    totalStairFraction = mStairs.get(j).getFraction();
                } else {
                    totalStairFraction = totalStairFraction.addFraction(mStairs.get(j).getFraction());
                }
                if (totalStairFraction.equalsOrGreaterThan(fraction)) {
                    // Splits the inner extent into denominator columns separated by the spacing,
                    // then spans numerator of them; the result is the cell's fixed-axis extent.
                    // Inner 100, spacing 10, fraction 1/2: column (100-10)/2 = 45, extent 45.
                    // Fraction 2/3: column 80/3 = 26, extent 26*2+10 = 62.
                    int actualCellFixedSiz = Math.max((totalInnerFixedSize - mMinimumSpacingInFixedDirection * (fraction.getDenominator() - 1)) / fraction.getDenominator(), 0);
                    int actualCellHeight = Math.max((actualCellFixedSiz * fraction.getNumerator()) + mMinimumSpacingInFixedDirection * (fraction.getNumerator() - 1), 0);
                    minCellHeight = Math.max(minCellHeight, 0);
                    int actualCellCoordInFixedDirection;
                    // One minus the run total is the share before stair j, expressed in the cell's
                    // denominator so its numerator counts whole columns.
                    Fraction currentCellRemainderFraction = totalStairFraction.remainderThenChangeDenominatorTo(fraction);
                    if (currentCellRemainderFraction.equalsZero()) {
                        actualCellCoordInFixedDirection = LayoutUtils.startInsetInOrientation(mInset, mFixedDirection);
                    } else {
                        // Run total 1/2 with a 1/2 cell gives remainder 1/2, so offset is 1*45 +
                        // 1*10 = 55: one column plus one gap.
                        int offset = currentCellRemainderFraction.getNumerator() * actualCellFixedSiz + (currentCellRemainderFraction.getNumerator()) * mMinimumSpacingInFixedDirection;
                        actualCellCoordInFixedDirection = LayoutUtils.startInsetInOrientation(mInset, mFixedDirection) + offset;
                    }
                    int currentStartCoordInScrollDirection = mStairs.get(j).getCoord();
                    // Uses the first-line layout data only when the stair still starts at or
                    // before the start inset on the scroll axis.
                    layoutDataInternal.setFirstLine(currentStartCoordInScrollDirection <= LayoutUtils.startInsetInOrientation(mInset, mScrollDirection));
                    // The leading margin shifts the cell's start, while the new stair edge below
                    // adds both margins to the length.
                    int cellStartCoordInScrollDirection = currentStartCoordInScrollDirection + layoutDataInternal.getMarginLeading();
                    if (mScrollDirection == RecyclerView.VERTICAL) {
                        rect = new Rect(actualCellCoordInFixedDirection, cellStartCoordInScrollDirection,
                                actualCellCoordInFixedDirection + actualCellHeight, cellStartCoordInScrollDirection + minCellHeight);
                    } else {
                        rect = new Rect(cellStartCoordInScrollDirection, actualCellCoordInFixedDirection,
                                cellStartCoordInScrollDirection + minCellHeight, actualCellCoordInFixedDirection + actualCellHeight);
                    }
                    int newStairEdge = currentStartCoordInScrollDirection + layoutDataInternal.getMarginLeading() +
                            layoutDataInternal.getMarginTrailing() + minCellHeight; // 更新阶梯的位置

                    // A forced break collapses every stair into one full-width stair at the cell's
                    // edge or the first stair's coordinate, whichever is larger.
                    if (layoutDataInternal.isForceLineBreak()) {
                        newStairEdge = Math.max(newStairEdge, mStairs.get(0).getCoord());
                        mStairs.clear();
                        mStairs.add(new Stair(Fraction.ONE_FIRST, newStairEdge));
                    } else {
                        // 移除当前阶梯及其后的阶梯
                        for (int k = mStairs.size() - 1; k >= j; k--) {
                            mStairs.remove(k);
                        }
                        // Walking back from j-1, absorbs each stair whose coordinate exceeds
                        // newStairEdge by at most the allowed error, so lower stairs always
                        // qualify. It stops at the first stair that doesn't, and the merged stair
                        // takes the largest coordinate seen.
                        int maxStairEdge = newStairEdge;
                        int kk = j - 1;
                        for (; kk >= 0; kk--) {
                            // 当两阶梯距离不超过允许误差时，认为他们是同一阶梯，并取其中最大的坐标
                            if (mStairs.get(kk).getCoord() - newStairEdge <= mMaxLengthErrorInScrollDirection) {
                                maxStairEdge = Math.max(maxStairEdge, mStairs.get(kk).getCoord());
                            } else {
                                break;
                            }
                        }
                        int lastIndex = kk + 1;
                        // The cell's fraction plus every absorbed stair become one stair at the
                        // merged edge. With error at least 0, stairs [1/2 at 80, 1/2 at 0] and a
                        // 1/2 cell in stair 1 ending at 80 absorb stair 0, leaving [2/2 at 80].
                        Fraction lastStairFraction = fraction;
                        if (lastIndex < mStairs.size()) {
                            for (int k = lastIndex; k < mStairs.size(); k++) {
                                lastStairFraction = lastStairFraction.addFraction(mStairs.get(k).getFraction());
                            }
                            for (int k = mStairs.size() - 1; k >= lastIndex; k--) {
                                mStairs.remove(k);
                            }
                        }
                        mStairs.add(new Stair(lastStairFraction, maxStairEdge));
                        // Any part of the run the cell didn't cover stays a stair at the run's old
                        // start coordinate, after the merged stair: from [1/1 at 0], a 1/2 cell
                        // ending at 80 leaves [1/2 at 80, 1/2 at 0].
                        if (!totalStairFraction.equals(fraction)) {
                            mStairs.add(new Stair(totalStairFraction.subFraction(fraction), currentStartCoordInScrollDirection));
                        }
                    }
                    break;
                }
            }
        }
        // Appended even when no stair fitted, so the cache index stays equal to relPosition.
        mCachedRelItemFrames.add(rect);
        saveCoordAtPosition(position, LayoutUtils.startCoordInOrientation(rect, mScrollDirection), mItemStartCoordsInScrollDirection);
        saveCoordAtPosition(position, LayoutUtils.endCoordInOrientation(rect, mScrollDirection), mItemEndCoordsInScrollDirection);
        // Bounds start at the origin so they include the leading insets, then grow by union; the
        // last cell adds the trailing right and bottom insets.
        if (relPosition == 0) {
            mBounds = new Rect(0, 0, rect.right, rect.bottom);
        } else {
            mBounds.union(rect);
        }

        if (relPosition == getItemCount() - 1) {
            mBounds.right += mInset.right;
            mBounds.bottom += mInset.bottom;
        }
        return rect;
    }

    @Override
    public void printDebugInfo() {
        // Logs each cached frame in relative order between braces.
        Log.d(TAG, "section_" + getSectionIndex() + ":{");
        for (Rect rect : mCachedRelItemFrames) {
            Log.d(TAG, "\t\t" + LayoutUtils.rectInfoStr(rect));
        }
        Log.d(TAG, "}");
    }
}

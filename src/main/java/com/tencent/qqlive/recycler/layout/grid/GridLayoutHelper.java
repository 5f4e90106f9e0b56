/*
 * Lays out a section's cells as a grid, one cell per layoutCell call, and later finds which laid
 * cells touch a visible range. layoutCell sizes each cell from its fractional item style, places
 * it on a list of segments that track how far each part of the fixed-direction width has been
 * filled, and then rewrites those segments. It appends the cell's rect to rects and records it
 * under both its head and its tail coordinate. layoutCells shifts those records by the scroll
 * offset and reads them to collect the rectangles of cells inside a range.
 */
package com.tencent.qqlive.recycler.layout.grid;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.recycler.layout.AdaptiveLayoutManager;
import com.tencent.qqlive.recycler.layout.section.LayoutSection;
import com.tencent.qqlive.recycler.layout.section.LayoutUtils;
import com.tencent.qqlive.recycler.layout.adcontrol.AdLayoutProvider;

import java.util.ArrayList;

/**
 * 本类将为Section内所有的cell提供按照宫格排列的基础layout功能。
 */
public class GridLayoutHelper extends LayoutSection<AdLayoutProvider> {
    private static final String TAG = "a";
    protected ArrayList<Rect> rects;
    /** 每个Segment将记录一种Item样式在当前已摆布局面下面的位置。*/
    private ArrayList<Segment> segments;

    /** 记录当前要摆放的span的起始间隙与结束间隙。从起点开始的segment上的cell使用first，其余使用second。*/
    private SpanPair spanPair;

    /**
     * Gap between neighbouring columns, used both to size a column and to offset a cell's start.
     */
    private int spacing;

    /** 当两个segment的滚动方向的长度差在这个阈值之内时，它们将合并为一个segment。*/
    private int mergeThreshold;

    /**
     * Static, so every instance shares one Cursor; computeSpanPair overwrites it before each
     * query.
     */
    private static final Cursor sCursor = new Cursor();

    /**
     * 两个SparseArray用来实现快速查找在某个可视范围内涉及到的Cell。
     * 因为每个Cell可能有不同的高度，为了后面查找的方便和精确，因此内容不会做合并处理，而是简单地记录这个范围。
     * key: 头或尾的坐标。
     * value: 该坐标上的Cell的index与头尾坐标。
     */
    protected SparseArray<ArrayList<Dimensions>> headRecords, tailRecords;

    /**
     * Walks tail keys from largest to smallest, stops at the first shifted tail before start, and
     * takes each recorded cell whose shifted head (the height field) is at or before end. Indices
     * already assigned are skipped, and a cell is taken when its rect is non-empty or
     * cell.isVisible returns false.
     */
    private void collectTailViews(int start, int end, SparseArray<Rect> partialRects, SparseIntArray assignedIndices, int scrolled) {
        for (int i = tailRecords.size() - 1; i >= 0; i--) {
            int headCoord = tailRecords.keyAt(i) + scrolled;
            if (headCoord < start) break;

            ArrayList<Dimensions> tmp = tailRecords.valueAt(i);
            for (Dimensions dimensions : tmp) {
                int itemTopCoord = dimensions.height + scrolled;
                if (itemTopCoord <= end) {
                    int index = dimensions.width;
                    if (assignedIndices.get(index, -1) != -1) continue;
                    Rect rect = getCellRect(index);
                    if (!LayoutUtils.isEmptyRect(rect) || !cell.isVisible(this, index)) {
                        partialRects.put(index, cloneItemRect(index));
                    }
                }
            }
        }
    }

    /**
     * Mirror walk over ascending head keys: stops once a shifted head passes end, and takes cells
     * whose shifted tail (the spacing field) reaches start. A cell found by both walks is put
     * again with an equal copy.
     */
    private void collectHeadViews(int start, int end, SparseArray<Rect> partialRects, SparseIntArray assignedIndices, int scrolled) {
        int size = headRecords.size();
        for (int i = 0; i < size; i++) {
            int tailCoord = headRecords.keyAt(i) + scrolled;
            if (tailCoord > end) break;

            ArrayList<Dimensions> tmp = headRecords.valueAt(i);
            for (Dimensions dimensions : tmp) {
                int itemTailCoord = dimensions.spacing + scrolled;
                if (itemTailCoord >= start) {
                    int index = dimensions.width;
                    if (assignedIndices.get(index, -1) != -1) continue;
                    Rect rect = getCellRect(index);
                    if (!LayoutUtils.isEmptyRect(rect) || !cell.isVisible(this, index)) {
                        partialRects.put(index, cloneItemRect(index));
                    }
                }
            }
        }
    }

    @Override
    public void layoutCells(Point point, int start, int end, SparseArray<Rect> partialRects, SparseIntArray assignedIndices, boolean collectView, int direction) {
        // Records hold unshifted coordinates; adding point.x when sectionIndex is 0, or point.y
        // otherwise, moves them into the range's frame.
        int scrolled = sectionIndex == 0 ? point.x : point.y;
        // A direction of 0 or more with collectView set collects nothing; a negative direction
        // runs both walks.
        if (direction < 0 || !collectView) {
            collectHeadViews(start, end, partialRects, assignedIndices, scrolled);
        }
        if (direction < 0) {
            collectTailViews(start, end, partialRects, assignedIndices, scrolled);
        }
    }

    /**
     * 记录某个Item的尺寸到records, record与cell index之间有高效的转换。
     *
     * @param index index
     * @param headCoord head coordination
     * @param tailCoord tail coordination
     * @param records recrods
     */
    private void addRecord(int index, int headCoord, int tailCoord, int key, SparseArray<ArrayList<Dimensions>> records) {
        // Several cells can share one coordinate, so each key keeps a list. The Dimensions fields
        // are reused: width holds the index, height the head and spacing the tail.
        ArrayList<Dimensions> tmp = records.get(key);
        if (tmp == null) {
            tmp = new ArrayList<>();
            records.put(key, tmp);
        }
        Dimensions dimensions = new Dimensions();
        dimensions.width = index;
        dimensions.height = headCoord;
        dimensions.spacing = tailCoord;
        tmp.add(dimensions);
    }

    @Override
    public boolean isFull() {
        return rects.size() == getLastPosition() - getFirstPosition() + 1;
    }

    @Override
    public int getLayoutCursor() {
        // Count of rects laid so far; since layoutCell appends, it is also the position the next
        // cell will take in rects.
        return rects.size();
    }

    @Override
    public int getAnchorPosition() {
        // Always -1, so this helper never reports a cell to re-measure.
        return -1;
    }

    @Override
    public Rect getCellRect(int index) {
        // Subtracts the span's start to get a position in rects; anything outside the laid
        // range gives null.
        index -= span.getStart();
        if (index >= 0 && index < rects.size()) {
            return rects.get(index);
        }
        return null;
    }

    /**
     * 获取某个Item的尺寸
     *
     * @param index index
     * @return dimension
     */
    Rect cloneItemRect(int index) {
        Rect rect = getCellRect(index);
        // Returns a copy, so callers can change it without moving the cached cell rect.
        return rect == null ? null : new Rect(rect);
    }

    public int getChildCount() {
        return getLastPosition() - getFirstPosition() + 1;
    }

    @Override
    public Rect layoutCell(int laid, int availBound, int direction) {
        if (AdaptiveLayoutManager.DEBUG)
            Log.i(TAG, "lengthInFixDirection=" + availBound);

        int index = laid + getFirstPosition();
        boolean gone = cell.isVisible(this, index);
        SpanPair spanPair = computeSpanPair(index);
        Fraction itemStyle = cell.getItemStyle(this, index);
        // Room left for columns once the padding at both ends of the fixed direction is taken off.
        int fixedLength = availBound - LayoutUtils.getStartCoord(padding, orientation)
                - LayoutUtils.getEndCoord(padding, orientation);
        // Fallback result: a zero-size rect at the current far corner of size. It is kept when the
        // cell is skipped or when no run of segments is wide enough.
        Rect itemRect = new Rect(size.right, size.bottom, size.right, size.bottom);

        int segmentCount = segments.size();
        if (gone && segmentCount == 1) {
            // gone为true的item实际上只占用当前第一个segment的一部分而已，并不会再在下面新建一个segment。为了后续节省计算，它将被紧密排列。
            // Do nothing and itemRect is left as it is.
        } else {
            Fraction tmp = null;
            // Adds segment fractions from the end of the list backward until their sum covers the
            // item style. i is then the first segment of that run, and its filled length sets the
            // item's head.
            for (int i = segmentCount - 1; i >= 0; i--) {
                if (tmp == null) {
                    tmp = segments.get(i).getFraction();
                } else {
                    tmp = tmp.add(segments.get(i).getFraction());
                }
                if (tmp.isAtLeast(itemStyle)) {
                    //noinspection UnnecessaryLocalVariable
                    int secondaryDenominator = fixedLength;
                    // Splits fixedLength into denominator columns with spacing between them, then
                    // spans numerator columns and their inner gaps. With 100, spacing 10 and style
                    // 1/3, a column is (100 - 20) / 3 = 26 and the item is 26 wide; 2/3 would be
                    // 26 * 2 + 10 = 62.
                    int itemWidth = (secondaryDenominator - (itemStyle.getDenominator() - 1) * spacing) / itemStyle.getDenominator();
                    itemWidth = Math.max(itemWidth, 0);
                    int itemFixedLength = itemWidth * itemStyle.getNumerator() + (itemStyle.getNumerator() - 1) * spacing;
                    itemFixedLength = Math.max(itemFixedLength, 0);
                    int measureBound = cell.measure(this, index, itemFixedLength);
                    // wrap content: measure the real view
                    if (measureBound == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        View realView = listener.getView(index, direction);
                        measureBound = listener.measureView(realView, itemFixedLength, measureBound, direction);
                        listener.recycleView(realView);
                    }

                    measureBound = Math.max(measureBound, 0);
                    if (AdaptiveLayoutManager.DEBUG)
                        Log.i(TAG, "calc itemLengthInFixedDirection=" + itemFixedLength + ", itemLengthInScrollDirection=" + measureBound);

                    // remainder is the width before the run, in the style's columns, so the item
                    // starts after that many columns and gaps. A run of 2/3 for a 1/3 item leaves
                    // 1/3 and starts at padding + 26 + 10.
                    Fraction remainder = tmp.remainderIn(itemStyle);
                    int startCoord = LayoutUtils.getStartCoord(padding, orientation) + (remainder.isZero() ? 0 : remainder.getNumerator() * itemWidth + remainder.getNumerator() * spacing);
                    int lengthSoFar = segments.get(i).getLength();
                    // A segment whose filled length is 0 or less takes the first span; every other
                    // segment takes the second.
                    spanPair.setUseFirst(lengthSoFar <= 0);
                    int headCoord = spanPair.getStart() + lengthSoFar;
                    itemRect = sectionIndex == 1 ? new Rect(startCoord, headCoord, startCoord + itemFixedLength, headCoord + measureBound) : new Rect(headCoord, startCoord, headCoord + measureBound, startCoord + itemFixedLength);
                    // New filled length for the item's columns: span start gap, previous length,
                    // item length and span end gap.
                    int len = spanPair.getStart() + lengthSoFar + spanPair.getEnd() + measureBound;

                    // A last span closes the row. All segments collapse into one full-width
                    // segment at least as long as the first one, so the next cell starts after
                    // everything laid so far.
                    if (spanPair.isLast()) {
                        len = Math.max(len, segments.get(0).getLength());
                        segments.clear();
                        segments.add(new Segment(Fraction.ONE, len));
                    } else {
                        // Otherwise the run is replaced. Segments to its left whose length exceeds
                        // len by no more than mergeThreshold join the item's segment, which takes
                        // the largest length, and any part of the run the item did not use keeps
                        // its old length. For example, [(1/2, 300), (1/2, 100)] with a 1/2 item,
                        // len 300 and mergeThreshold >= 0 becomes [(2/2, 300)].
                        for (int j = segments.size() - 1; j >= i; j--) {
                            segments.remove(j);
                        }
                        int m = i - 1;
                        int n = len;
                        while (m >= 0 && segments.get(m).getLength() - len <= mergeThreshold) {
                            n = Math.max(n, segments.get(m).getLength());
                            m--;
                        }
                        m += 1;
                        Fraction frac = itemStyle;
                        if (m < segments.size()) {
                            for (int k = m; k < segments.size(); k++) {
                                frac = frac.add(segments.get(k).getFraction());
                            }
                            for (int k = segments.size() - 1; k >= m; k--) {
                                segments.remove(k);
                            }
                        }
                        segments.add(new Segment(frac, n));
                        if (!tmp.equals(itemStyle)) {
                            segments.add(new Segment(tmp.subtract(itemStyle), lengthSoFar));
                        }
                    }
                    break;
                }
            }
        }

        rects.add(itemRect);
        // Record the cell under both coordinates so layoutCells can search from either end.
        int headCoord = LayoutUtils.getStartEdge(itemRect, sectionIndex);
        int tailCoord = LayoutUtils.getEndEdge(itemRect, sectionIndex);
        addRecord(index, headCoord, tailCoord, headCoord, headRecords);
        addRecord(index, headCoord, tailCoord, tailCoord, tailRecords);

        // The first cell restarts size from the origin and later ones grow it; after the last, the
        // right and bottom padding are added.
        if (laid == 0) {
            size = new Rect(0, 0, itemRect.right, itemRect.bottom);
        } else {
            size.union(itemRect);
        }

        if (laid == getChildCount() - 1) {
            size.right += padding.right;
            size.bottom += padding.bottom;
        }

        return itemRect;
    }

    private SpanPair computeSpanPair(int index) {
        // first comes from the end-based query and second from the start-based one. Both read the
        // shared sCursor, so each flag must be set right before its call.
        sCursor.setIndex(index).setFromEnd(true);
        spanPair.setFirst(cell.createLayoutInfo(this, sCursor));

        sCursor.setFromEnd(false);
        spanPair.setSecond(cell.createLayoutInfo(this, sCursor));
        return spanPair;
    }
}

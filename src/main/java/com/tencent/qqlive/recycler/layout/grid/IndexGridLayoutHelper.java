/*
 * Places grid cells with the same segment steps as GridLayoutHelper, but indexes each laid cell
 * only by its index, under its head and its tail coordinate. layoutCell sizes a cell from its item
 * style, fits it on the segments that track filled length across the width, appends its rect and
 * adds the index to headIndices and tailIndices. layoutCells walks those maps with the scroll
 * offset to collect cells in a visible range and checks each cell's own rect for the exact test.
 * getAnchorPosition re-measures laid cells to find the first one whose length changed.
 */
package com.tencent.qqlive.recycler.layout.grid;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.tencent.qqlive.recycler.layout.section.LayoutSection;
import com.tencent.qqlive.recycler.layout.section.LayoutUtils;
import com.tencent.qqlive.recycler.layout.adcontrol.AdLayoutProvider;

import java.util.ArrayList;

/**
 * 实现了Section的布局功能。该类采取了以Index来保存每段高度的策略。
 *
 */
public class IndexGridLayoutHelper extends LayoutSection<AdLayoutProvider> {
    private static final String TAG = "g";
    private ArrayList<Rect> rects;
    /** 每个Segment将记录一种Item样式在当前已摆布局面下面的位置。*/
    private ArrayList<Segment> segments;
    /** 记录当前要摆放的span的起始间隙与结束间隙。从起点开始的segment上的cell使用first，其余使用second。*/
    private SpanPair spanPair;
    /**
     * Gap between neighbouring columns, used for column width and start offset.
     */
    private int spacing;

    /** 当两个segment的滚动方向的长度差在这个阈值之内时，它们将合并为一个segment。*/
    private int mergeThreshold;

    /**
     * Static and shared by all instances; computeSpanPair rewrites it before each query.
     */
    private static final Cursor sCursor = new Cursor();

    /**
     * 两个SparseArray用来实现快速查找在某个可视范围内涉及到的Cell。
     */
    private SparseArray<ArrayList<Integer>> headIndices, tailIndices;

    @Override
    public void layoutCells(Point point, int start, int end, SparseArray<Rect> partialRects, SparseIntArray assignedIndices, boolean collectView, int direction) {
        // Stored coordinates are unshifted; add point.x when sectionIndex is 0, otherwise point.y.
        int scrolled = sectionIndex == 0 ? point.x : point.y;
        if (direction < 0 || !collectView) {
            int size = headIndices.size();
            for (int i = 0; i < size; i++) {
                int headCoord = headIndices.keyAt(i) + scrolled;
                // tailCoord is the largest tail key on every pass, and layoutCell adds to both
                // maps together, so tailIndices has keys whenever headIndices does. If that
                // largest tail is before start, no list can reach the range.
                int tailCoord = tailIndices.keyAt(tailIndices.size() - 1) + scrolled;
                // Head keys ascend, so once one passes end every later one does too.
                if (headCoord > end) break;
                if (tailCoord < start) continue;

                ArrayList<Integer> indices = headIndices.valueAt(i);
                if (indices.isEmpty()) continue;
                for (int index : indices) {
                    if (assignedIndices.get(index, -1) != -1) continue;
                    Rect rect = getCellRect(index);
                    // Exact per-cell test: drops a cell whose own shifted end edge lies before
                    // start.
                    if (rect != null && LayoutUtils.getEndEdge(rect, sectionIndex) + scrolled < start) continue;
                    if (!LayoutUtils.isEmptyRect(rect) || !cell.isVisible(this, index)) {
                        partialRects.put(index, cloneItemRect(index));
                    }
                }
            }
        }
        if (direction < 0) {
            // Reverse walk over descending tail keys, stopping before start. The smallest head key
            // works as a coarse filter, and each cell's own start edge is checked against end.
            for (int i = tailIndices.size() - 1; i >= 0; i--) {
                int headCoord = headIndices.keyAt(0) + scrolled;
                int tailCoord = tailIndices.keyAt(i) + scrolled;
                if (tailCoord < start) break;
                if (headCoord > end) continue;

                for (int index : tailIndices.valueAt(i)) {
                    if (assignedIndices.get(index, -1) != -1) continue;
                    Rect rect = getCellRect(index);
                    if (rect != null && LayoutUtils.getStartEdge(rect, sectionIndex) + scrolled > end) continue;
                    if (!LayoutUtils.isEmptyRect(rect) || !cell.isVisible(this, index)) {
                        partialRects.put(index, cloneItemRect(index));
                    }
                }
            }

        }
    }

    /**
     * 记录某个Item的尺寸到records, record与cell index之间有高效的转换。
     *
     * @param index index
     * @param coord coord
     * @param records recrods
     */
    private void addIndex(int index, int coord, SparseArray<ArrayList<Integer>> records) {
        // One coordinate can hold several cells, so each key keeps their indices in laying order.
        ArrayList<Integer> tmp = records.get(coord);
        if (tmp == null) {
            tmp = new ArrayList<>();
            records.put(coord, tmp);
        }
        tmp.add(index);
    }

    @Override
    public boolean isFull() {
        return rects.size() == getLastPosition() - getFirstPosition() + 1;
    }

    @Override
    public int getLayoutCursor() {
        return rects.size();
    }

    @Override
    public int getAnchorPosition() {
        // Re-measures each laid cell at its cached width and returns the first position whose
        // result differs from the cached height, or -1 when all match. Width and height are read
        // the same way whatever sectionIndex is.
        for (int i = 0; i < rects.size(); i++) {
            Rect cachedRect = rects.get(i);
            int index = i + getFirstPosition();
            int length = cell.measure(this, index, cachedRect.width());
            if (length != cachedRect.height()) {
                return index;
            }
        }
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
        // A copy, so callers can edit it without changing the cached rect.
        return rect == null ? null : new Rect(rect);
    }

    public int getChildCount() {
        return getLastPosition() - getFirstPosition() + 1;
    }

    @Override
    public Rect layoutCell(int laid, int availBound, int direction) {
        int index = laid + getFirstPosition();
        boolean gone = cell.isVisible(this, index);
        SpanPair spanPair = computeSpanPair(index);
        Fraction itemStyle = cell.getItemStyle(this, index);
        int fixedLength = availBound - LayoutUtils.getStartCoord(padding, orientation)
                - LayoutUtils.getEndCoord(padding, orientation);
        // Zero-size rect at size's far corner, returned when the cell is skipped or no segment run
        // fits.
        Rect itemRect = new Rect(size.right, size.bottom, size.right, size.bottom);

        int segmentCount = segments.size();
        if (gone && segmentCount == 1) {
            // gone为true的item实际上只占用当前第一个segment的一部分而已，并不会再在下面新建一个segment。为了后续节省计算，它将被紧密排列。
            // Do nothing and itemRect is left as it is.
        } else {
            Fraction tmp = null;
            // Sums fractions from the last segment backward until they cover the style; segment
            // i's length then becomes the item's head.
            for (int i = segmentCount - 1; i >= 0; i--) {
                if (tmp == null) {
                    tmp = segments.get(i).getFraction();
                } else {
                    tmp = tmp.add(segments.get(i).getFraction());
                }
                if (tmp.isAtLeast(itemStyle)) {
                    //noinspection UnnecessaryLocalVariable
                    int secondaryDenominator = fixedLength;
                    // Column width is (fixedLength - (denominator - 1) * spacing) / denominator,
                    // and the item spans numerator columns plus their gaps. With 100, spacing 10
                    // and 1/2, that is 45 per column.
                    int itemWidth = (secondaryDenominator - (itemStyle.getDenominator() - 1) * spacing) / itemStyle.getDenominator();
                    itemWidth = Math.max(itemWidth, 0);
                    int itemFixedLength = itemWidth * itemStyle.getNumerator() + (itemStyle.getNumerator() - 1) * spacing;
                    itemFixedLength = Math.max(itemFixedLength, 0);
                    int measureBound = Math.max(cell.measure(this, index, itemFixedLength), 0);
                    // Columns before the run, in the style's denominator: a 1/2 run for a 1/2 item
                    // leaves 1/2, giving a start of padding + 45 + 10.
                    Fraction remainder = tmp.remainderIn(itemStyle);
                    int startCoord = LayoutUtils.getStartCoord(padding, orientation) + (remainder.isZero() ? 0 : remainder.getNumerator() * itemWidth + remainder.getNumerator() * spacing);
                    int lengthSoFar = segments.get(i).getLength();
                    // The first span applies only while the segment's filled length is 0 or less.
                    spanPair.setUseFirst(lengthSoFar <= 0);
                    int headCoord = spanPair.getStart() + lengthSoFar;
                    itemRect = sectionIndex == 1 ? new Rect(startCoord, headCoord, startCoord + itemFixedLength, headCoord + measureBound) : new Rect(headCoord, startCoord, headCoord + measureBound, startCoord + itemFixedLength);
                    int len = spanPair.getStart() + lengthSoFar + spanPair.getEnd() + measureBound;

                    // A last span merges every segment into one full-width segment no shorter than
                    // the first, ending the row.
                    if (spanPair.isLast()) {
                        len = Math.max(len, segments.get(0).getLength());
                        segments.clear();
                        segments.add(new Segment(Fraction.ONE, len));
                    } else {
                        // Drops the run, folds neighbouring segments within mergeThreshold of len
                        // into the item's segment at their largest length, and keeps any unused
                        // width of the run at lengthSoFar.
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
        // Index the cell by its start and end edge in the scroll direction.
        addIndex(index, LayoutUtils.getStartEdge(itemRect, sectionIndex), headIndices);
        addIndex(index, LayoutUtils.getEndEdge(itemRect, sectionIndex), tailIndices);

        // size starts at the origin for the first cell, grows with each later one, and gains the
        // right and bottom padding after the last.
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
        // Order matters because sCursor is shared: the fromEnd flag must be set just before each
        // createLayoutInfo call.
        sCursor.setIndex(index).setFromEnd(true);
        spanPair.setFirst(cell.createLayoutInfo(this, sCursor));

        sCursor.setFromEnd(false);
        spanPair.setSecond(cell.createLayoutInfo(this, sCursor));
        return spanPair;
    }
}

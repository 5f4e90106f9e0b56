/*
 * An abstract section of the list: a contiguous run of absolute positions (its span) whose cells
 * are laid out inside a padded box. Subclasses place cells one relative position at a time and
 * report their rects. The base class maps absolute positions into the span and computes the padded
 * outer size, which the lookup code uses to stack sections along the scroll axis.
 */
package com.tencent.qqlive.recycler.layout.section;

import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.tencent.qqlive.recycler.layout.ViewManager;
import com.tencent.qqlive.recycler.layout.span.SectionSpan;

// 准备去布局的模块
public abstract class LayoutSection<T> {

    protected       SectionSpan span;
    protected       Rect size;
    protected       T    cell;
    protected Rect     padding;
    protected int orientation;
    protected ViewManager listener;
    protected int sectionIndex;

    /**
     * Returns the offset from the span start. For example, position 12 in a span of 10..15 gives
     * 2. A position outside the span gives -1.
     */
    public int toRelativePosition(int absPosition) {
        return containsPosition(absPosition) ? absPosition - span.getStart() : -1;
    }

    public abstract boolean isFull();

    public abstract int getLayoutCursor();

    public abstract Rect getCellRect(int absPosition);

    public abstract void layoutCells(Point anchorRelPoint, int lookupStartEdge, int lookupEndEdge,
                                     SparseArray<Rect> sectionRects, SparseIntArray visibleFlags, boolean goUpFirst,
                                     int scrollDir);

    /**
     * Both ends of the span are inclusive.
     */
    public boolean containsPosition(int absPosition) {
        return absPosition >= span.getStart() && absPosition <= span.getEnd();
    }

    public abstract Rect layoutCell(int relPosition, int viewSize, int viewportSize);

    /**
     * The outer size adds the padding on both sides. This is the amount the lookup code steps by
     * when it moves from one section to the next.
     */
    public int getOuterWidth() {
        return (padding.left + size.width() + padding.right);
    }

    public int getOuterHeight() {
        return (padding.top + size.height() + padding.bottom);
    }

    public static class Dimensions {
        public int width;
        public int height;
        public int spacing;
    }

    public int getSectionIndex() {
        return span.getIndex();
    }

    public int getFirstPosition() {
        return span.getStart();
    }

    public int getLastPosition() {
        return span.getEnd();
    }

    /**
     * The default is NO_POSITION. getInvalidPosition in SectionLookupHelper returns the first
     * value other than this.
     */
    public int getAnchorPosition() {
        return RecyclerView.NO_POSITION;
    }
}

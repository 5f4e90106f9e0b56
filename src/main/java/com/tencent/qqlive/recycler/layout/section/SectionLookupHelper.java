/*
 * Lays out a RecyclerView's items section by section. It resolves each absolute position to a
 * LayoutSection through the ItemProvider, builds sections by reflection, caches them by section
 * index, and lets each section lay out its cells lazily. fillItems is the entry point: from an
 * anchor cell and its target point it walks earlier sections upward and later sections downward,
 * stacking their outer sizes along the scroll axis. It writes the rects of cells inside the lookup
 * window into the output map and returns a scroll amount that may be clamped at the ends of the
 * content. attach must come before layout, because without a RecyclerView several queries return
 * zero or empty results.
 */
package com.tencent.qqlive.recycler.layout.section;

import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.tencent.qqlive.recycler.layout.AdaptiveLayoutManager;
import com.tencent.qqlive.recycler.layout.ItemProvider;
import com.tencent.qqlive.recycler.layout.LayoutState;
import com.tencent.qqlive.recycler.layout.ViewManager;
import com.tencent.qqlive.recycler.layout.item.SectionItem;
import com.tencent.qqlive.recycler.layout.grid.IndexGridLayoutHelper;
import com.tencent.qqlive.recycler.layout.span.SectionSpan;

import java.lang.reflect.InvocationTargetException;

/**
 * 布局section
 */
public class SectionLookupHelper implements LayoutState {

    private static final String TAG = "a";
    private        final ItemProvider sectionIndexer;
    /**
     * Sections keyed by section index. getOrCreateSection fills this on demand, and reset and
     * invalidateFrom prune it.
     */
    private final SparseArray<LayoutSection> sectionCache;
    private        ViewManager        callback;

    /**
     * Because the field is static, every instance shares it as a scratch map. lookUpSection passes
     * it to a section's layoutCells, moves its rects into the caller's map, and clears it before
     * returning.
     */
    private static final SparseArray<Rect> sectionRects = new SparseArray<>();

    private AdaptiveLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private int     orientation;
    /**
     * The state of the current fillItems pass. getSectionCount returns 0 until fillItems has
     * stored one.
     */
    private RecyclerView.State state;

    public SectionLookupHelper(ItemProvider sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
        sectionCache = new SparseArray<>();
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Starts from the anchor cell and the point where it should appear, works out the origin of
     * the anchor's section, and then picks a direction. If that section starts past the end edge,
     * it only looks up. If it ends before the start edge, it looks down from a later section.
     * Otherwise it looks up, then looks down or continues in the scroll direction. The return
     * value is the scroll amount, possibly clamped by lookUp or lookDown.
     */
    @Override
    public int fillItems(RecyclerView.State state,
                         int anchorAbsPosition, Point startPointInScrollDirection,
                         boolean goUpFirst, int scrollDir, int viewportSize,
                         SparseIntArray visibleFlags, SparseArray<Rect> outItems) {
        // Stored first because getSectionCount reads it.
        this.state = state;

        LayoutSection anchorSection = getSection(anchorAbsPosition);
        // Both lookups must succeed: a missing section or a missing rect aborts the pass with a
        // NullPointerException.
        if (anchorSection == null) {
            throw new NullPointerException("anchorSection == null anchorAbsPosition=" + anchorAbsPosition);
        }


        // The anchor cell's rect relative to its section. Getting it also lays out the section up
        // to the anchor.
        final Rect anchorRelRect = getAnchorRect(anchorAbsPosition, viewportSize);
        if (anchorRelRect == null) {
            throw new NullPointerException("anchorRelRect == null anchorAbsPosition=" + anchorAbsPosition);
        }

        Point anchorRelPointInScrollDirection = new Point(startPointInScrollDirection);
        // Subtracting the cell's offset turns the anchor cell's point into its section's origin.
        // For example, a cell at y=120 inside its section, placed at y=300, gives a section origin
        // at y=180.
        anchorRelPointInScrollDirection.offset(-anchorRelRect.left, -anchorRelRect.top);
        final int anchorStartCoordInScrollDirection;
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            anchorStartCoordInScrollDirection = anchorRelPointInScrollDirection.x;
        } else {
            anchorStartCoordInScrollDirection = anchorRelPointInScrollDirection.y;
        }

        // This is the section's extent so far, and it can grow as more of its cells are laid out.
        int anchorEndCoordInScrollDirection = anchorStartCoordInScrollDirection +
                (orientation == LinearLayoutManager.HORIZONTAL ?
                        anchorSection.getOuterWidth() : anchorSection.getOuterHeight());

        // The window widens on the side being scrolled toward. With bounds 0..1000, a scrollDir of
        // -50 gives -50..1000, and a scrollDir of 50 gives 0..1050.
        final int lookupStartEdge = getStartBound() + Math.min(0, scrollDir);
        final int lookupEndEdge = getEndBound() + Math.max(0, scrollDir);

        int version = getVersion();
        // 锚点Section的末端未到达查找起点时，继续布局该Section中的Cell
        int derIndex = anchorAbsPosition;
        // While the partly laid-out anchor section still ends before the window, lay out its next
        // cell and recompute its end. This way the section's real size decides which branch runs
        // below.
        while ((anchorEndCoordInScrollDirection < lookupStartEdge) && !anchorSection.isFull()) {

            int pendingLayoutIndex = derIndex + 1;
            // Stops once derIndex reaches the item count.
            if (derIndex >= getSectionCount()) {
                break;
            }

            // layoutCell takes a position relative to the section, so the section's first position
            // is subtracted.
            anchorSection.layoutCell(
                    pendingLayoutIndex - anchorSection.getFirstPosition(),
                    version, viewportSize);
            anchorEndCoordInScrollDirection = anchorStartCoordInScrollDirection +
                    (orientation == LinearLayoutManager.HORIZONTAL ?
                            anchorSection.getOuterWidth() : anchorSection.getOuterHeight());

            derIndex = pendingLayoutIndex;
        }

        ///向上生成Section
        // 如果anchorCoordInScroll定位到了失效位置的末端，所以采用向上绘制
        if (anchorStartCoordInScrollDirection > lookupEndEdge) {
            // The section starts beyond the window, so only earlier sections can be visible.
            return lookUp(anchorSection, anchorRelPointInScrollDirection, anchorStartCoordInScrollDirection,
                    lookupStartEdge, lookupEndEdge,
                    goUpFirst, scrollDir, viewportSize,
                    visibleFlags, outItems);
        } else
            // 如果有效位置的start都没达到真实的startEdge,所以采用向下填充
            if (anchorEndCoordInScrollDirection < lookupStartEdge) {
                // The anchor section ends before the window, so the search moves to the sections
                // after it, starting just past its span.
                int nextSectionAbsPosition = anchorSection.getLastPosition() + 1;
                final int sectionCount = getSectionCount();

                // 判断是否是没有数据了
                if (nextSectionAbsPosition >= sectionCount) {
                    // 从Section的第一个position开始，采用向下填充的方式
                    int anchorAbsPositionOfAfterLookUp = anchorSection.getFirstPosition();
                    Point anchorRelPointOfAfterLookUp = new Point(anchorRelPointInScrollDirection);
                    // 把item当做anchor操作
                    Rect anchorRelRectOfAfterLookUp = getCellRect(anchorSection, anchorAbsPositionOfAfterLookUp, viewportSize);
                    // Adding the cell's offset within its section converts the section origin back
                    // into the cell's own point, which is what lookDown expects.
                    anchorRelPointOfAfterLookUp.offset(anchorRelRectOfAfterLookUp.left, anchorRelRectOfAfterLookUp.top);
                    return lookDown(anchorAbsPositionOfAfterLookUp, anchorRelPointOfAfterLookUp,
                            outItems, scrollDir, lookupStartEdge, lookupEndEdge, goUpFirst, viewportSize,
                            visibleFlags);
                }

                LayoutSection nextSection;
                //寻找到合适插入的数据位置
                while (nextSectionAbsPosition < sectionCount) {
                    // Each iteration examines the section that begins at nextSectionAbsPosition.
                    nextSection = getSection(nextSectionAbsPosition);
                    // A fully laid-out section has a known size, so its position can be checked
                    // against the window. A partial section goes straight to lookDown.
                    if (nextSection.isFull()) {
                        // A new Point is made so the point already in use is not moved. The origin
                        // advances past the previous section's outer size.
                        anchorRelPointInScrollDirection = new Point(anchorRelPointInScrollDirection);
                        if (orientation == LinearLayoutManager.HORIZONTAL) {
                            anchorRelPointInScrollDirection.offset(anchorSection.getOuterWidth(), 0);
                        } else {
                            anchorRelPointInScrollDirection.offset(0, anchorSection.getOuterHeight());
                        }

                        int startCoordInScrollDirection = orientation == LinearLayoutManager.HORIZONTAL ?
                                anchorRelPointInScrollDirection.x : anchorRelPointInScrollDirection.y;

                        int thisSectionSizeInScrollDirection = orientation == LinearLayoutManager.HORIZONTAL
                                ? nextSection.getOuterWidth() : nextSection.getOuterHeight();

                        int endCoordInScrollDirection = startCoordInScrollDirection + thisSectionSizeInScrollDirection;
                        //如果这个填满的Section没有填到屏幕中，再向后遍历一次
                        if (endCoordInScrollDirection < lookupStartEdge) {
                            // This section is still entirely before the window, so it becomes the
                            // previous section and the next one is checked.
                            nextSectionAbsPosition = nextSection.getLastPosition() + 1;
                            anchorSection = nextSection;
                            continue;
                        } else if (startCoordInScrollDirection <= lookupEndEdge) {

                            // This section overlaps the window, so the downward walk begins at its
                            // first cell.
                            int anchorAbsPositionOfAfterLookUp = nextSection.getFirstPosition();
                            Point anchorRelPointOfAfterLookUp = new Point(anchorRelPointInScrollDirection);
                            Rect anchorRelRectOfAfterLookUp = getCellRect(nextSection,
                                    anchorAbsPositionOfAfterLookUp, viewportSize);
                            anchorRelPointOfAfterLookUp.offset(anchorRelRectOfAfterLookUp.left,
                                    anchorRelRectOfAfterLookUp.top);
                            return lookDown(anchorAbsPositionOfAfterLookUp, anchorRelPointOfAfterLookUp, outItems, scrollDir, lookupStartEdge, lookupEndEdge,
                                    goUpFirst, viewportSize, visibleFlags);
                        } else {//如果这个填满的Section不在屏幕内，结束查找
                            // Leaving the loop here returns scrollDir unchanged at the end of the
                            // method.
                            break;
                        }
                    } else {
                        // 下一个Section未填满时，从它前一个position开始向下填充
                        int anchorAbsPositionOfAfterLookUp = nextSectionAbsPosition - 1;
                        // The position before nextSectionAbsPosition is the last cell of
                        // anchorSection, so its rect comes from that section and the point is that
                        // section's origin.
                        Point anchorRelPointOfAfterLookUp = new Point(anchorRelPointInScrollDirection);
                        Rect anchorRelRectOfAfterLookUp = getCellRect(anchorSection,
                                anchorAbsPositionOfAfterLookUp, viewportSize);
                        anchorRelPointOfAfterLookUp.offset(anchorRelRectOfAfterLookUp.left,
                                anchorRelRectOfAfterLookUp.top);
                        return lookDown(anchorAbsPositionOfAfterLookUp, anchorRelPointOfAfterLookUp, outItems, scrollDir, lookupStartEdge, lookupEndEdge,
                                goUpFirst, viewportSize, visibleFlags);
                    }
                }
            } else {
                // The anchor section overlaps the window, so earlier sections are filled first.
                if (AdaptiveLayoutManager.DEBUG) {
                    Log.d(TAG, "lookUpSections: anchorSection:" + anchorSection.getSectionIndex() +
                            ",anSectionPoint:" + startPointInScrollDirection +
                            ",anchorStartCoordInScrollDirection:" + anchorStartCoordInScrollDirection);
                }
                //向上查找Section
                scrollDir = lookUp(anchorSection, anchorRelPointInScrollDirection,
                        anchorStartCoordInScrollDirection, lookupStartEdge, lookupEndEdge,
                        goUpFirst, scrollDir, viewportSize, visibleFlags, outItems);
                //是否先向上进行查找
                if (!goUpFirst) {
                    // 向下查找
                    int anchorAbsPositionOfAfterLookUp = anchorSection.getFirstPosition();
                    Point anchorRelPointOfAfterLookUp = new Point(anchorRelPointInScrollDirection);
                    // 把item当做anchor操作
                    Rect anchorRelRectOfAfterLookUp = getCellRect(anchorSection,
                            anchorAbsPositionOfAfterLookUp, viewportSize);
                    if (anchorRelRectOfAfterLookUp == null) {
                        anchorRelRectOfAfterLookUp = getAnchorRect(anchorAbsPositionOfAfterLookUp, viewportSize);
                    }

                    anchorRelPointOfAfterLookUp.offset(anchorRelRectOfAfterLookUp.left, anchorRelRectOfAfterLookUp.top);
                    // lookUp's result is passed on as the scroll amount, so any clamp it applied
                    // carries into lookDown.
                    scrollDir = lookDown(anchorAbsPositionOfAfterLookUp, anchorRelPointOfAfterLookUp,
                            outItems, scrollDir, lookupStartEdge, lookupEndEdge, goUpFirst, viewportSize,
                            visibleFlags);
                } else {
                    // When looking up first, a backward scroll fills only the anchor section's own
                    // visible cells. A forward scroll walks down from the original anchor cell
                    // point. A zero scroll adds nothing more.
                    if (scrollDir < 0) {
                        lookUpSection(anchorSection, anchorRelPointInScrollDirection, lookupStartEdge, lookupEndEdge,
                                goUpFirst, scrollDir, visibleFlags, outItems);
                    } else if (scrollDir > 0) {
                        // 从锚点位置向下查找
                        return lookDown(anchorAbsPosition, startPointInScrollDirection,
                                outItems, scrollDir, lookupStartEdge, lookupEndEdge, goUpFirst, viewportSize,
                                visibleFlags);
                    }
                }
            }
        // Reached when the anchor section overlaps the window, or when the search after it ended
        // without calling lookDown.
        return scrollDir;

    }

    /**
     * Returns the section's rect for a position, laying the section out up to that position
     * through getAnchorRect if needed. It throws instead of returning null, so callers can offset
     * the result directly.
     */
    @NonNull
    private Rect getCellRect(LayoutSection anchorSection, int anchorAbsPositionOfAfterLookUp, int viewportSize) {
        Rect anchorRelRectOfAfterLookUp = anchorSection.getCellRect(anchorAbsPositionOfAfterLookUp);
        if (anchorRelRectOfAfterLookUp == null) {
            anchorRelRectOfAfterLookUp = getAnchorRect(anchorAbsPositionOfAfterLookUp, viewportSize);
        }
        if (anchorRelRectOfAfterLookUp == null) {
            throw new NullPointerException("getCellRect is null, position=" + anchorAbsPositionOfAfterLookUp
                    + ", sectionIndex=" + anchorSection.getSectionIndex());
        }
        return anchorRelRectOfAfterLookUp;
    }

    /**
     * Returns 0 when the position has no rect. Otherwise it copies the cell's rect, relative to
     * its section, into outItem. It then subtracts the outer sizes of preceding sections from the
     * cell's leading coordinate, one at a time, until the value is at or below 1 minus
     * getViewportSize. For example, with a cell top of 40, preceding sections 300 and 500 tall,
     * and a viewport of 600: 40-300 gives -260, which is still above -599, so 500 is subtracted
     * too, giving -760.
     */
    @Override
    public int measureItem(int position, int viewportSize, Rect outItem) {

        Rect rect = getAnchorRect(position, viewportSize);
        if (rect == null) {
            return 0;
        }
        outItem.set(rect);
        if (AdaptiveLayoutManager.DEBUG) {
            Log.i(TAG, "[Layout] calculateAnchor:" + String.format("%3d", position) + ",frame:" + LayoutUtils.rectToString(rect) + ",flag:anchor");
        }

        int offset = 0;

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            offset = rect.left;
        } else {
            offset = rect.top;
        }
        // 依次减去前面各Section的大小，得到相对的偏移
        int scrollDirSize;
        LayoutSection target = getSection(position);
        // The preceding section is found through the position just before target's first position.
        // There is none when target starts at 0.
        LayoutSection next = target != null && target.getFirstPosition() > 0 ? getSection(target.getFirstPosition() - 1) : null;
        while (next != null && offset > 1 - getViewportSize()) {
            // A partial section is laid out to its last position first, so its outer size is
            // complete before it is subtracted.
            if (!next.isFull()) {
                getAnchorRect(next.getLastPosition(), viewportSize);
            }
            scrollDirSize = orientation == LinearLayoutManager.HORIZONTAL ? next.getOuterWidth() : next.getOuterHeight();
            offset -= scrollDirSize;

            if (next.getFirstPosition() > 0) {

                next = getSection(next.getFirstPosition() - 1);
            } else {
                next = null;
            }
        }

        return offset;
    }

    /**
     * Walks positions from anchorAbsPosition toward the end. Each cell is placed by offsetting its
     * section-relative rect by its section's origin, and the walk stops at the first cell whose
     * start lies beyond lookupEndEdge. The offset argument is the scroll amount. It is returned as
     * is, unless the walk reached the final section, in which case it is clamped.
     */
    private int lookDown(int anchorAbsPosition, Point anchorRelPointInScrollDirection,
                         SparseArray<Rect> cellRects, int offset, int lookupStartEdge, int lookupEndEdge,
                         boolean goUpFirst, int viewportSize, SparseIntArray visibleFlags) {

        int i = anchorAbsPosition;
        Rect lastChildRect = null;
        Rect anchorRect = null;
        final int dataCount = getSectionCount();
        while (i < dataCount) {
            // Getting the rect lays out i's section up to i. A copy is offset, so the returned
            // rect itself keeps its values.
            anchorRect = getAnchorRect(i, viewportSize);
            lastChildRect = new Rect(anchorRect);

            anchorRelPointInScrollDirection.set(anchorRelPointInScrollDirection.x, anchorRelPointInScrollDirection.y);
            Point anchorAbsPointOfCurrentPosition;
            // The origin of i's section is the anchor section's origin plus or minus the outer
            // sizes of the sections in between.
            anchorAbsPointOfCurrentPosition = getSectionOffset(i, anchorAbsPosition,
                    anchorRelPointInScrollDirection, viewportSize);
            lastChildRect.offset(anchorAbsPointOfCurrentPosition.x, anchorAbsPointOfCurrentPosition.y);

            if (LayoutUtils.getStartEdge(lastChildRect, orientation) > lookupEndEdge) {
                break;
            } else {

                // -1 means the position is absent from visibleFlags. Any stored value skips the
                // cell, and so does a cell that ends before the start edge.
                int visible = visibleFlags.get(i, -1);
                //避免重复绘制
                if (visible == -1 && LayoutUtils.getEndEdge(lastChildRect, orientation) >= lookupStartEdge) {
                    cellRects.put(i, lastChildRect);
                } else if (AdaptiveLayoutManager.DEBUG) {
                    Log.d(TAG, "[Layout] lookdown isVisible=" + visible + ", position=" + i);
                }
            }

            i++;
        }
        // i is either the first cell past the window or the item count, so it is capped to the
        // last valid index.
        final int endPosition = Math.min(getSectionCount() - 1, i);
        if (AdaptiveLayoutManager.DEBUG) {
            Log.d(TAG, "[Layout] lookdown cells:{" + String.format("%3d", anchorAbsPosition) + "~" + String.format("%3d", endPosition) + "}");
        }

        LayoutSection lastSection = getSection(endPosition);

        // 到达最后一个Section时，限制滚动距离不超过内容末端
        if ((offset > 0 || !goUpFirst) && lastSection != null &&
                lastSection.getLastPosition() == getSectionCount() - 1 && lastChildRect != null && anchorRect != null) {


            // This runs only when scrolling forward or not looking up first, and only if the walk
            // ended in the section holding the last item. The offset variable is reused: it first
            // holds the requested scroll, then the end coordinate of the content.
            int scrollDir = offset;
            int scrollBound = getEndBound();

            final int scrollDirOffset;
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // lastChildRect and anchorRect refer to the same position, so their difference is
                // that cell's section origin. Adding the section's outer size gives the content
                // end.
                scrollDirOffset = lastChildRect.left - anchorRect.left;
                offset = scrollDirOffset + lastSection.getOuterWidth();
            } else {
                scrollDirOffset = lastChildRect.top - anchorRect.top;
                offset = scrollDirOffset + lastSection.getOuterHeight();
            }


            if (!goUpFirst) {


                // For example, content ending at 1100 with an end bound of 1000 limits a requested
                // scroll of 300 to 100. If the content ends before the bound, the result is
                // negative.
                scrollDir = Math.min(scrollDir, offset - scrollBound);

            } else {

                // When looking up first, the limit is also floored at 0, so content shorter than
                // the window allows no forward scroll.
                scrollDir = Math.max(0, Math.min(scrollDir, offset - scrollBound));


            }

            offset = scrollDir;

        }


        return offset;
    }

    /**
     * Walks the sections before anSection, nearest first, stepping the point back by each
     * section's outer size. Sections that overlap the window have their visible cells laid out
     * through lookUpSection. The walk stops after section 0, or once a section starts at or before
     * the start edge. For a backward scroll, it then limits scrollDir so the content cannot move
     * past the first section's origin.
     */
    private int lookUp(LayoutSection anSection, Point anSectionPoint, int anchorStartCoordInScrollDirection,
                       int lookupStartEdge, int lookupEndEdge,
                       boolean goUpFirst, int scrollDir, int viewportSize, SparseIntArray visibleFlags,
                       SparseArray<Rect> cellRects) {
        //向上查找
        int sectionIndex = anSection.getSectionIndex() - 1;

        LayoutSection previousSection;
        int previousSectionStartCoordInScrollDirection = 0;
        Point anchorRelPointOfAfterLookUp = anSectionPoint;
        if (sectionIndex >= 0 && anchorStartCoordInScrollDirection > lookupStartEdge) {
            do {
                previousSection = getOrCreateSection(sectionIndex);
                if (previousSection != null) {
                    // A partial section is laid out to its last cell, so its outer size is final
                    // before the point steps back by it.
                    if (!previousSection.isFull()) {

                        int lastPosition = previousSection.getLastPosition();
                        // 先布局到该Section的最后一个位置
                        getAnchorRect(lastPosition, viewportSize);

                    }
                    // Copied so the caller's anSectionPoint is not moved.
                    anchorRelPointOfAfterLookUp = new Point(anchorRelPointOfAfterLookUp);
                    // 从后一个Section的起点向前偏移该Section的大小
                    if (orientation == LinearLayoutManager.HORIZONTAL) {
                        anchorRelPointOfAfterLookUp.offset(-previousSection.getOuterWidth(), 0);
                    } else {
                        anchorRelPointOfAfterLookUp.offset(0, -previousSection.getOuterHeight());
                    }
                    previousSectionStartCoordInScrollDirection = orientation == LinearLayoutManager.HORIZONTAL ?

                            anchorRelPointOfAfterLookUp.x : anchorRelPointOfAfterLookUp.y;

                    int thisSectionSizeInScrollDirection = orientation == LinearLayoutManager.HORIZONTAL
                            ? previousSection.getOuterWidth() : previousSection.getOuterHeight();

                    int previousSectionEndCoordInScrollDirection = previousSectionStartCoordInScrollDirection
                            + thisSectionSizeInScrollDirection;
                    // Only sections that overlap the window have their cells laid out. Sections
                    // past the end edge are still stepped over.
                    if (previousSectionStartCoordInScrollDirection <= lookupEndEdge
                            && previousSectionEndCoordInScrollDirection >= lookupStartEdge) {
                        if (AdaptiveLayoutManager.DEBUG) {
                            Log.d(TAG, "[Layout] lookup section:{" + String.format("%3d", previousSection.getFirstPosition()) + "~" +
                                    String.format("%3d", previousSection.getLastPosition()) + "}");

                        }
                        lookUpSection(previousSection, anchorRelPointOfAfterLookUp, lookupStartEdge, lookupEndEdge,
                                goUpFirst, scrollDir, visibleFlags, cellRects);
                    }
                }

                // The loop continues while the section just placed still starts after the start
                // edge, because earlier sections may still reach into the window.
                sectionIndex = sectionIndex - 1;
            } while (sectionIndex >= 0 && previousSectionStartCoordInScrollDirection > lookupStartEdge);
        }

        // For example, with the first section's origin at -80 and a scrollDir of -200, the result
        // is -80. When the walk stopped before section 0, scrollDir is left unchanged.
        if (scrollDir < 0) {
            if (anSection.getSectionIndex() == 0) {
                scrollDir = orientation == LinearLayoutManager.HORIZONTAL ?
                        Math.max(scrollDir, anSectionPoint.x)
                        : Math.max(scrollDir, anSectionPoint.y);
            } else if (sectionIndex == -1) {
                scrollDir = Math.max(scrollDir, previousSectionStartCoordInScrollDirection);
            }
        }
        return scrollDir;

    }

    /**
     * The section lays out its cells that fall in the window into the shared sectionRects. Each
     * rect is then shifted from section-relative to absolute coordinates by the section's origin
     * and moved into cellRects.
     */
    private void lookUpSection(LayoutSection section, Point anchorRelPointOfAfterLookUp,
                               int lookupStartEdge, int lookupEndEdge, boolean goUpFirst, int scrollDir,
                               SparseIntArray visibleFlags, SparseArray<Rect> cellRects) {
        // 布局Section内可见的Cell
        section.layoutCells(anchorRelPointOfAfterLookUp, lookupStartEdge, lookupEndEdge,
                sectionRects, visibleFlags, goUpFirst, scrollDir);

        // Each rect is offset in place and the same object is put into cellRects. The later clear
        // therefore empties only the scratch map.
        for (int i = sectionRects.size() - 1; i >= 0; i--) {
            int key = sectionRects.keyAt(i);
            Rect rect = sectionRects.valueAt(i);
            rect.offset(anchorRelPointOfAfterLookUp.x, anchorRelPointOfAfterLookUp.y);
            cellRects.put(key, rect);
        }

        if (AdaptiveLayoutManager.DEBUG) {
            Log.d(TAG, "[Layout] lookup section sectionAbsPoint:" +
                    LayoutUtils.pointToString(anchorRelPointOfAfterLookUp) +
                    ",screenStart:" + lookupStartEdge +
                    ",screenEnd:" + lookupEndEdge);
            Log.d(TAG, "[Layout] lookup section shown cells:{");

            int size = sectionRects.size();
            for (int i = 0; i < size; i++) {
                int position = sectionRects.keyAt(i);
                Rect rect = sectionRects.valueAt(i);
                Log.d(TAG, "[Layout] \t" + "position:" + String.format("%3d", position)
                        + ",rect:" + LayoutUtils.rectToString(rect));
            }

            Log.d(TAG, "[Layout] }");


        }
        sectionRects.clear();
    }

    /**
     * Returns the origin of the section holding nextPosition, given the point of the cell at
     * position. The anchor section's origin is found by removing that cell's relative offset. Then
     * the outer sizes of the sections in between are subtracted when going up or added when going
     * down. For example, with an anchor origin of y=500 in section 3 and a target in section 1,
     * subtracting sections 2 and 1 (200 and 300 tall) gives y=0.
     */
    @NonNull
    private Point getSectionOffset(int nextPosition, int position,
                                   Point anchorAbsPoint, int viewportSize) {
        LayoutSection anchorSection = getSection(position);
        LayoutSection targetSection = getSection(nextPosition);
        Rect anchorRelRect = getCellRect(anchorSection, position, viewportSize);
        Point sectionAbsPoint = new Point(anchorAbsPoint.x - anchorRelRect.left,
                anchorAbsPoint.y - anchorRelRect.top);
        if (anchorSection.getSectionIndex() == targetSection.getSectionIndex()) {
            return sectionAbsPoint;
        }

        LayoutSection section;
        if (anchorSection.getSectionIndex() > targetSection.getSectionIndex()) {
            //向上查找
            for (int i = anchorSection.getSectionIndex() - 1; i >= targetSection.getSectionIndex(); i--) {
                section = getOrCreateSection(i);
                // A section that cannot be built contributes no size.
                if (section == null) {
                    continue;
                }
                if (orientation == LinearLayoutManager.HORIZONTAL) {

                    sectionAbsPoint.x -= section.getOuterWidth();
                } else {
                    sectionAbsPoint.y -= section.getOuterHeight();
                }
            }
        } else {
            //向下查找
            for (int i = anchorSection.getSectionIndex(); i < targetSection.getSectionIndex(); i++) {
                section = getOrCreateSection(i);
                if (section == null) {
                    continue;
                }
                if (orientation == LinearLayoutManager.HORIZONTAL) {

                    sectionAbsPoint.x += section.getOuterWidth();
                } else {
                    sectionAbsPoint.y += section.getOuterHeight();
                }
            }
        }

        return sectionAbsPoint;
    }

    /**
     * 获取position对应的Cell在所属Section中的区域，尚未布局时先布局到该位置
     *
     * @param position: 绝对位置
     * @return: android.graphics.Rect
     */
    @Nullable
    private Rect getAnchorRect(int position, int viewportSize) {
        // Without an attached layout manager, every position maps to an empty rect at the origin
        // rather than to null.
        if (layoutManager == null) {
            return new Rect(0, 0, 0, 0);
        }
        // 找到对应的section
        int sectionIndex = sectionIndexer.getItemSize(layoutManager, position);
        LayoutSection section = getOrCreateSection(sectionIndex);
        if (section == null) {
            if (AdaptiveLayoutManager.DEBUG) {
                Log.e(TAG, "section is empty absPosition=" + position);
            }
            return null;
        }
        int relPosition = section.toRelativePosition(position);

        // getVersion gives the inner size across the scroll axis, which layoutCell receives as its
        // view size.
        int viewSize = getVersion();

        // -1 means the position lies outside the section's span, so null is returned.
        if (relPosition <= -1) {
            if (AdaptiveLayoutManager.DEBUG) {
                Log.e(TAG, "real position error!\n absPosition=" + position + ", relPosition=" + relPosition
                        + ", sectionIndex=" + sectionIndex);
            }
            return null;
        }


        Rect rect = section.getCellRect(position);
        if (rect == null) {
            // Cells are laid out in order from the section's cursor through relPosition. A request
            // for relative position 5 with the cursor at 2 lays out 2, 3, 4 and 5. A cursor
            // already past relPosition lays out nothing, and the rect can then still be null.
            int layoutCursor = section.getLayoutCursor();
            while (layoutCursor <= relPosition) {
                section.layoutCell(layoutCursor, viewSize, viewportSize);
                layoutCursor++;
            }

            rect = section.getCellRect(position);
        }

        return rect;
    }

    @Override
    public void reset() {
        if (AdaptiveLayoutManager.DEBUG) {
            Log.i(TAG, "invalidateLayoutAssignments");
        }
        // Every section is rebuilt and laid out again on its next access.
        sectionCache.clear();
    }

    @Override
    public void invalidateFrom(int startAffectedPosition) {
        if (AdaptiveLayoutManager.DEBUG) {
            Log.i(TAG, "invalidateLayoutAssignments " + startAffectedPosition);
        }

        final int itemCount = getSectionCount();
        // With no items, the whole cache is cleared.
        if (itemCount == 0) {
            sectionCache.clear();
            return;
        }
        final int sectionCount = sectionCache.size();
        // A position at or past the item count removes only the entry with the highest section
        // index, because SparseArray keeps its keys sorted.
        if (startAffectedPosition >= itemCount && sectionCount > 0) {
            sectionCache.removeAt(sectionCount - 1);
            return;
        }
        for (int i = sectionCount - 1; i >= 0; i--) {
            LayoutSection section = sectionCache.valueAt(i);
            // Otherwise, every section whose span reaches startAffectedPosition is dropped.
            // Iterating backwards keeps the removeAt indexes valid.
            if (section.getLastPosition() >= startAffectedPosition) {
                sectionCache.removeAt(i);
            }
        }
    }

    @Override
    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The layout manager must be an AdaptiveLayoutManager, or the cast throws.
        this.layoutManager = (AdaptiveLayoutManager) recyclerView.getLayoutManager();
    }

    @Override
    public void detach(RecyclerView recyclerView) {
        this.recyclerView = null;
        this.layoutManager = null;
    }

    @Nullable
    private LayoutSection getSection(int absPosition) {
        // Maps the position to a section index through the ItemProvider, then returns the cached
        // or newly built section. The result is null when that section's span is empty or the
        // section could not be built.
        return getOrCreateSection(sectionIndexer.getItemSize(layoutManager, absPosition));
    }

    private LayoutSection getOrCreateSection(int sectionIndex) {
        LayoutSection section = sectionCache.get(sectionIndex);
        if (section == null) {

            // On a cache miss, a span whose start is after its end yields null and is not cached.
            SectionSpan sectionSpan = sectionIndexer.getItemDecor(layoutManager, sectionIndex);
            if (sectionSpan.getStart() > sectionSpan.getEnd()) {
                if (AdaptiveLayoutManager.DEBUG) {
                    Log.d(TAG, "section is empty");
                }
                return null;
            }
            Rect rect = sectionIndexer.getItemRect(layoutManager, sectionIndex);
            Pair<SectionItem, Class> pair = sectionIndexer.getItemTypeInfo(layoutManager, sectionIndex);
            SectionItem item = pair.first;
            Class layoutSection = pair.second;
            // 找到item实现的SectionItem接口，用于匹配构造方法的参数类型
            Class layoutSectionInterface = null;
            // The constructor's third parameter type is the first interface the item's class
            // directly implements that is, or extends, SectionItem. The section class must declare
            // its constructor with exactly that interface.
            Class[] classes = item.getClass().getInterfaces();
            if (classes != null) {
                for (Class cls : classes) {
                    if (SectionItem.class.isAssignableFrom(cls)) {
                        layoutSectionInterface = cls;
                        break;
                    }
                }
            }

            try {
                section = (LayoutSection) layoutSection.getConstructor(SectionSpan.class, Rect.class,
                        layoutSectionInterface, int.class, ViewManager.class)
                        .newInstance(sectionSpan, rect, item, orientation, callback);
                // Building an IndexGridLayoutHelper marks the layout manager dirty.
                if (section instanceof IndexGridLayoutHelper && layoutManager != null) {
                    layoutManager.setDirty(true);
                }
                sectionCache.put(sectionIndex, section);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
        return section;
    }

    private int getSectionCount() {
        // The item count is the smaller of the adapter's count and the layout state's count. It is
        // 0 before attach or before fillItems has stored a state.
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return 0;
        }
        if (state == null) {
            return 0;
        }
        int adapterCount = recyclerView.getAdapter().getItemCount();
        return Math.min(adapterCount, state.getItemCount());
    }


    @Override
    public int getStartBound() {
        if (recyclerView == null) {
            return 0;
        }
        // The window starts after the leading padding along the scroll axis.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            return recyclerView.getPaddingLeft();
        } else {
            return recyclerView.getPaddingTop();
        }
    }

    @Override
    public int getEndBound() {
        if (recyclerView == null || layoutManager == null) {
            return 0;
        }
        final int endBound;
        final int myEnd;
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            endBound = layoutManager.getWidthMode();
            myEnd = recyclerView.getMeasuredWidth() - recyclerView.getPaddingRight();
        } else {

            endBound = layoutManager.getHeightMode();
            myEnd = recyclerView.getMeasuredHeight() - recyclerView.getPaddingBottom();
        }
        // The window ends at the measured size minus the trailing padding. When that is not
        // positive and the axis measure mode is not EXACTLY, a fixed 3000 is returned instead.
        if (myEnd <= 0 && endBound != View.MeasureSpec.EXACTLY) {

            return 3000;
        }
        return myEnd;
    }

    @Override
    public int getVersion() {
        if (recyclerView == null) {
            return 0;
        }
        // Returns the inner size across the scroll axis: for a horizontal list, the height minus
        // vertical padding; otherwise, the width minus horizontal padding.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            return recyclerView.getMeasuredHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
        } else {
            return recyclerView.getMeasuredWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        }
    }

    public int getViewportSize() {
        if (recyclerView == null) {
            return 0;
        }
        // Returns the inner size along the scroll axis, the counterpart of getVersion.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            return recyclerView.getMeasuredWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        } else {
            return recyclerView.getMeasuredHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
        }
    }

    @Override
    public void bindViewManager(ViewManager callback) {
        this.callback = callback;
    }

    @Override
    public int getInvalidPosition() {
        int anchorPosition;
        // Sections are checked in ascending section index order, and the first anchor other than
        // NO_POSITION wins.
        for (int i = 0; i < sectionCache.size(); i++) {
            anchorPosition = sectionCache.valueAt(i).getAnchorPosition();
            if (anchorPosition != RecyclerView.NO_POSITION) {
                return anchorPosition;
            }
        }
        return RecyclerView.NO_POSITION;
    }
}

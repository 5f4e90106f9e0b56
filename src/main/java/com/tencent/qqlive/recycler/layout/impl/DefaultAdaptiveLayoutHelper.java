/*
 * Finds which adapter positions of a sectioned RecyclerView fall inside the visible scroll range,
 * and where each of them sits. Positions are grouped into sections. Each section object is built
 * by reflection the first time its index is requested and cached in mSections; it lays out its own
 * cells one after another and reports their frames relative to its own origin. The helper turns
 * those relative frames into absolute ones by stacking section lengths along the scroll axis,
 * walking backward from an anchor with lookUpSections and forward cell by cell with lookDownCells.
 * It writes the results into the caller's shownCells map, keyed by position. onAttachedToWindow
 * must run first, and calculateLayoutWithAnchor stores the state that getItemCount reads, so item
 * counts stay zero until that call; invalidateLayoutAssignments drops cached sections so they are
 * rebuilt.
 */
package com.tencent.qqlive.recycler.layout.impl;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.recycler.layout.AdaptiveLayoutLookup;
import com.tencent.qqlive.recycler.layout.AdaptiveLayoutManager;
import com.tencent.qqlive.recycler.layout.IAdaptiveLayoutHelper;
import com.tencent.qqlive.recycler.layout.IScrollDirectionLengthCalculator;
import com.tencent.qqlive.recycler.layout.data.SectionInfo;
import com.tencent.qqlive.recycler.layout.section.ISectionLayoutLookup;
import com.tencent.qqlive.recycler.layout.section.flow.impl.VNFlowDynamicSectionLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class DefaultAdaptiveLayoutHelper implements IAdaptiveLayoutHelper{
    private final static String TAG = DefaultAdaptiveLayoutHelper.class.getSimpleName();
    //滚动方向上的可见长度无法确定（且测量模式不是 EXACTLY）时使用的默认长度
    public static final int MAX_LENGTH = 0xbb8;
    /**
     * Assigned only in calculateLayoutWithAnchor; while it is null getItemCount returns 0, so
     * every loop bounded by the item count does nothing.
     */
    private RecyclerView.State mState;
    @Nullable
    private RecyclerView mRecyclerView;
    @Nullable
    private AdaptiveLayoutManager mAdaptiveLayoutManager;
    /**
     * Any value other than LinearLayoutManager.HORIZONTAL is treated as vertical. The value is
     * also handed to each section's constructor, so sections already cached keep the orientation
     * they were built with.
     */
    private int mScrollDirection;
    /**
     * Not read here except to pass it into each newly constructed section.
     */
    private IScrollDirectionLengthCalculator mLengthCalculator;
    /**
     * Keyed by section index, not by adapter position. It is filled lazily by
     * sectionAtSectionIndex and emptied, wholly or in part, by the invalidateLayoutAssignments
     * overloads.
     */
    private @NonNull
    final SparseArray<SectionLayout> mSections;
    private @NonNull
    final AdaptiveLayoutLookup mAdaptiveLayoutLookup;
    /**
     * Static, so every instance uses the same map; collectionFrameOnShow fills it, copies its
     * entries out and clears it before returning, so it is expected to be empty between calls.
     */
    static private final SparseArray<Rect> mTmpFrameCache = new SparseArray<>();

    public DefaultAdaptiveLayoutHelper(@NonNull AdaptiveLayoutLookup adaptiveLayoutLookup){
        mAdaptiveLayoutLookup=adaptiveLayoutLookup;
        mSections=new SparseArray<>();
    }
    //返回 cell 在所属 section 内的相对位置，必要时先把 section 布局到该 cell
    private Rect layoutCellAtPosition(int absPosition, int mode, int secondLineStart, int secondLineEnd){
        // Without a layout manager the result is a zero rect rather than null, so callers that
        // only test for null treat the cell as an empty frame at the section origin.
        if(mAdaptiveLayoutManager==null){
            return new Rect(0, 0, 0, 0);
        }
        int sectionIndex=mAdaptiveLayoutLookup.sectionIndexAtPosition(mAdaptiveLayoutManager, absPosition);
        final SectionLayout<?> section=sectionAtSectionIndex(sectionIndex);
        if(section==null){
            if(AdaptiveLayoutManager.DEBUG){
                Log.e(TAG,"section is empty absPosition=" + absPosition);
            }
            // Null here means the section index maps to an empty section (start after end) or
            // reflective construction failed; callers such as getCellRect and
            // calculateLayoutWithAnchor turn this into a NullPointerException.
            return null;
        }
        // A negative relative position means the section does not claim this adapter position, and
        // the frame stays null.
        int relPosition=section.relPositionForAbsPosition(absPosition);
        int lengthInFixDirection=getLengthInFixDirection();

        Rect relItemFrameAtAbsPosition;
        if(relPosition > -1){
            relItemFrameAtAbsPosition=section.getCachedRelItemFrameAtAbsPosition(absPosition);

            // Sections lay cells out strictly in order, so a missing frame is produced by laying
            // out every uncached cell up to the target. For example, with 3 cells cached and
            // relPosition 5, cells 3, 4 and 5 are laid out in turn, each receiving the same mode
            // and second-line bounds.
            if(null == relItemFrameAtAbsPosition){
                int cachedItemCount=section.getCachedItemCount();
                for(int i=cachedItemCount; i <= relPosition; ++i){
                    section.layoutCellAtPosition(i, lengthInFixDirection, mode, secondLineStart, secondLineEnd);
                }
                relItemFrameAtAbsPosition=section.getCachedRelItemFrameAtAbsPosition(absPosition);
            }
        }else{
            relItemFrameAtAbsPosition=null;
            if(AdaptiveLayoutManager.DEBUG){
                Log.e(TAG,"real position error!\n" + " absPosition=" + absPosition + ", relPosition=" + relPosition + ", sectionIndex=" + sectionIndex);
            }
        }
        return relItemFrameAtAbsPosition;
    }
    /**
     * Walks forward from cellPosition, laying out each cell and placing it at an absolute
     * position. sectionAbsPoint is the absolute top-left of the cell at cellPosition, not of its
     * section; relToAbs derives each later cell's section origin from it. Visible cells go into
     * shownCells. When the walk ends in the last section, the returned offset is clamped so
     * content cannot be scrolled past the list end.
     */
    private int lookDownCells(int cellPosition, final @NonNull Point sectionAbsPoint, @NonNull SparseArray<Rect> shownCells,
                              int anchorSectionOffset, int screenStartCoord, int screenEndCoord, boolean isScrollDown, int cellLayoutMode, final SparseIntArray visibleFlags){
        //从起始 cell 开始向下遍历，直到 cell 超出可见区域
        Rect lastCellRelRect=null;//cell 在 section 内的相对矩形
        Rect lastCellAbsRect=null;//加上 section 偏移后的绝对矩形
        int i=cellPosition;
        while(i < getItemCount()){
            if(lastCellRelRect==null){
                // The first cell gets the scroll-axis coordinate of the start point with 0 as end
                // bound. Later cells get Integer.MIN_VALUE and the previous cell's absolute bottom
                // edge.
                lastCellRelRect=layoutCellAtPosition(i, cellLayoutMode, LayoutUtils.offsetInOrientation(sectionAbsPoint, mScrollDirection), 0);
            }else{
                lastCellRelRect=layoutCellAtPosition(i, cellLayoutMode, Integer.MIN_VALUE, lastCellAbsRect.bottom);
            }
            // The offset is applied to a copy, so the relative rect handed back by the section is
            // left unchanged.
            lastCellAbsRect=new Rect(lastCellRelRect);
            Point cellPointForCurrPosition1=new Point(sectionAbsPoint);
            cellPointForCurrPosition1=relToAbs(i, cellPosition, cellPointForCurrPosition1, cellLayoutMode);
            lastCellAbsRect.offset(cellPointForCurrPosition1.x, cellPointForCurrPosition1.y);
            //cell 起点已超出可见区域末端，停止遍历
            if(LayoutUtils.startCoordInOrientation(lastCellAbsRect, mScrollDirection) > screenEndCoord){
                break;
            }
            // Any stored flag, whatever its value, marks the position as already handled; -1 is
            // the default for unmarked positions.
            int isVisible=visibleFlags.get(i, -1);
            // Skipped cells still advance i, so a run of off-screen cells before the visible space
            // is stepped over rather than ending the walk.
            if(isVisible!=-1 || LayoutUtils.endCoordInOrientation(lastCellAbsRect, mScrollDirection) < screenStartCoord){//已标记的或完全不可见的cell跳过
                if(AdaptiveLayoutManager.DEBUG){
                    Log.d(TAG, "[Layout] lookdown isVisible=" + isVisible + ", position=" + i);
                }
            }else{
                shownCells.put(i, lastCellAbsRect);
            }
            i++;
        }
        // When the loop ran out of items, i equals the item count. With 10 items, i is 10 and
        // lastPosition becomes 9.
        int lastPosition=Math.min(getItemCount() - 1, i);
        if(AdaptiveLayoutManager.DEBUG){
            Log.d(TAG, "[Layout] lookdown cells:{" + String.format("%3d", cellPosition) + "~" + String.format("%3d", lastPosition) + "}");
        }
        SectionLayout<?> sectionAtAbsPosition1=sectionAtAbsPosition(lastPosition);

        //到达列表末尾时，修正偏移，避免内容滚过末端
        if(anchorSectionOffset <= 0 && isScrollDown || sectionAtAbsPosition1==null || sectionAtAbsPosition1.getEndPosition() != getItemCount() - 1 || lastCellRelRect==null || lastCellAbsRect==null){
            return anchorSectionOffset;
        }
        int bottomSpace;//列表末端剩余的空间
        int sectionLength1;
        if(mScrollDirection==LinearLayoutManager.HORIZONTAL){
            sectionLength1=sectionAtAbsPosition1.getWidth();
            // The section origin is the cell's absolute minus its relative start, so bottomSpace
            // is how far the last section's end lies beyond the end coordinate, plus the
            // RecyclerView's top padding. For example, height 1000, origin 500, end 1200, padding
            // 0 gives 300.
            bottomSpace=sectionLength1 + (lastCellAbsRect.left - lastCellRelRect.left) - getEndCoordInScrollDirection() + mRecyclerView.getPaddingTop();
        }else{
            sectionLength1=sectionAtAbsPosition1.getHeight();
            bottomSpace=sectionLength1 + (lastCellAbsRect.top - lastCellRelRect.top) - getEndCoordInScrollDirection() + mRecyclerView.getPaddingTop();
        }
        // When scrolling down the offset is held to 0..bottomSpace; for example, an offset of 400
        // with bottomSpace 300 becomes 300. When scrolling up only the upper bound is applied.
        return (isScrollDown ? Math.max(0, Math.min(anchorSectionOffset, bottomSpace)) : Math.min(anchorSectionOffset, bottomSpace));
    }

    /**
     * Places the sections before the anchor one by one, each ending where the next one starts.
     * Frames from those that overlap the visible space are collected into shownCells. Afterwards a
     * negative offset is clamped so it cannot scroll above the first section, and the possibly
     * changed offset is returned.
     */
    private int lookUpSections(final SectionLayout<?> anchorSection, final @NonNull Point anSectionPoint, int anchorStartCoordInScrollDirection,
                               int spaceStartCoord, int spaceEndCoord, boolean isScrollDown, int anchorSectionOffset, int cellLayoutMode, final SparseIntArray visibleFlags, @NonNull SparseArray<Rect> shownCells){
        int sectionIndex=anchorSection.getSectionIndex() - 1;
        SectionLayout<?> currentSection;
        Point pointForCurrSection=anSectionPoint;
        //从锚点section的上一个section开始向上遍历，直到section起点进入可见区域或没有更多section
        int sectionStartCoord=0;
        // Nothing is walked when the anchor is the first section or already starts at or before
        // the start of the visible space.
        if(sectionIndex >= 0 && anchorStartCoordInScrollDirection > spaceStartCoord){
            do{
                // The post-decrement leaves sectionIndex at -1 once section 0 has been visited,
                // which the clamp below relies on.
                currentSection=sectionAtSectionIndex(sectionIndex--);
                if(currentSection!=null){
                    //section 未布局完成时先补齐布局，才能拿到完整尺寸
                    if(!currentSection.isFinishLayout()){
                        // Laying out through the last cell makes getWidth and getHeight cover the
                        // whole section before it is used to shift the point.
                        layoutCellAtPosition(currentSection.getEndPosition(), cellLayoutMode, LayoutUtils.offsetInOrientation(anSectionPoint, mScrollDirection), 0);
                    }
                    // A fresh Point per step keeps the caller's anSectionPoint unchanged while the
                    // running origin moves backward.
                    pointForCurrSection=new Point(pointForCurrSection);
                    if(mScrollDirection==LinearLayoutManager.HORIZONTAL){
                        pointForCurrSection.offset(-currentSection.getWidth(), 0);
                    }else{
                        pointForCurrSection.offset(0, -currentSection.getHeight());
                    }
                    sectionStartCoord=mScrollDirection==LinearLayoutManager.HORIZONTAL ? pointForCurrSection.x : pointForCurrSection.y;
                    int sectionEndCoord=sectionStartCoord + (mScrollDirection==LinearLayoutManager.HORIZONTAL ? currentSection.getWidth() : currentSection.getHeight());
                    // Both bounds are inclusive, so a section that merely touches the visible
                    // space is still collected.
                    if(sectionStartCoord <= spaceEndCoord && sectionEndCoord >= spaceStartCoord){
                        if(AdaptiveLayoutManager.DEBUG){
                            Log.d(TAG, "[Layout] lookup section:{" + String.format("%3d", currentSection.getStartPosition()) + "~" + String.format("%3d", currentSection.getEndPosition()) + "}");
                        }
                        collectionFrameOnShow(currentSection, pointForCurrSection, spaceStartCoord, spaceEndCoord, isScrollDown, anchorSectionOffset, visibleFlags, shownCells);
                    }
                }
            }while(sectionIndex >= 0 && sectionStartCoord > spaceStartCoord);
        }
        if(anchorSectionOffset < 0 ){
            //负偏移不能超过列表头部
            if(anchorSection.getSectionIndex() == 0){
                // For example, with an offset of -200 and the first section starting at -120, the
                // offset becomes -120.
                anchorSectionOffset=Math.max(anchorSectionOffset, mScrollDirection==LinearLayoutManager.HORIZONTAL ? anSectionPoint.x : anSectionPoint.y);
            }else if(sectionIndex == -1){
                anchorSectionOffset=Math.max(anchorSectionOffset, sectionStartCoord);
            }
        }
        return anchorSectionOffset;
    }

    private void collectionFrameOnShow(SectionLayout<?> currentSection, Point sectionPoint, int spaceStartCoord, int spaceEndCoord, boolean isScrollDown, int anchorSectionOffset, final SparseIntArray visibleFlags, @NonNull SparseArray<Rect> shownCells){
        SparseArray<Rect> tmpFrameCache=mTmpFrameCache;
        // The section writes frames relative to its own origin into the shared temporary map.
        // These are shifted by the section point below, and the same Rect objects are then stored
        // in shownCells.
        currentSection.findCellOnShow(sectionPoint, spaceStartCoord, spaceEndCoord, tmpFrameCache, visibleFlags, isScrollDown, anchorSectionOffset);
        for(int i=tmpFrameCache.size() - 1; i >= 0; --i){
            final SparseArray<Rect> tmpFrameCache1=mTmpFrameCache;
            int position=tmpFrameCache1.keyAt(i);
            Rect rect=tmpFrameCache1.valueAt(i);
            rect.offset(sectionPoint.x, sectionPoint.y);
            shownCells.put(position, rect);
        }
        if(AdaptiveLayoutManager.DEBUG){
            Log.d(TAG, "[Layout] lookup section sectionAbsPoint:" + LayoutUtils.pointInfoStr(sectionPoint) + ",screenStart:" + spaceStartCoord +
                    ",screenEnd:" + spaceEndCoord);
            Log.d(TAG, "[Layout] lookup section shown cells:{");
            final SparseArray<Rect> tmpFrameCache2=mTmpFrameCache;
            int size=tmpFrameCache2.size();
            for(int i=0; i < size; ++i){
                final SparseArray<Rect> tmpFrameCache3=mTmpFrameCache;
                int position=tmpFrameCache3.keyAt(i);
                Rect rect=tmpFrameCache3.valueAt(i);
                Log.d(TAG, "[Layout] \tposition:" + String.format("%3d", position) + ",rect:" + LayoutUtils.rectInfoStr(rect));
            }
            Log.d(TAG, "[Layout] }");
        }
        // Clearing here leaves the shared map empty for the next section or the next instance.
        mTmpFrameCache.clear();
    }

    private int getItemCount(){
        if(mRecyclerView==null || mRecyclerView.getAdapter()==null){
            return 0;
        }
        if(mState==null){
            return 0;
        }
        // The smaller of the two counts is used; for example, an adapter reporting 12 and a state
        // reporting 10 gives 10.
        return Math.min(mRecyclerView.getAdapter().getItemCount(), mState.getItemCount());
    }
    @Override
    public int getLengthInScrollDirection(){
        if(mRecyclerView==null){
            return 0;
        }
        if(mScrollDirection==LinearLayoutManager.HORIZONTAL){
            // Measured width minus left and right padding; before measurement this can be zero or
            // negative.
            return mRecyclerView.getMeasuredWidth()-mRecyclerView.getPaddingLeft()-mRecyclerView.getPaddingRight();
        }else{
            return mRecyclerView.getMeasuredHeight()-mRecyclerView.getPaddingTop()-mRecyclerView.getPaddingBottom();
        }
    }
    @Override
    public int getLengthInFixDirection(){
        if(mRecyclerView==null){
            return 0;
        }
        if(mScrollDirection==LinearLayoutManager.HORIZONTAL){
            // The cross-axis length is what each section receives as its available width (or
            // height) when laying out cells.
            return mRecyclerView.getMeasuredHeight()-mRecyclerView.getPaddingTop()-mRecyclerView.getPaddingBottom();
        }else{
            return mRecyclerView.getMeasuredWidth()-mRecyclerView.getPaddingLeft()-mRecyclerView.getPaddingRight();
        }
    }
    //布局锚点 cell，并向前累加之前各 section 的长度，返回滚动方向上的起始坐标
    @Override
    public int calculateAnchor(int position, int anchorCoord, int layoutMode, Rect ret){
        // The anchor cell gets Integer.MIN_VALUE and anchorCoord as its second-line bounds, and
        // its relative frame is copied into ret. The result starts from the frame's scroll-axis
        // start and subtracts the lengths of preceding sections.
        Rect frame=layoutCellAtPosition(position, layoutMode, Integer.MIN_VALUE, anchorCoord);
        if(frame==null){
            return 0;
        }
        ret.set(frame);
        if(AdaptiveLayoutManager.DEBUG){
            Log.i(TAG, "[Layout] calculateAnchor:" + String.format("%3d", position) + ",frame:" + LayoutUtils.rectInfoStr(frame) + ",flag:anchor");
        }
        int startCoordInScrollDirection=mScrollDirection==LinearLayoutManager.HORIZONTAL ? frame.left : frame.top;
        final SectionLayout<?> anchorSection=sectionAtAbsPosition(position);
        SectionLayout<?> startCoordInScrollDirection1;//the previous section
        if(anchorSection!=null && anchorSection.getStartPosition() > 0){
            startCoordInScrollDirection1=sectionAtAbsPosition(anchorSection.getStartPosition() - 1);
        }else{
            startCoordInScrollDirection1=null;
        }

        // The walk stops once no earlier section remains or the coordinate reaches 1 minus the
        // viewport length. With a viewport of 1000, a frame top of 300 and previous sections of
        // 600 and 800, the value goes 300, -300, then -1100, where it stops.
        while(startCoordInScrollDirection1!=null && startCoordInScrollDirection > 1 - getLengthInScrollDirection()){
            if(!startCoordInScrollDirection1.isFinishLayout()){
                layoutCellAtPosition(startCoordInScrollDirection1.getEndPosition(), layoutMode, Integer.MIN_VALUE, 0);
            }
            startCoordInScrollDirection-=(mScrollDirection==LinearLayoutManager.HORIZONTAL ? startCoordInScrollDirection1.getWidth() : startCoordInScrollDirection1.getHeight());
            // A start position of 0 means this was the first section, so the walk ends.
            if(startCoordInScrollDirection1.getStartPosition() > 0){
                startCoordInScrollDirection1=sectionAtAbsPosition(startCoordInScrollDirection1.getStartPosition() - 1);
            }else{
                startCoordInScrollDirection1=null;
            }
        }
        return startCoordInScrollDirection;
    }
    /**
     * Stores the state, finds the anchor section and the anchor cell's frame, and widens the
     * visible space by the offset. It then either walks back (anchor starts after the space),
     * walks forward (anchor ends before the space), or does both around an anchor that overlaps
     * it. The possibly clamped offset is returned; a missing section or anchor frame throws
     * NullPointerException.
     */
    @Override
    public int calculateLayoutWithAnchor(RecyclerView.State state, int anchorAbsPosition, @NonNull Point anSectionPoint,
                                         boolean isScrollDown, int anchorSectionOffset, int cellLayoutMode,
                                         @NonNull SparseIntArray visibleFlags, @NonNull SparseArray<Rect> shownCells){
        mState=state;
        SectionLayout<?> anchorSection=sectionAtAbsPosition(anchorAbsPosition);
        SectionLayout<?> currentSection;
        if(null == anchorSection){
            throw new NullPointerException("anchorSection == null anchorAbsPosition=" + anchorAbsPosition);
        }
        //1.0 获取锚点cell在所属section内的位置
        Rect anchorRelRect=layoutCellAtPosition(anchorAbsPosition, cellLayoutMode, Integer.MIN_VALUE, LayoutUtils.offsetInOrientation(anSectionPoint, mScrollDirection));
        if(anchorRelRect==null){
            throw new NullPointerException("anchorRelRect == null anchorAbsPosition=" + anchorAbsPosition);
        }
        Point startAnchorSectionPoint=new Point(anSectionPoint);
        // anSectionPoint is the absolute position of the anchor cell, so subtracting the cell's
        // relative top-left gives the section origin. A cell at relative (0,400) shown at (0,150)
        // puts the origin at (0,-250).
        startAnchorSectionPoint.offset(-anchorRelRect.left, -anchorRelRect.top);
        int anchorStartCoordInScrollDirection=mScrollDirection==LinearLayoutManager.HORIZONTAL ? startAnchorSectionPoint.x : startAnchorSectionPoint.y;
        int anchorEndCoordInScrollDirection=anchorStartCoordInScrollDirection + (mScrollDirection==LinearLayoutManager.HORIZONTAL ? anchorSection.getWidth() : anchorSection.getHeight());
        //visible range extended by the scroll offset
        int startSpaceInScrollDirection=getStartCoordInScrollDirection() + Math.min(0, anchorSectionOffset);
        int endSpaceInScrollDirection=getEndCoordInScrollDirection() + Math.max(0, anchorSectionOffset);
        int lengthInFixDirection=getLengthInFixDirection();

        //2.锚点section末端还在可见区域之前且未布局完成时，继续布局
        int anchorLayoutPosition=anchorAbsPosition;
        // Lays out the anchor section one cell at a time past the anchor, passing positions
        // relative to the section start. It stops once the section end reaches the visible space,
        // the section finishes, or the item count is reached.
        while(anchorEndCoordInScrollDirection < startSpaceInScrollDirection && !anchorSection.isFinishLayout() && anchorLayoutPosition < getItemCount()){
            anchorSection.layoutCellAtPosition((++anchorLayoutPosition) - anchorSection.getStartPosition(), lengthInFixDirection, cellLayoutMode,
                    LayoutUtils.offsetInOrientation(startAnchorSectionPoint, mScrollDirection), 0);
            anchorEndCoordInScrollDirection=anchorStartCoordInScrollDirection + (mScrollDirection==LinearLayoutManager.HORIZONTAL ? anchorSection.getWidth() : anchorSection.getHeight());
        }
        //3.如果锚点section头在可视区域末端后，就向上回溯遍历section
        if(anchorStartCoordInScrollDirection > endSpaceInScrollDirection){
            anchorSectionOffset=lookUpSections(anchorSection, startAnchorSectionPoint,
                    anchorStartCoordInScrollDirection, startSpaceInScrollDirection,
                    endSpaceInScrollDirection, isScrollDown, anchorSectionOffset, cellLayoutMode, visibleFlags, shownCells);
        }else if(anchorEndCoordInScrollDirection < startSpaceInScrollDirection){
            //3.1锚点section尾端在可视区域头部之前，向下查找
            int nextPosition=anchorSection.getEndPosition() + 1;
            if(nextPosition >= getItemCount()){//锚点section已是最后一个section，查找其中可见的cell
                int cellPosition=anchorSection.getStartPosition();
                // The section's first cell frame moves the start point from the section origin to
                // that cell's absolute position, which is what lookDownCells expects.
                Rect tmpRelRect=getCellRect(anchorSection, startAnchorSectionPoint, cellPosition, cellLayoutMode);
                startAnchorSectionPoint.offset(tmpRelRect.left, tmpRelRect.top);
                anchorSectionOffset=lookDownCells(cellPosition, startAnchorSectionPoint, shownCells,
                        anchorSectionOffset, startSpaceInScrollDirection, endSpaceInScrollDirection, isScrollDown, cellLayoutMode, visibleFlags);
            }
            Point currentSectionPoint=startAnchorSectionPoint;
            // Sections after the anchor are placed end to end. anchorSection is reassigned as the
            // walk moves, so each step advances by the length of the section just passed.
            while(nextPosition < getItemCount()){
                currentSection=sectionAtAbsPosition(nextPosition);
                // An unfinished section has no full length yet. The walk continues cell by cell
                // from the last cell of the preceding section, so lookDownCells lays out into the
                // new section as it goes.
                if(!currentSection.isFinishLayout()){
                    Point startCurrentSectionPoint=new Point(currentSectionPoint);
                    int cellPosition=nextPosition-1;
                    Rect tmpRelRect=getCellRect(anchorSection, startAnchorSectionPoint, cellPosition, cellLayoutMode);
                    startCurrentSectionPoint.offset(tmpRelRect.left, tmpRelRect.top);
                    anchorSectionOffset=lookDownCells(cellPosition, startCurrentSectionPoint, shownCells,
                            anchorSectionOffset, startSpaceInScrollDirection, endSpaceInScrollDirection, isScrollDown, cellLayoutMode, visibleFlags);
                    break;
                }
                currentSectionPoint=new Point(currentSectionPoint);
                if(mScrollDirection==LinearLayoutManager.HORIZONTAL){
                    currentSectionPoint.offset(anchorSection.getWidth(), 0);
                }else{
                    currentSectionPoint.offset(0, anchorSection.getHeight());
                }
                int currentSectionStart,currentSectionEnd;
                if(mScrollDirection==LinearLayoutManager.HORIZONTAL){
                    currentSectionStart=currentSectionPoint.x;
                    currentSectionEnd=currentSectionStart + currentSection.getWidth();
                }else{
                    currentSectionStart=currentSectionPoint.y;
                    currentSectionEnd=currentSectionStart + currentSection.getHeight();
                }
                // A section that ends before the visible space contributes no cells; it becomes
                // the reference for placing the next one.
                if(currentSectionEnd < startSpaceInScrollDirection){
                    nextPosition=currentSection.getEndPosition() + 1;
                    anchorSection=currentSection;//将要找的section提升为参考锚点section
                    continue;
                }

                // A section starting after the end of the visible space ends the walk without
                // collecting anything.
                if(currentSectionStart <= endSpaceInScrollDirection){//currentSection在可见范围内
                    Point startCurrentSectionPoint=new Point(currentSectionPoint);
                    int cellPosition=currentSection.getStartPosition();
                    Rect tmpRelRect=getCellRect(currentSection, startAnchorSectionPoint, cellPosition, cellLayoutMode);
                    startCurrentSectionPoint.offset(tmpRelRect.left, tmpRelRect.top);
                    anchorSectionOffset=lookDownCells(cellPosition, startCurrentSectionPoint,
                            shownCells, anchorSectionOffset, startSpaceInScrollDirection, endSpaceInScrollDirection, isScrollDown, cellLayoutMode, visibleFlags);
                }
                break;
            }
        }else{
            //4.锚点section与可视区域相交
            if(AdaptiveLayoutManager.DEBUG){
                Log.d(TAG, "lookUpSections: anchorSection:" + anchorSection.getSectionIndex() + ",anSectionPoint:" + anSectionPoint + ",anchorStartCoordInScrollDirection:" + anchorStartCoordInScrollDirection);
            }
            // The earlier sections are always looked up first, since the space may extend above
            // the anchor section's start.
            anchorSectionOffset=lookUpSections(anchorSection, startAnchorSectionPoint,
                    anchorStartCoordInScrollDirection, startSpaceInScrollDirection,
                    endSpaceInScrollDirection, isScrollDown, anchorSectionOffset, cellLayoutMode, visibleFlags, shownCells);
            if(!isScrollDown){//从锚点section的第一个cell开始向下查找可见的cell
                Point startAnchorSectionCopyPoint=new Point(startAnchorSectionPoint);
                int cellPosition=anchorSection.getStartPosition();
                Rect tmpRelRect=getCellRect(anchorSection, startAnchorSectionPoint, cellPosition, cellLayoutMode);
                if(tmpRelRect==null){
                    tmpRelRect=layoutCellAtPosition(cellPosition, cellLayoutMode, LayoutUtils.offsetInOrientation(startAnchorSectionPoint, mScrollDirection), 0);
                }
                startAnchorSectionCopyPoint.offset(tmpRelRect.left, tmpRelRect.top);
                anchorSectionOffset=lookDownCells(cellPosition, startAnchorSectionCopyPoint, shownCells,
                        anchorSectionOffset, startSpaceInScrollDirection, endSpaceInScrollDirection, isScrollDown, cellLayoutMode, visibleFlags);
            }else if( anchorSectionOffset < 0 ){
                //偏移为负时，直接收集锚点section内可见的cell
                collectionFrameOnShow(anchorSection, startAnchorSectionPoint, startSpaceInScrollDirection, endSpaceInScrollDirection, isScrollDown, anchorSectionOffset, visibleFlags, shownCells);
            }else if(anchorSectionOffset > 0){
                //偏移为正时，从锚点位置继续向下查找可见的cell
                anchorSectionOffset=lookDownCells(anchorAbsPosition, anSectionPoint, shownCells,
                        anchorSectionOffset, startSpaceInScrollDirection, endSpaceInScrollDirection, true, cellLayoutMode, visibleFlags);
            }
        }
        return anchorSectionOffset;
    }
    @Override
    public int getStartCoordInScrollDirection(){
        if(mRecyclerView==null){
            return 0;
        }
        if(mScrollDirection==LinearLayoutManager.HORIZONTAL){
            // The leading padding is where visible content starts along the scroll axis.
            return mRecyclerView.getPaddingLeft();
        }else{
            return mRecyclerView.getPaddingTop();
        }
    }
    @Override
    public int getEndCoordInScrollDirection(){
        if(mRecyclerView!=null && mAdaptiveLayoutManager!=null){
            int mode,range;
            if(mScrollDirection==LinearLayoutManager.HORIZONTAL){
                mode=mAdaptiveLayoutManager.getWidthMode();
                range=mRecyclerView.getMeasuredWidth() - mRecyclerView.getPaddingRight();
            }else{
                mode=mAdaptiveLayoutManager.getHeightMode();
                range=mRecyclerView.getMeasuredHeight() - mRecyclerView.getPaddingBottom();
            }
            // A zero or negative range under a mode other than EXACTLY falls back to MAX_LENGTH.
            if(range <= 0 && mode!=View.MeasureSpec.EXACTLY){
                range=MAX_LENGTH;
            }
            return range;
        }
        return 0;
    }
    @Override
    public void setOrientation(int orientation){
        // Affects sections created after this call, since the direction is passed into their
        // constructors.
        mScrollDirection=orientation;
    }
    @Override
    public void setScrollDirectionLengthCalculator(IScrollDirectionLengthCalculator calculator){
        mLengthCalculator=calculator;
    }
    @Override
    public void onAttachedToWindow(RecyclerView view){
        mRecyclerView=view;
        // The cast throws ClassCastException if the RecyclerView uses a different layout manager.
        mAdaptiveLayoutManager=(AdaptiveLayoutManager) view.getLayoutManager();
    }
    @Override
    public void onDetachWindow(RecyclerView view){
        // Cached sections are kept; with both references null, lengths and coordinates are 0 and
        // cell layout returns empty rects.
        mRecyclerView=null;
        mAdaptiveLayoutManager=null;
    }

    @Override
    public void invalidateLayoutAssignments(){
        if(AdaptiveLayoutManager.DEBUG){
            Log.i(TAG, "invalidateLayoutAssignments");
        }
        // Every section is rebuilt from the lookup the next time its index is requested.
        mSections.clear();
    }
    /**
     * 数据变化时，移除结束位置不早于 invalidateAtPosition 的 section 布局，使其重新布局
     */
    @Override
    public void invalidateLayoutAssignments(int invalidateAtPosition){
        if(AdaptiveLayoutManager.DEBUG){
            Log.i(TAG, "invalidateLayoutAssignments " + invalidateAtPosition);
        }
        final int itemCount=getItemCount();
        // A zero count, which also results when detached or before a state is stored, drops every
        // cached section.
        if(itemCount==0){
            mSections.clear();
            return;
        }
        // Holds the number of cached sections, not a position.
        int nowLastPosition=mSections.size();
        //位置超出数据范围时只移除最后一个section
        if(invalidateAtPosition>=itemCount && nowLastPosition>0){
            // SparseArray keeps keys sorted, so this removes the cached section with the highest
            // index.
            mSections.removeAt(nowLastPosition-1);
        }else{
            //mark all layouts from invalidateAtPosition to be dirty
            for(int i=nowLastPosition-1;i>=0;i--){
                SectionLayout<?> sectionLayout=mSections.valueAt(i);
                int endPosition=sectionLayout.getEndPosition();
                if(endPosition>=invalidateAtPosition){
                    mSections.removeAt(i);
                }
            }
        }
    }
    @Override
    public int getInvalidPosition(){
        // Sections are scanned in ascending index order, so the first invalid position reported by
        // the lowest-indexed cached section wins.
        for(int i=0;i<mSections.size();i++){
            int invalidPos = mSections.valueAt(i).getInvalidPosition();
            if(invalidPos!=RecyclerView.NO_POSITION){
                return invalidPos;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    // Debug Method
    public void printDebugLayout(){
        // Logs each cached section's own debug output, then the decorated bounds and adapter
        // position of every attached child.
        int count=mSections.size();
        int i=0;
        while(i < count){
            SectionLayout<?> valueAt=mSections.valueAt(i);
            valueAt.printDebugInfo();
            ++i;
        }
        Log.d(TAG, "view rect:{");
        if(mRecyclerView!=null && mAdaptiveLayoutManager!=null){
            for(i=0; i < mRecyclerView.getChildCount(); ++i){
                View childAt=mRecyclerView.getChildAt(i);
                Log.d(TAG, "\t\tp:" + String.format("%3d", mAdaptiveLayoutManager.getPosition(childAt)) + "," + LayoutUtils.rectInfoStr(new Rect(
                        mAdaptiveLayoutManager.getDecoratedLeft(childAt), mAdaptiveLayoutManager.getDecoratedTop(childAt),
                        mAdaptiveLayoutManager.getDecoratedRight(childAt), mAdaptiveLayoutManager.getDecoratedBottom(childAt))));
            }
        }
        Log.d(TAG, "}");
    }

    @Nullable
    private SectionLayout<?> sectionAtAbsPosition(int absPosition){
        // The lookup maps the position to a section index; the section is then fetched or built
        // from the cache.
        return sectionAtSectionIndex(mAdaptiveLayoutLookup.sectionIndexAtPosition(mAdaptiveLayoutManager, absPosition));
    }
    // section at section index
    private SectionLayout<?> sectionAtSectionIndex(int sectionIndex){
        // A cached section is reused; otherwise one is built from the lookup's section info, inset
        // and layout class, then cached.
        SectionLayout<?> sectionLayout=mSections.get(sectionIndex);
        if(null == sectionLayout){
            SectionInfo adapterInfo=mAdaptiveLayoutLookup.sectionInfoAtSectionIndex(mAdaptiveLayoutManager, sectionIndex);
            int startPosition=adapterInfo.getStartPosition();
            int endPosition=adapterInfo.getEndPosition();
            // Empty sections are not cached, so the lookup is asked again on every request for
            // that index.
            if(startPosition > endPosition){
                if(AdaptiveLayoutManager.DEBUG){
                    Log.d(TAG, "section is empty");
                }
                return null;
            }
            Rect inset=mAdaptiveLayoutLookup.insetForSectionAtIndex(mAdaptiveLayoutManager, sectionIndex);
            Pair<?, ?> pair=mAdaptiveLayoutLookup.sectionLayoutClassAtSectionIndex(mAdaptiveLayoutManager, sectionIndex);
            ISectionLayoutLookup layoutLookup=(ISectionLayoutLookup) pair.first;
            Class<?> sectionLayoutType=(Class<?>) pair.second;
            Class<?> clazzInterface=null;
            // Only interfaces declared directly by the lookup's class are scanned, and the first
            // one that extends ISectionLayoutLookup is used as the constructor's third parameter
            // type, since getConstructor matches declared parameter types exactly.
            Class<?>[] interfaces=layoutLookup.getClass().getInterfaces();
            if(null != interfaces){
                for(int i=0, len=interfaces.length; i < len; i++){
                    if(ISectionLayoutLookup.class.isAssignableFrom(interfaces[i])){
                        clazzInterface=interfaces[i];
                        break;
                    }
                }
            }
            try{
                // The section class must expose a public constructor with exactly this parameter
                // list.
                Constructor<?> constructor=sectionLayoutType.getConstructor(SectionInfo.class, Rect.class, clazzInterface, int.class, IScrollDirectionLengthCalculator.class);
                sectionLayout=(SectionLayout<?>) constructor.newInstance(adapterInfo, inset, layoutLookup, mScrollDirection, mLengthCalculator);
                // Creating a section of this type switches on deferred-operation handling in the
                // layout manager.
                if(sectionLayout instanceof VNFlowDynamicSectionLayout){
                    if(null != mAdaptiveLayoutManager){
                        mAdaptiveLayoutManager.setHandleDeferredOperations(true);
                    }
                }
                mSections.put(sectionIndex, sectionLayout);
            }catch(NoSuchMethodException e){
                e.printStackTrace();
            }catch(IllegalAccessException e){
                e.printStackTrace();
            }catch(InstantiationException e){
                e.printStackTrace();
            }catch(InvocationTargetException e){
                e.printStackTrace();
            }
        }
        return sectionLayout;
    }

    /**
     * Returns the absolute origin of the section holding absPosition, given the absolute point of
     * the cell at baseAbsPosition. The base cell's relative frame is first removed, then whole
     * section lengths are added or subtracted. For example, a base cell at y 100 with relative top
     * 40 gives origin 60; a target two sections later, over heights 300 and 200, gives 560.
     */
    private Point relToAbs(int absPosition, int baseAbsPosition, @NonNull Point baseAbsPoint, int layoutMode){
        SectionLayout<?> targetSection=sectionAtAbsPosition(absPosition);
        SectionLayout<?> baseSection=sectionAtAbsPosition(baseAbsPosition);
        Rect anchorRelRect=getCellRect(baseSection, baseAbsPoint, baseAbsPosition, layoutMode);
        //起点换算为 base section 的起点
        Point startBaseSectionPoint=new Point(baseAbsPoint.x - anchorRelRect.left, baseAbsPoint.y - anchorRelRect.top);

        if(baseSection.getSectionIndex()==targetSection.getSectionIndex()){//在同一个section内
            return startBaseSectionPoint;
        }else if(baseSection.getSectionIndex() > targetSection.getSectionIndex()){
            //如果在之前的section
            for(int i=baseSection.getSectionIndex() - 1; i >= targetSection.getSectionIndex(); i--){
                SectionLayout<?> section=sectionAtSectionIndex(i);
                if(section!=null){
                    if(mScrollDirection==LinearLayoutManager.HORIZONTAL){
                        startBaseSectionPoint.x-=section.getWidth();
                    }else{
                        startBaseSectionPoint.y-=section.getHeight();
                    }
                }
            }
        }else{
            //如果在之后的section
            for(int i=baseSection.getSectionIndex(); i < targetSection.getSectionIndex(); i++){
                // Null sections are skipped and add no length.
                SectionLayout<?> section=sectionAtSectionIndex(i);
                if(section!=null){
                    if(mScrollDirection==LinearLayoutManager.HORIZONTAL){
                        startBaseSectionPoint.x+=section.getWidth();
                    }else{
                        startBaseSectionPoint.y+=section.getHeight();
                    }
                }
            }
        }
        return startBaseSectionPoint;
    }
    private Rect getCellRect(SectionLayout<?> baseSection, @NonNull Point baseSectionPoint, int position, int layoutMode){
        // The frame is read from the given section's cache; on a miss, layoutCellAtPosition looks
        // up the section that owns the position itself.
        Rect tmpRelRect=baseSection.getCachedRelItemFrameAtAbsPosition(position);
        if(tmpRelRect==null){
            tmpRelRect=layoutCellAtPosition(position, layoutMode,
                    LayoutUtils.offsetInOrientation(baseSectionPoint, mScrollDirection), 0);
        }
        if(null == tmpRelRect){
            throw new NullPointerException("getCellRect is null, position=" + position + ", sectionIndex=" + baseSection.getSectionIndex());
        }
        return tmpRelRect;
    }
}

/*
 * Base for laying out one section of items around an implementation object of type T. It keeps the
 * section's info (absolute start and end positions), its insets and its bounds. From these it
 * derives sizes: width and height add the insets to the bounds, and the scroll-direction length
 * picks one of them. Absolute positions are mapped to section-relative ones, with INVALID_POSITION
 * outside the section. Subclasses supply cell layout, cached frames, item counts and the finished
 * and stable checks.
 */
package com.tencent.qqlive.recycler.layout.impl;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.tencent.qqlive.recycler.layout.IScrollDirectionLengthCalculator;
import com.tencent.qqlive.recycler.layout.data.SectionInfo;

public abstract class SectionLayout<T> {
   public static final int INVALID_POSITION = -1;
    public final IScrollDirectionLengthCalculator mLengthCalculator;
    @NonNull
    public final SectionInfo mSectionInfo;
    //上下左右的缩进
    @NonNull
    public final Rect mInset;

    /**
     * 内部实现的布局对象
     */
    @NonNull
    public final T mSectionLayout;
    public final int mScrollDirection;
    public final int mFixedDirection;
    /**
     * Not assigned by the constructor, so it must be set before getWidth, getHeight or
     * getLengthInScrollDirection is called.
     */
    public @NonNull Rect mBounds;

    public SectionLayout(@NonNull SectionInfo sectionInfo, @NonNull Rect inset, T sectionLayout, int scrollDirection, IScrollDirectionLengthCalculator lengthCalculator) {
        mLengthCalculator = lengthCalculator;
        mSectionInfo = sectionInfo;
        mInset = inset;
        mSectionLayout = sectionLayout;
        mScrollDirection = scrollDirection;
        // 0 为横向滚动，固定方向取另一方向
        mFixedDirection = (scrollDirection == 0 ? 1 : 0);
    }

    public abstract void findCellOnShow(Point point, int expectScrollOffsetY, int offset, SparseArray<Rect> centerRectArray, SparseIntArray positionX, boolean flag, int scrollDirection);

    /**
     * 布局子item
     *
     * @param position 子item绝对位置
     * @param width    子item计算宽度
     * @param height   子item计算高度
     * @param xoffset  子item布局的水平位置
     * @param yoffset  子item布局的垂直位置
     * @return 计算完成后，返回子item的测量矩形区域。
     */
    public abstract Rect layoutCellAtPosition(int position, int width, int height, int xoffset, int yoffset);

    public abstract Rect getCachedRelItemFrameAtAbsPosition(int absPosition);

    /**
     * 获取Cache范围的Item数量
     *
     * @return
     */
    public abstract int getCachedItemCount();

    /**
     * 是否已经完成Section布局。
     *
     * @return
     */
    public abstract boolean isFinishLayout();

    /**
     * 返回该SectionLayout是否是一个稳定布局。
     *
     * @return
     */
    public abstract boolean isStableLayout();

    public int getInvalidPosition() {
        return INVALID_POSITION;
    }

    /**
     * 获取内部起始id。
     *
     * @return
     */
    public int getStartPosition() {
        return mSectionInfo.getStartPosition();
    }

    /**
     * 获取内部结束id。
     *
     * @return
     */
    public int getEndPosition() {
        return mSectionInfo.getEndPosition();
    }

    /**
     * 获取SectionIndex。
     *
     * @return
     */
    public int getSectionIndex() {
        return mSectionInfo.getIndex();
    }

    public int getWidth() {
        // For example, left and right insets of 8 with a bounds width of 300 give 316.
        return mInset.left + mBounds.width() + mInset.right;
    }

    public int getHeight() {
        return mInset.top + mBounds.height() + mInset.bottom;
    }

    public int getLengthInScrollDirection() {
        // Direction 0 yields the same value as getWidth(); any other value yields the same as
        // getHeight().
        return (mScrollDirection == 0 ? mInset.left + mBounds.width() + mInset.right :
                mInset.top + mBounds.height() + mInset.bottom);
    }

    /**
     * 判断绝对位置是否在本section范围中。
     *
     * @param position
     * @return
     */
    public boolean isValidAbsPosition(int position) {
        // Both ends are inclusive, so start 10 and end 19 cover 10 items.
        return position >= mSectionInfo.getStartPosition() && position <= mSectionInfo.getEndPosition();
    }

    /**
     * 将绝对位置转换为相对位置。
     *
     * @param position
     * @return
     */
    public int relPositionForAbsPosition(int position) {
        if (!isValidAbsPosition(position)) {
            return INVALID_POSITION;
        } else {
            // With start 10, position 13 maps to 3, while position 20 (outside an end of 19)
            // returns INVALID_POSITION.
            return position - mSectionInfo.getStartPosition();
        }
    }

    public void printDebugInfo() {
    }

    /**
     * Mutable holder pairing a position with its start and end coordinates.
     */
    public static class CoordsCache {
        public int position;
        public int startCoord;
        public int endCoord;
    }
}

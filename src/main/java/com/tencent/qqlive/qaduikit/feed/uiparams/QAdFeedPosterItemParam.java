/*
 * Describes a grid of poster cards: card width, height and corner radius, cards per row, and
 * horizontal and vertical spacing. It is plain storage. The per-row count starts at DEF_ITEM_CLOS
 * and every other field at 0. No size is computed from the count or the ratio here, so callers
 * must set width and height themselves.
 */
package com.tencent.qqlive.qaduikit.feed.uiparams;

public class QAdFeedPosterItemParam {
    /**
     * The number of cards per row that a new instance reports until setItemClos is called.
     */
    private static final int DEF_ITEM_CLOS = 3;
    private static final float DEF_ITEM_RATIO = 1.4933f; // 海报默认宽高比

    private int mItemWidth; // itemView 宽
    private int mItemHeight; // itemView 高
    private int mItemRadius; // 海报卡片本身的圆角
    private int mItemClosCount = DEF_ITEM_CLOS; // 每行数量
    private int mSpaceHorizontal; // 横向排列的间距
    private int mSpaceVertical; // 竖向排列的间距

    public int getItemClosCount() {
        return mItemClosCount;
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    public int getItemRadius() {
        return mItemRadius;
    }

    public int getItemWidth() {
        return mItemWidth;
    }

    public int getSpaceHorizontal() {
        return mSpaceHorizontal;
    }

    public int getSpaceVertical() {
        return mSpaceVertical;
    }

    /**
     * Pairs with getItemClosCount despite the different name. Any int is stored, so 0 or a
     * negative value passes straight through to the getter.
     */
    public void setItemClos(int clos) {
        this.mItemClosCount = clos;
    }

    public void setItemHeight(int mItemHeight) {
        this.mItemHeight = mItemHeight;
    }

    public void setItemRadius(int mItemRadius) {
        this.mItemRadius = mItemRadius;
    }

    /**
     * Width and height are independent, and setting one does not derive the other from any ratio.
     */
    public void setItemWidth(int mItemWidth) {
        this.mItemWidth = mItemWidth;
    }

    public void setSpaceHorizontal(int mSpaceHorizontal) {
        this.mSpaceHorizontal = mSpaceHorizontal;
    }

    public void setSpaceVertical(int mSpaceVertical) {
        this.mSpaceVertical = mSpaceVertical;
    }

}

/*
 * Three-picture sport card layout whose poster spans the container minus 32dp, with a height of
 * 21.93% of the container width. It also supplies grid metrics for three equal columns that share
 * two 3dp horizontal gaps, with no vertical gap and 4dp rounded corners. The bottom style is 0 for
 * size type 0, otherwise 17.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 样式ithreepic.
 */
public class SportCardThreePicFeedUIInfo extends CommonFeedUIInfo implements IFeedItemUIInfo {

    /**
     * item横向间距.
     */
    private static final int ITEM_SPACE_HORIZONTAL = QAdUIUtils.dip2px(3f);
    /**
     * 海报比例
     */
    private static final float POSTER_RATIO = 0.2193f;
    /**
     * item圆角
     */
    private static final int ITEM_RADIUS = QAdUIUtils.dip2px(4f);
    /**
     * item列数.
     */
    private static final int COLS = 3;


    @Override
    public int getPosterWidth(int uiSizeType, int containerWidth) {
        return containerWidth - QAdUIUtils.dip2px(32);
    }

    @Override
    public int getBottomUIStyle(int uiSizeType) {
        if (uiSizeType == 0) {
            return 0;
        } else {
            return 17;
        }
    }

    @Override
    public int getPosterHeight(int uiSizeType, int containerWidth) {
        // Truncates, so 1000 gives 219.
        return (int) (containerWidth * POSTER_RATIO);
    }

    @Override
    public int getItemColsCount() {
        return COLS;
    }

    @Override
    public int getSpaceHorizontal() {
        return ITEM_SPACE_HORIZONTAL;
    }

    @Override
    public int getSpaceVertical() {
        return 0;
    }

    @Override
    public int getItemWidth(int containerWidth) {
        // Two gaps are removed for three columns and the remainder is dropped, so with 6px gaps a
        // 1000px container gives 988 divided by 3, which is 329.
        return (containerWidth - 2*ITEM_SPACE_HORIZONTAL) / COLS;
    }

    @Override
    public int getItemHeight(int containerHeight) {
        // Each item fills the whole container height, since the grid has a single row and no
        // vertical spacing.
        return containerHeight;
    }

    @Override
    public int getItemRadius() {
        return ITEM_RADIUS;
    }

}

/*
 * Contract for sizing one item in a grid of feed items: its size for each feed type, its corner
 * radius, the column count and the gaps between items.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

public interface IFeedItemUIInfo {

    /**
     * 整个Item的高度
     */
    int getItemHeight(int feedType);

    int getItemWidth(int feedType);

    /**
     * item的圆角
     */
    int getItemRadius();

    int getItemColsCount();

    /**
     * 横向间距
     */
    int getSpaceHorizontal();

    /**
     * 垂直间距
     */
    int getSpaceVertical();
}

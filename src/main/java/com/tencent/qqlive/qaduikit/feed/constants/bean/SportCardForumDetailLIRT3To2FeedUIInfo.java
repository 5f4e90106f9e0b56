/*
 * Sizes the left-image sport card. The poster width is two thirds of the available width, the
 * poster height is two thirds of the container width, and the bottom style is always 27. For
 * example, 1080 gives 720 for each.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * 体育垂类卡片样式，图片控件比例为3:2，左图右文
 */
public class SportCardForumDetailLIRT3To2FeedUIInfo extends SportCardForumDetailLIRTNormal60FeedUIInfo{
    @Override
    public int getPosterWidth(int width, int currNeedMaxWidth) {
        return currNeedMaxWidth*2/3;
    }

    @Override
    public int getPosterHeight(int height, int containerWidth) {
        return  2*containerWidth / 3;
    }

    @Override
    public int getBottomUIStyle(int uiStyle) {
        return 27;
    }
}

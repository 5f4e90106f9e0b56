/*
 * Keeps bottom style 27 from the 60% variant but widens the poster to 70% of the container width,
 * so 1000 gives 700.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

public class SportCardForumDetailLIRTNormal70FeedUIInfo extends SportCardForumDetailLIRTNormal60FeedUIInfo{
    @Override
    public int getBottomUIStyle(int uiSizeType) {
        return 27;
    }

    @Override
    public int getPosterWidth(int uiSizeType, int containerWidth) {
        return (int) (containerWidth * 0.7F);
    }

}

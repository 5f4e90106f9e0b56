package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * 小样式使用public int getPosterHeight(int size, int pageWidth)
 * 其他提供的都跟CommunityFeedUIInfo一样
 */
public class CommunityFeedUISmallInfo extends CommunityFeedUIInfo {

    /**
     * Poster height is 2:7 of the page width, so 700 gives 200. A forced ratio still overrides it.
     */
    @Override
    public int getPosterHeight(int size, int pageWidth) {
        return pageWidth * 2 / 7;
    }


}

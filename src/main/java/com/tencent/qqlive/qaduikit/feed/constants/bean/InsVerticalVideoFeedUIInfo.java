/*
 * Ins layout with a tall 3:4 poster whose height is 4/3 of pageWidth; 1080 gives 1440.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * 视频 竖版
 */
public class InsVerticalVideoFeedUIInfo extends InsStyleFeedUIInfo {

    @Override
    public int getPosterHeight(int size, int pageWidth) {
        return pageWidth * 4 / 3;
    }
}

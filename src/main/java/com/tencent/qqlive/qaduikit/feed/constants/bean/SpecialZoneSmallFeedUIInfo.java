/*
 * Special-zone card in small-image mode: the same as its parent, but with the poster height set to
 * containerWidth * 2 / 7.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * 专区卡片样式小图模式
 */
public class SpecialZoneSmallFeedUIInfo extends SpecialZoneStyleFeedUIInfo {

    @Override
    public int getPosterHeight(int height, int containerWidth) {
        return containerWidth * 2 / 7;
    }
}

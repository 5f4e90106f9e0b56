/*
 * The poster height is fixed at 16:9 of pageWidth, replacing the SmallBrandFeedUIInfo value; for
 * example, 1280 gives 720.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * detail页模样单图数据
 */
public class DetailBigImageFeedUIInfo extends SmallBrandFeedUIInfo {

    @Override
    public int getPosterHeight(int size, int pageWidth) {
        return pageWidth * 9 / 16;
    }
}

/*
 * Ins layout with a short poster of 2/7 of pageWidth; for example, 1050 gives 300.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

public class InsSmallImageFeedUIInfo extends InsStyleFeedUIInfo {

    @Override
    public int getPosterHeight(int size, int pageWidth) {
        return pageWidth * 2 / 7;
    }
}

/*
 * Top-title variant of the 60% right-title layout, reporting bottom style 24 and a poster 70% of
 * pageWidth; 1000 gives 700.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

public class OutRollBigPosterPercentSeventyTopTitleFeedUIInfo extends OutRollBigPosterPercentSixtyRightTitleFeedUIInfo {

    @Override
    public int getBottomUIStyle(int feedStyle) {
        return 24;
    }

    @Override
    public int getPosterWidth(int size, int pageWidth) {
        return (int) (pageWidth * 0.7f);
    }
}

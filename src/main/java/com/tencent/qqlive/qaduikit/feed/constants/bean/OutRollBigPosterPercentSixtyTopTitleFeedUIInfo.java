/*
 * Top-title variant of the 60% right-title layout in which only the bottom style changes, to 23;
 * the width override repeats the parent's 60%.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

public class OutRollBigPosterPercentSixtyTopTitleFeedUIInfo extends OutRollBigPosterPercentSixtyRightTitleFeedUIInfo {

    @Override
    public int getBottomUIStyle(int feedStyle) {
        return 23;
    }

    @Override
    public int getPosterWidth(int size, int pageWidth) {
        return (int) (pageWidth * 0.6f);
    }
}

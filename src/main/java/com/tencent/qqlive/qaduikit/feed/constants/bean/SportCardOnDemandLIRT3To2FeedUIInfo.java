/*
 * On-demand variant of the LIRT 3:2 forum-detail layout whose poster takes 63.82% of the width
 * left after 12dp side margins, whose height follows the full container width and whose bottom
 * style is 35.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 赛事赛程点播feed流的uiInfo.
 */
public class SportCardOnDemandLIRT3To2FeedUIInfo extends SportCardForumDetailLIRT3To2FeedUIInfo {

    private int marginLeftRight = QAdUIUtils.dip2px(12);

    @Override
    public int getPosterWidth(int uiSizeType, int containerWidth) {
        // The margins are subtracted before scaling, so if they total 48px a 1000px container
        // gives 952 times 0.6382, truncated to 607.
        return (int) ((containerWidth - 2 * marginLeftRight) * 0.6382);
    }

    @Override
    public int getPosterHeight(int uiSizeType, int containerWidth) {
        // Height ignores the margins, so 1000 gives 661.
        return  (int) (containerWidth * 0.661);
    }


    @Override
    public int getBottomUIStyle(int uiSizeType) {
        return 35;
    }
}

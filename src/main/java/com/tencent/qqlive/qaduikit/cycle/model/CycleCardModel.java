/*
 * Holds the feed ad info together with the cycling card poster data for use as one feed item, both
 * references fixed once in the constructor.
 */
package com.tencent.qqlive.qaduikit.cycle.model;

import com.tencent.qqlive.protocol.pb.AdFeedCycleCardPoster;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qaduikit.feed.model.IQAdItem;

public class CycleCardModel implements IQAdItem {
    public final AdFeedInfo mAdFeedInfo;
    /**
     * 轮播卡片数据
     */
    public final AdFeedCycleCardPoster mPoster;

    public CycleCardModel(AdFeedInfo adFeedInfo, AdFeedCycleCardPoster poster) {
        mAdFeedInfo = adFeedInfo;
        mPoster = poster;
    }
}

/*
 * Wraps one poster item of a cycling ad card as a feed item and reports its item type, falling
 * back to the unknown type when no item info was given.
 */
package com.tencent.qqlive.qaduikit.cycle.model;

import com.tencent.qqlive.protocol.pb.AdFeedCycleCardPosterItemInfo;
import com.tencent.qqlive.protocol.pb.FeedAdCycleCardItemType;
import com.tencent.qqlive.qaduikit.feed.model.IQAdItem;

public class CycleCardItemModel implements IQAdItem {
    public AdFeedCycleCardPosterItemInfo mItemInfo;

    public CycleCardItemModel(AdFeedCycleCardPosterItemInfo itemInfo) {
        mItemInfo = itemInfo;
    }

    public FeedAdCycleCardItemType getType() {
        if (mItemInfo == null) {
            return FeedAdCycleCardItemType.AD_CYCLE_CARD_ITEM_TYPE_UNKNOWN;
        }
        return mItemInfo.type;
    }
}

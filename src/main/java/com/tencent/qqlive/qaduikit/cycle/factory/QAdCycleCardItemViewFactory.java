package com.tencent.qqlive.qaduikit.cycle.factory;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.FeedAdCycleCardItemType;
import com.tencent.qqlive.qaduikit.cycle.ICycleCardItemView;
import com.tencent.qqlive.qaduikit.cycle.view.ImageCycleCardItemView;
import com.tencent.qqlive.qaduikit.cycle.view.VideoCycleCardItemView;

/**
 * Creates the card view of a cycle card item for its FeedAdCycleCardItemType value: a video card
 * for video items, an image card for every other type.
 */
public class QAdCycleCardItemViewFactory {

    public static ICycleCardItemView createItemView(Context context, int viewType) {
        if (viewType == FeedAdCycleCardItemType.AD_CYCLE_CARD_ITEM_TYPE_VIDEO.getValue()) {
            return new VideoCycleCardItemView(context);
        }
        return new ImageCycleCardItemView(context);
    }
}

/*
 * Wraps one ONAGameOrderItem record as an adapter model. Its createItem builds the GameOrderItem
 * card for it.
 */
package com.tencent.videolite.android.business.videodetail.feed.model;

import com.tencent.videolite.android.business.videodetail.feed.cards.GameOrderItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONAGameOrderItem;

public class GameOrderModel extends SimpleModel<ONAGameOrderItem> {

    public GameOrderModel(ONAGameOrderItem data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        // Builds a new item on each call, bound to this model rather than the raw record.
        return new GameOrderItem(this);
    }
}

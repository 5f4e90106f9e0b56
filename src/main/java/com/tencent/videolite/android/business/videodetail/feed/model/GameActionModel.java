/*
 * Wraps one ONAGameActionItem record as an adapter model. Its createItem builds the GameActionItem
 * card for it.
 */
package com.tencent.videolite.android.business.videodetail.feed.model;

import com.tencent.videolite.android.business.videodetail.feed.cards.GameActionItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONAGameActionItem;

public class GameActionModel extends SimpleModel<ONAGameActionItem> {

    public GameActionModel(ONAGameActionItem data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        // Builds a new item on each call and binds it to this model rather than to the raw record.
        return new GameActionItem(this);
    }
}

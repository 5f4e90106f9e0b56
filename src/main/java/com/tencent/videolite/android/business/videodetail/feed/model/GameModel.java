/*
 * Wraps one ONAGameItem record as an adapter model. Its createItem builds the GameItem card for
 * it.
 */
package com.tencent.videolite.android.business.videodetail.feed.model;

import com.tencent.videolite.android.business.videodetail.feed.cards.GameItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONAGameItem;

public class GameModel extends SimpleModel<ONAGameItem> {

    public GameModel(ONAGameItem data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        // Builds a new item per call and passes it this model, not the bare record.
        return new GameItem(this);
    }
}

/*
 * Wraps one ONAGameListItem record as an adapter model. Its createItem builds the GameListItem
 * card for it.
 */
package com.tencent.videolite.android.business.videodetail.feed.model;

import com.tencent.videolite.android.business.videodetail.feed.cards.GameListItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONAGameListItem;

public class GameListModel extends SimpleModel<ONAGameListItem> {

    public GameListModel(ONAGameListItem data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        // Builds a new item per call, bound to this model rather than to the raw record.
        return new GameListItem(this);
    }
}

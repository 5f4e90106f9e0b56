/*
 * Wraps one ONADetailsCoverList record as an adapter model. Its createItem builds the
 * DetailsCoverListItem card that renders the record.
 */
package com.tencent.videolite.android.business.videodetail.feed.model;

import com.tencent.videolite.android.business.videodetail.feed.cards.DetailsCoverListItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsCoverList;

/**
 * 封面大图数据类型
 */
public class DetailsCoverListModel extends SimpleModel<ONADetailsCoverList> {

    public DetailsCoverListModel(ONADetailsCoverList data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        // Each call builds a new item, and the item is handed this model rather than the bare
        // record.
        return new DetailsCoverListItem(this);
    }
}

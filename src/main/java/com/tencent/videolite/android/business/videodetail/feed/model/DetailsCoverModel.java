/*
 * Wraps one CoverData record as an adapter model whose createItem builds the DetailsCoverItem card
 * that shows it.
 */
package com.tencent.videolite.android.business.videodetail.feed.model;

import com.tencent.videolite.android.business.videodetail.feed.cards.DetailsCoverItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.CoverData;

/**
 * 封面大图数据类型
 */
public class DetailsCoverModel extends SimpleModel<CoverData> {

    public DetailsCoverModel(CoverData data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        // A fresh item is built per call, bound to this model so it can reach the wrapped record.
        return new DetailsCoverItem(this);
    }
}

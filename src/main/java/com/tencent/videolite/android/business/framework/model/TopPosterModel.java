/*
 * Wraps one ONATopPosterItem so the list can build a TopPosterItem for it; createItem returns a
 * new item bound to this model on each call.
 */
package com.tencent.videolite.android.business.framework.model;

import com.tencent.videolite.android.business.framework.model.item.TopPosterItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONATopPosterItem;

public class TopPosterModel extends SimpleModel<ONATopPosterItem> {

    public TopPosterModel(ONATopPosterItem originData) {
        super(originData);
    }

    @Override
    public SimpleItem createItem() {
        return new TopPosterItem(this);
    }
}

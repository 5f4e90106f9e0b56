/*
 * Wraps one ONARankItem so the list can build a SearchRankItem for it; createItem returns a new
 * item bound to this model on each call.
 */
package com.tencent.videolite.android.business.framework.model;

import com.tencent.videolite.android.business.framework.model.item.SearchRankItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONARankItem;

public class SearchRankModel extends SimpleModel<ONARankItem> {

    public SearchRankModel(ONARankItem originData) {
        super(originData);
    }

    @Override
    public SimpleItem createItem() {
        return new SearchRankItem(this);
    }
}

/*
 * Carries one CollectionUiInfo as list-row data and supplies CollectionHoriAdapter as the item
 * that renders it.
 */
package com.tencent.videolite.android.data.model;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.data.model.adapter.CollectionHoriAdapter;
import com.tencent.videolite.android.datamodel.litejce.CollectionUiInfo;

public class CollectionHoriModel extends SimpleModel<CollectionUiInfo> {

    public CollectionHoriModel(CollectionUiInfo data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        // Each call builds a new adapter that holds this model rather than returning a shared one.
        return new CollectionHoriAdapter(this);
    }
}

/*
 * Carries an Integer as list-row data and supplies CollectionHoriCountAdapter as the item that
 * renders it.
 */
package com.tencent.videolite.android.data.model;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.data.model.adapter.CollectionHoriCountAdapter;

public class CollectionHoriCountModel extends SimpleModel<Integer> {

    public CollectionHoriCountModel(Integer data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        // Each call builds a new adapter that holds this model, so items are not shared between
        // calls.
        return new CollectionHoriCountAdapter(this);
    }
}

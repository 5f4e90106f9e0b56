/*
 * Carries an untyped List as list-row data and supplies CollectionHoriListAdapter as the item that
 * renders it.
 */
package com.tencent.videolite.android.data.model;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.data.model.adapter.CollectionHoriListAdapter;

import java.util.List;

public class CollectionHoriListModel extends SimpleModel<List> {

    public CollectionHoriListModel(List data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        // Each call builds a new adapter that holds this model; the List's element types are left
        // to the caller.
        return new CollectionHoriListAdapter(this);
    }
}

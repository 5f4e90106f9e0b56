/*
 * Carries an untyped List as row data for the watch-record list and supplies WatchRecordListItem
 * to render it.
 */
package com.tencent.videolite.android.data.model;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.data.model.adapter.WatchRecordListItem;

import java.util.List;

public class WatchRecordHoriListModel extends SimpleModel<List> {

    public WatchRecordHoriListModel(List data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        // Each call builds a new item that holds this model.
        return new WatchRecordListItem(this);
    }
}

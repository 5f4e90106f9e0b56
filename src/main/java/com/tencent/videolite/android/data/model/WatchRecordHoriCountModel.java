/*
 * Carries an Integer as row data for the watch-record list and supplies WatchRecordCountItem to
 * render it.
 */
package com.tencent.videolite.android.data.model;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.data.model.adapter.WatchRecordCountItem;

public class WatchRecordHoriCountModel extends SimpleModel<Integer> {

    public WatchRecordHoriCountModel(Integer data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        // Each call builds a new item that holds this model.
        return new WatchRecordCountItem(this);
    }
}

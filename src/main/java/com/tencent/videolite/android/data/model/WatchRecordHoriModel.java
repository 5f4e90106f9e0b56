/*
 * Carries one WatchRecordUiData as row data for the watch-record list and supplies
 * WatchRecordPosterItem to render it as a poster.
 */
package com.tencent.videolite.android.data.model;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.data.model.adapter.WatchRecordPosterItem;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordUiData;

public class WatchRecordHoriModel extends SimpleModel<WatchRecordUiData> {

    public WatchRecordHoriModel(WatchRecordUiData data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        // Each call builds a new item that holds this model rather than returning a shared one.
        return new WatchRecordPosterItem(this);
    }
}

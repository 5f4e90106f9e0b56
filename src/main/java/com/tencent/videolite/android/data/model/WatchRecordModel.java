/*
 * Wraps one WatchRecordUiData for the list adapter. When asked for an item, it returns a new
 * WatchRecordItem bound to this model.
 */
package com.tencent.videolite.android.data.model;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.data.model.item.WatchRecordItem;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordUiData;

public class WatchRecordModel extends SimpleModel<WatchRecordUiData> {

    public static final int SHOW_LOCATION_WATCH_CONTINUE = 1;//观看历史图标及文案替换

    public WatchRecordModel(WatchRecordUiData modelData) {
        super(modelData);
    }

    @Override
    public SimpleItem createItem() {
        // Each call builds a fresh item that shares this model's data.
        return new WatchRecordItem(this);
    }
}

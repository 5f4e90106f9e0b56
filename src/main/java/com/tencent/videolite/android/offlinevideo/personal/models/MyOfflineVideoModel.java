/*
 * Wraps one downloaded OfflineRecord as the model's data and makes a MyOfflineVideoItemAdapter
 * cell over it through createItem; the model adds no state of its own, so the cell reads
 * everything from the record.
 */
package com.tencent.videolite.android.offlinevideo.personal.models;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.personal.adapter.MyOfflineVideoItemAdapter;

/**
 * A downloaded single video on the personal page's download row.
 */
public class MyOfflineVideoModel extends SimpleModel<OfflineRecord> {

    public MyOfflineVideoModel(OfflineRecord record) {
        super(record);
    }

    @Override
    public SimpleItem createItem() {
        return new MyOfflineVideoItemAdapter(this);
    }
}

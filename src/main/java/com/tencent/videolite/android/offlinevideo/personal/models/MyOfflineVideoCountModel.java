package com.tencent.videolite.android.offlinevideo.personal.models;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.offlinevideo.personal.adapter.OfflineVideoCountItem;

/**
 * The "n+" cell that ends the personal page's download row: the number of downloads in all.
 */
public class MyOfflineVideoCountModel extends SimpleModel<Integer> {

    public MyOfflineVideoCountModel(int count) {
        super(count);
    }

    @Override
    public SimpleItem createItem() {
        return new OfflineVideoCountItem(this);
    }
}

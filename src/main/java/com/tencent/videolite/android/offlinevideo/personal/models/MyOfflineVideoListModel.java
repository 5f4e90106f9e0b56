package com.tencent.videolite.android.offlinevideo.personal.models;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.offlinevideo.personal.adapter.MyOfflineVideoListAdapter;

import java.util.List;

/**
 * The personal page's download row: its cells' models, refilled in place when the downloads load.
 */
public class MyOfflineVideoListModel extends SimpleModel<List<SimpleModel>> {

    public MyOfflineVideoListModel(List<SimpleModel> models) {
        super(models);
    }

    @Override
    public SimpleItem createItem() {
        return new MyOfflineVideoListAdapter(this);
    }
}

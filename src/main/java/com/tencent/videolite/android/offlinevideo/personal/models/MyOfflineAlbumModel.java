/*
 * Wraps one OfflineGroup as the model's data, unchanged, and makes an OfflineAlbumItem cell over
 * it when createItem is called; it holds no other state of its own.
 */
package com.tencent.videolite.android.offlinevideo.personal.models;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.personal.adapter.OfflineAlbumItem;

/**
 * An album with downloaded videos on the personal page's download row.
 */
public class MyOfflineAlbumModel extends SimpleModel<OfflineGroup> {

    public MyOfflineAlbumModel(OfflineGroup group) {
        super(group);
    }

    @Override
    public SimpleItem createItem() {
        return new OfflineAlbumItem(this);
    }
}

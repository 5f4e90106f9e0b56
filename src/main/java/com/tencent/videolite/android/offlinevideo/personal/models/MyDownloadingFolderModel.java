package com.tencent.videolite.android.offlinevideo.personal.models;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.manage.models.CachingFolderModel;
import com.tencent.videolite.android.offlinevideo.personal.adapter.DownloadingFolderItem;

import java.util.List;

/**
 * The folder of downloads in progress on the personal page's download row. Its state and cover
 * record are the caching folder's, over the same records.
 */
public class MyDownloadingFolderModel extends SimpleModel<List<OfflineRecord>> {

    private final CachingFolderModel folder;

    public MyDownloadingFolderModel(List<OfflineRecord> records) {
        super(records);
        folder = new CachingFolderModel(records);
    }

    /** The record being downloaded, else the first one. */
    public OfflineRecord getFolderRecord() {
        return folder.getFolderRecord();
    }

    public OfflineDownloadState getFolderDownloadState() {
        return folder.getFolderDownloadState();
    }

    @Override
    public SimpleItem createItem() {
        return new DownloadingFolderItem(this);
    }
}

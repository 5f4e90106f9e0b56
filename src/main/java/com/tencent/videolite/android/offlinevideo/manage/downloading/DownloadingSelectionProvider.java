/*
 * Maps a selected list row to the OfflineRecords a batch action should act on. Only a
 * DownloadingVideoItem yields a result: a one-element list holding its model's mOriginData. Any
 * other item type, or a model without a record, yields null, so callers must handle a null return
 * rather than an empty list.
 */
package com.tencent.videolite.android.offlinevideo.manage.downloading;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.offlinevideo.batch.BatchAdapter;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.manage.downloading.item.DownloadingVideoItem;
import com.tencent.videolite.android.offlinevideo.manage.downloading.models.DownloadingVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载中删除，需要获取选中项对应的OfflineRecord
 *
 */
public class DownloadingSelectionProvider extends BatchAdapter {

    @Override
    public List<OfflineRecord> getItems(SimpleItem item) {
        if (item instanceof DownloadingVideoItem) {
            List<OfflineRecord> list = new ArrayList<>();
            DownloadingVideoModel model = ((DownloadingVideoItem) item).getModel();

            // Returns null, not an empty list, when the row carries no record.
            if (model.mOriginData == null) {
                return null;
            }

            // Each row contributes exactly one record, its own mOriginData.
            list.add(model.mOriginData);
            return list;
        }

        return null;
    }
}

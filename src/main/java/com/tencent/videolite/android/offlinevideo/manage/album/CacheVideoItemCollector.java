/*
 * Maps an adapter item to the offline records it stands for, which the batch handler uses.
 */
package com.tencent.videolite.android.offlinevideo.manage.album;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.batch.BatchAdapter;
import com.tencent.videolite.android.offlinevideo.manage.models.CacheVideoModel;

import java.util.ArrayList;
import java.util.List;

public class CacheVideoItemCollector extends BatchAdapter {

    @Override
    public List<OfflineRecord> getItems(SimpleItem item) {
        // A row with a CacheVideoModel gives a one-element list holding its record. The same row
        // without a record gives an empty list. Any other model, such as the "more videos" row,
        // gives null.
        SimpleModel data = (SimpleModel) item.getModel();
        List<OfflineRecord> results = new ArrayList<>(1);
        if (data instanceof CacheVideoModel) {
            CacheVideoModel model = (CacheVideoModel) data;
            if (model.mOriginData == null) {
                return results;
            }
            results.add(model.mOriginData);
        } else {
            return null;
        }
        return results;
    }
}

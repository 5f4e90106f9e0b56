/*
 * Converts one selected list item into the offline records it stands for; BatchActionHandler calls
 * it for each item and joins the results.
 */
package com.tencent.videolite.android.offlinevideo.batch;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;

import java.util.List;

public abstract class BatchAdapter {

    /**
     * 获取一个item对应的离线数据。
     *
     * @param simpleItem 一个item的数据。
     * @return 离线数据列表
     */
    public abstract List<OfflineRecord> getItems(SimpleItem simpleItem);

}

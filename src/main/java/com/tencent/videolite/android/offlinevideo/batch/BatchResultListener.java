/*
 * Receives the action and records of a finished batch; BatchActionHandler calls it on the main
 * thread before dismissing the loading dialog.
 */
package com.tencent.videolite.android.offlinevideo.batch;

import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadBatchAction;

import java.util.List;

public interface BatchResultListener {

    /**
     * 批量结果回调，在主线程中回调
     *
     * @param operation 操作模式
     * @param items     选中的item列表
     */
    void onBatchResult(OfflineDownloadBatchAction operation, List<OfflineRecord> items);
}

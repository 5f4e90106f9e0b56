/*
 * Callback that receives the list of stored download records from an asynchronous query.
 */
package com.tencent.videolite.android.download.v2.callback;

import com.tencent.videolite.android.download.v2.task.info.DownloadRecord;

import java.util.List;

public interface RecordsCallback<T extends DownloadRecord> {
    void onRecords(List<T> records);
}

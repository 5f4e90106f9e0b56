/*
 * Callback that receives a single download record from an asynchronous lookup.
 */
package com.tencent.videolite.android.download.v2.callback;

import com.tencent.videolite.android.download.v2.task.info.DownloadRecord;

public interface RecordCallback<T extends DownloadRecord> {
    void onRecord(T record);
}

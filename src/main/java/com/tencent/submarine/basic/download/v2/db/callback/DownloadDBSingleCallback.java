/*
 * Receives one download record as the result of a single lookup.
 */
package com.tencent.submarine.basic.download.v2.db.callback;

import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;

public interface DownloadDBSingleCallback<T extends DownloadV2Record> {
    void onResult(T downloadV2Record);
}

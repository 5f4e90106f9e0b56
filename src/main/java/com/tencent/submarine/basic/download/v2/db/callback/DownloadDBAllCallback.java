/*
 * Receives the list of records returned by a query over many download records.
 */
package com.tencent.submarine.basic.download.v2.db.callback;

import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;

import java.util.List;

public interface DownloadDBAllCallback<T extends DownloadV2Record> {
    void onResult(List<T> downloadV2Records);
}

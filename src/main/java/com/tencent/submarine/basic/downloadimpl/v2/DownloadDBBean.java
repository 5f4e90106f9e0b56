/*
 * Value stored as one key-value entry by the download database. It holds a version stamp and the
 * list of v2 download records.
 */
package com.tencent.submarine.basic.downloadimpl.v2;

import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;

import java.util.ArrayList;
import java.util.List;

public class DownloadDBBean {

    private long mVersion;
    private List<DownloadV2Record> mRecords;

    public DownloadDBBean() {
        // The version starts as the creation time in milliseconds, and the record list starts
        // empty.
        mVersion = System.currentTimeMillis();
        mRecords = new ArrayList<>();
    }

    public List<DownloadV2Record> getRecords() {
        return mRecords;
    }

    public long getVersion() {
        return mVersion;
    }

    public void setRecords(List<DownloadV2Record> records) {
        this.mRecords = records;
    }

    public void setVersion(long version) {
        this.mVersion = version;
    }
}

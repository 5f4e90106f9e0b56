/*
 * Keeps an in-memory snapshot of watch records read from RecordServer, each converted to
 * WatchRecordV1, and serves it in pages. The constructor and reload() rebuild the snapshot.
 * getRecordPage() copies the snapshot and sets the flag that hasMore() returns, so hasMore()
 * describes the most recent page request.
 */
package com.tencent.videolite.android.business.watchrecordui;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.watchrecord.RecordServer;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordV1;
import com.tencent.videolite.android.datamodel.model.WatchRecord;

import java.util.ArrayList;
import java.util.List;

public class WatchRecordCache {

    /**
     * Only replaced as a whole under lock and never changed in place, so readers copy it before
     * indexing.
     */
    private volatile List<WatchRecordV1> records;

    private boolean moreAvailable = true;

    private final Object lock = new Object();

    public WatchRecordCache() {
        loadRecords();
    }

    public void reload() {
        loadRecords();
    }

    private void loadRecords() {
        List<WatchRecordV1> tempList = new ArrayList<>();
        List<WatchRecord> tempRecords = RecordServer.getInstance().getRecords();
        for (WatchRecord tempRecord : tempRecords) {
            tempList.add(tempRecord.getWatchRecordV1());
        }

        synchronized (lock) {
            records = new ArrayList<>(tempList);
        }
    }

    public ArrayList<WatchRecordV1> getRecordPage(int offset, int step) {
        // Null, not an empty list, means no records exist, so callers must check for it.
        if (AndroidUtils.isEmpty(records)) {
            return null;
        }

        return sliceRecords(offset, step);
    }

    /**
     * 分页读取数据
     */
    private ArrayList<WatchRecordV1> sliceRecords(int offset, int step) {
        ArrayList<WatchRecordV1> recordsPage = new ArrayList<>();

        ArrayList<WatchRecordV1> tempRecords;
        synchronized (lock) {
            tempRecords = new ArrayList<>(records);
        }

        // Copies up to step items starting at offset. For example, with 10 records, offset 5 and
        // step 5 give indices 5–9, and because 5+5 >= 10 hasMore() turns false; offset 0 leaves it
        // true.
        for (int i = 0; i < step; i++) {
            if (i + offset < tempRecords.size()) {
                recordsPage.add(tempRecords.get(i + offset));
            } else {
                moreAvailable = false;
            }
        }

        // offset + step 到达列表末尾时表示没有更多数据
        if (offset + step >= tempRecords.size()) {
            moreAvailable = false;
        } else {
            moreAvailable = true;
        }

        return recordsPage;
    }

    public int getRecordCount() {
        synchronized (lock) {
            return records.size();
        }

    }

    public boolean hasMore() {
        return moreAvailable;
    }

}

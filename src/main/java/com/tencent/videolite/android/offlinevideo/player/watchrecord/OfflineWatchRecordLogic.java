/*
 * Holds offline watch records keyed by vid and keeps them in step with a key-value cache. The
 * singleton's constructor loads the cached map on a background thread. Each merge rereads the
 * cache, applies incoming play and delete records to a copy, writes the copy back and then swaps
 * it in. Reads and removals copy or change the in-memory map under lock, and removals write what
 * remains back on a background thread. Merge and save only log a trace when run on the main
 * thread; they still run.
 */
package com.tencent.videolite.android.offlinevideo.player.watchrecord;

import android.os.Looper;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.datamodel.model.WatchRecord;
import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class OfflineWatchRecordLogic {
    private static LazyValue<OfflineWatchRecordLogic> instanceHolder =
            new LazyValue<OfflineWatchRecordLogic>() {
                @Override
                protected OfflineWatchRecordLogic create(Object... objects) {
                    return new OfflineWatchRecordLogic();
                }
            };

    /**
     * Keyed by WatchRecordKeys; replaced wholesale by the constructor's background load and by
     * each merge.
     */
    private LinkedHashMap<String, WatchRecord> records = new LinkedHashMap<>();
    /**
     * Guards copying the map and removing keys from it.
     */
    private final Object lock = new Object();

    private OfflineWatchRecordLogic() {
        ThreadManager2.getInstance().postRunnable(new Runnable() {
            @Override
            public void run() {
                records = WatchRecordCache.cache.get().getRecords();
            }
        });
    }

    public static OfflineWatchRecordLogic getInstance() {
        return instanceHolder.get();
    }

    public void reset() {
    }

    public boolean mergeRecords(List<WatchRecord> recordsBack) {
        LogUtil.warn("OfflineWatchRecordLogic",
                "start merge " + recordsBack.size() + " records");
        return doMerge(recordsBack);
    }

    /**
     * 内容如下:
     * 1. 创建一个新的map
     * 2. 加载本地map，放入新map
     * 3. 加载recordsBack, 合并到map
     * - 3.1 如果record是播放记录
     * -- 3.1.1 vid记录在本地存在，比较viewDate先后, viewDate小的抛弃
     * -- 3.1.2 vid记录在本地不存在, 存到本地
     * - 3.2 如果record是删除记录
     * -- 3.2.1 删除在本地出现的记录
     * 4. 覆盖本地map
     */
    private boolean doMerge(List<WatchRecord> recordsBack) {
        checkMainThread();
        TraceLog.beginWithCategory("OfflineWatchRecordLogic", "watch record merge", "");
        if (AndroidUtils.isEmpty(recordsBack)) {
            TraceLog.endWithCategory("OfflineWatchRecordLogic", "watch record merge", "");
            return false;
        }

        // The cache is reread so the merge starts from what was last saved, not only from the
        // in-memory map.
        records = WatchRecordCache.cache.get().getRecords();
        LinkedHashMap<String, WatchRecord> newRecords = snapshot(records);

        Iterator<WatchRecord> iterator = recordsBack.iterator();
        while (iterator.hasNext()) {
            WatchRecord record = iterator.next();
            // Type 0 is a play record: it replaces the local one unless the local viewDate is
            // strictly later, and then it is also removed from the caller's recordsBack list.
            // Example: local 200 with incoming 150 is dropped; incoming 200 or 250 replaces it.
            if (record.getOperationType() == 0) {
                String key = WatchRecordKeys.buildKeyFromV1(record.getWatchRecordV1());
                WatchRecord localRecord = newRecords.get(key);
                if (localRecord != null) {
                    if (localRecord.getWatchRecordV1().viewDate > record.getWatchRecordV1().viewDate) {
                        iterator.remove();
                        continue;
                    }
                }
                newRecords.put(key, record);
            }

            // Type 1 deletes the local record with the same vid key; other operation types change
            // nothing.
            if (record.getOperationType() == 1) {
                String key = WatchRecordKeys.buildKeyFromV1(record.getWatchRecordV1());
                newRecords.remove(key);
            }
        }

        // Saved before the swap, so the cache and the in-memory map end up with the same content.
        saveRecords(new ArrayList<>(newRecords.values()));
        records = newRecords;
        TraceLog.endWithCategory("OfflineWatchRecordLogic", "watch record merge", "");
        return true;
    }

    public WatchRecord findRecord(String key) {
        TraceLog.beginWithCategory("OfflineWatchRecordLogic", "watch record find", "");
        // Looks the key up in a copy taken under lock, so a concurrent removal cannot change the
        // map during the lookup.
        WatchRecord record = snapshot(records).get(key);
        TraceLog.endWithCategory("OfflineWatchRecordLogic", "watch record find", "");
        LogUtil.warn("OfflineWatchRecordLogic",
                "find record is " + (record == null ? "" : record.toString()));
        return record;
    }

    public boolean removeRecords(List<String> list) {
        if (AndroidUtils.isEmpty(list)) {
            return false;
        }
        final List<WatchRecord> remaining;
        synchronized (lock) {
            // Keys are built from plain vids the same way as from a record's vid, so they match
            // stored keys.
            for (String vid : list) {
                records.remove(WatchRecordKeys.buildKey(vid));
            }
            remaining = new ArrayList<>(records.values());
        }
        // The copy taken under lock is what gets saved, so later changes to records do not leak
        // into this write.
        ThreadManager2.getInstance().postRunnable(new Runnable() {
            @Override
            public void run() {
                saveRecords(remaining);
            }
        });
        return true;
    }

    private boolean saveRecords(List<WatchRecord> list) {
        checkMainThread();
        // A null list writes nothing; an empty list clears the cached records.
        if (list == null) {
            return false;
        }
        // A later record with the same vid key overwrites an earlier one.
        LinkedHashMap<String, WatchRecord> map = new LinkedHashMap<>();
        for (WatchRecord record : list) {
            map.put(WatchRecordKeys.buildKeyFromV1(record.getWatchRecordV1()), record);
        }
        WatchRecordCache.cache.setValueSafely(WatchRecordMap.of(map));
        return true;
    }

    private void checkMainThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            TraceLog.trace("OfflineWatchRecordLogic", "", "you must call in sub thread");
        }
    }

    private LinkedHashMap<String, WatchRecord> snapshot(LinkedHashMap<String, WatchRecord> content) {
        synchronized (lock) {
            return new LinkedHashMap<>(content);
        }
    }
}

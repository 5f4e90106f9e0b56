/*
 * Singleton front for offline watch records that passes each call on to OfflineWatchRecordLogic.
 * updateRecord wraps one record in a list and merges it on a background thread, which is where the
 * merge expects to run. Lookups run on the caller's thread, and removals change the in-memory map
 * there before saving in the background.
 */
package com.tencent.videolite.android.offlinevideo.player.watchrecord;

import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.datamodel.model.WatchRecord;
import com.tencent.videolite.android.util.common.LazyValue;

import java.util.ArrayList;
import java.util.List;

public class WatchRecordManager {
    private static LazyValue<WatchRecordManager> instanceHolder =
            new LazyValue<WatchRecordManager>() {
                @Override
                protected WatchRecordManager create(Object... objects) {
                    return new WatchRecordManager();
                }
            };

    private WatchRecordManager() {
    }

    public static WatchRecordManager getInstance() {
        return instanceHolder.get();
    }

    public void clear() {
        OfflineWatchRecordLogic.getInstance().reset();
    }

    public void updateRecord(final WatchRecord record) {
        // Returns before the merge runs, so a findRecord right after may not see this record yet.
        ThreadManager2.getInstance().postRunnable(new Runnable() {
            @Override
            public void run() {
                LogUtil.warn("OfflineWatchRecordLogic", "updateWatchRecord " + record.toString());
                List<WatchRecord> list = new ArrayList<>();
                list.add(0, record);
                OfflineWatchRecordLogic.getInstance().mergeRecords(list);
            }
        });
    }

    /**
     * 通过key查找观看记录
     */
    public WatchRecord findRecord(String key) {
        return OfflineWatchRecordLogic.getInstance().findRecord(key);
    }

    public boolean removeRecords(List<String> list) {
        return OfflineWatchRecordLogic.getInstance().removeRecords(list);
    }
}

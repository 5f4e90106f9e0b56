/*
 * Holds the watch record map stored in the cache; of copies the given map into a new one, while
 * getRecords returns the live internal map, so changes to it change this holder.
 */
package com.tencent.videolite.android.offlinevideo.player.watchrecord;

import com.tencent.videolite.android.datamodel.model.WatchRecord;

import java.util.LinkedHashMap;

public class WatchRecordMap {
    private LinkedHashMap<String, WatchRecord> records;

    public WatchRecordMap() {
        records = new LinkedHashMap<>();
    }

    private WatchRecordMap(LinkedHashMap<String, WatchRecord> content) {
        records = new LinkedHashMap<>(content);
    }

    public static WatchRecordMap of(LinkedHashMap<String, WatchRecord> content) {
        return new WatchRecordMap(content);
    }

    public LinkedHashMap<String, WatchRecord> getRecords() {
        return records;
    }
}

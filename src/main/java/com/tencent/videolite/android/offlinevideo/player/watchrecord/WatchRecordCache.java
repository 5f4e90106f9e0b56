/*
 * Declares the single key-value entry that stores the offline watch record map, empty by default.
 */
package com.tencent.videolite.android.offlinevideo.player.watchrecord;

import com.tencent.videolite.android.kv.typed.KvObjectValue;

public class WatchRecordCache {
    public static KvObjectValue<WatchRecordMap> cache =
            new KvObjectValue<>("kv_offline_watch_record_cache", new WatchRecordMap());
}

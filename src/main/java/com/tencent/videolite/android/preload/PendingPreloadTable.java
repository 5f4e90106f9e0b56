/*
 * Holds preloaded view models by preload id in one process-wide static map; remove returns an
 * entry and drops it, so each id is used once.
 */
package com.tencent.videolite.android.preload;

import android.arch.lifecycle.ViewModel;
import android.support.v4.util.ArrayMap;

class PendingPreloadTable {

    private static final ArrayMap<String, ViewModel> liveDataMap = new ArrayMap<>();

    public static void put(
            String key, ViewModel liveData) {
        liveDataMap.put(key, liveData);
    }

    public static ViewModel remove(String key) {
        return liveDataMap.remove(key);
    }
}

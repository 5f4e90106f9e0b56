/*
 * Static registry that maps a DownloadParams subclass to its TaskStore. register replaces any
 * entry for the same class, and getAll returns a new list copied from the map's values.
 */
package com.tencent.videolite.android.download.v2.task;

import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreRegistry {

    private static HashMap<Class<? extends DownloadParams>, TaskStore> storeMap = new HashMap<>();

    public static synchronized List<TaskStore> getAll() {
        return new ArrayList<>(storeMap.values());
    }

    public static synchronized void register(Class<? extends DownloadParams> key, TaskStore value) {
        storeMap.put(key, value);
    }
}

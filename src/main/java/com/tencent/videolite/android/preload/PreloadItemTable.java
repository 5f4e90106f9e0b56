package com.tencent.videolite.android.preload;

import android.support.v4.util.ArrayMap;

import com.tencent.videolite.android.preload.item.PreloadItem;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * Items are looked up by the exact runtime class of the data, so a subclass needs its own
 * registration.
 */
class PreloadItemTable {

    private static final ArrayMap<Class, PreloadItem> itemMap = new ArrayMap<>();

    public static PreloadItem getItem(Class clz) {
        // The older start registers the preloads through PreloadInitializer.init; when it never
        // ran they are registered here on first use.
        if (itemMap.isEmpty()) {
            PreloadInitializer.init();
        }
        return itemMap.get(clz);
    }

    public static void register(Class clz, PreloadItem preloadItem) {
        if (preloadItem == null) {
            TraceLog.illegalTrace("PreloadItemTable", "register", "preloadItem can't be null");
        }
        itemMap.put(clz, preloadItem);
    }
}

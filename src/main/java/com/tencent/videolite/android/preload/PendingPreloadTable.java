package com.tencent.videolite.android.preload;

import android.arch.lifecycle.r;
import android.support.v4.e.m;

/**
 * Holds preload results by key between PreloadManager.preload() and load().
 */
class PendingPreloadTable {

    private static final m<String, r> liveDataMap = new m<>();

    public static void put(
            String key, r liveData) {
        liveDataMap.put(key, liveData);
    }

    public static r remove(String key) {
        return liveDataMap.remove(key);
    }
}

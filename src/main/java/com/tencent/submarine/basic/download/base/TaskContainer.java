/*
 * Process-wide map from record key to DownloadTask, with every method synchronized on the class.
 * put replaces any task already stored under the same key, and getTaskHashMap returns the map
 * instance itself, not a copy.
 */
package com.tencent.submarine.basic.download.base;

import java.util.HashMap;

/**
 * DownloadRecord-DownloadTask Map
 */
public class TaskContainer {

    private static final HashMap<String, DownloadTask> sTaskHashMap = new HashMap<>();

    public static synchronized DownloadTask get(String key) {
        return sTaskHashMap.get(key);
    }

    public static synchronized HashMap<String, DownloadTask> getTaskHashMap() {
        return sTaskHashMap;
    }

    public static synchronized void put(String key, DownloadTask downloadTask) {
        sTaskHashMap.put(key, downloadTask);
    }
}

/*
 * Static registry that maps each DownloadParams subclass to the DownloadDBApi storing its records.
 * register must run before get, which throws IllegalStateException for an unregistered class.
 */
package com.tencent.submarine.basic.download.v2.db;

import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 需要对接一个app的实现
 */
public class DownloadDBServer {

    /**
     * Guarded by the class lock, since all three methods are static synchronized.
     */
    private static HashMap<Class<? extends DownloadParams>, DownloadDBApi> sDBApiMap = new HashMap<>();

    public synchronized static DownloadDBApi get(Class<? extends DownloadParams> downloadParams) {
        DownloadDBApi downloadDBApi = sDBApiMap.get(downloadParams);
        if (downloadDBApi == null) {
            throw new IllegalStateException("you must register first : " + downloadParams);
        }
        return downloadDBApi;
    }

    public synchronized static List<DownloadDBApi> getAllDB() {
        // Returns a copy, so callers can iterate without holding the lock; registering a class
        // again replaces its earlier api.
        return new ArrayList<>(sDBApiMap.values());
    }


    public static synchronized void register(Class<? extends DownloadParams> type, DownloadDBApi dbApi) {
        sDBApiMap.put(type, dbApi);
    }
}

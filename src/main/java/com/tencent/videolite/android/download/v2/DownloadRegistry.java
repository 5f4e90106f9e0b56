/*
 * Process-wide map from each DownloadParams subclass to its handler, with every access
 * synchronized on the class.
 */
package com.tencent.videolite.android.download.v2;

import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadRegistry {
    private static HashMap<Class<? extends DownloadParams>, DownloadCallback2> handlers = new HashMap<>();

    /**
     * Throws rather than returning null when the class was never registered.
     */
    public static synchronized DownloadCallback2 getHandler(Class<? extends DownloadParams> clazz) {
        DownloadCallback2 callback2 = handlers.get(clazz);
        if (callback2 == null) {
            throw new IllegalStateException("you must register first : " + clazz);
        }
        return callback2;
    }

    public static synchronized List<DownloadCallback2> getAllHandlers() {
        List<DownloadCallback2> handlerList;
        // Returns a copy, so callers can iterate without holding the lock.
        handlerList = new ArrayList<>(handlers.values());
        return handlerList;
    }

    public static synchronized void register(Class<? extends DownloadParams> clazz, DownloadCallback2 handler) {
        // A second registration for the same class replaces the earlier handler.
        handlers.put(clazz, handler);
    }
}

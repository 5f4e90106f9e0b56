/*
 * Keeps one focus player event handler per key object, creating the handler on first request.
 */
package com.tencent.qqlive.qadfocus.universal;

import java.util.WeakHashMap;

public class QAdFocusUVPlayerEventHandlerCache {
    /**
     * Weak keys let an entry disappear once its key object is no longer strongly referenced, and a
     * later call then creates a new handler.
     */
    private static final WeakHashMap<Object, QAdFocusUVPlayerEventHandler> CACHE = new WeakHashMap<>();

    public static QAdFocusUVPlayerEventHandler getPlayerEventHandler(Object key) {
        // A null key gets no handler and nothing is cached.
        if (key == null) return null;

        QAdFocusUVPlayerEventHandler eventMonitor = CACHE.get(key);
        if (eventMonitor == null) {
            eventMonitor = new QAdFocusUVPlayerEventHandler();
            CACHE.put(key, eventMonitor);
        }
        return eventMonitor;
    }
}

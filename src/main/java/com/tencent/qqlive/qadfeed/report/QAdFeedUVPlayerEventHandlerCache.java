/*
 * Hands out one QAdFeedPlayerEventHandler per key, creating it on first request and returning the
 * same instance on later requests with an equal key.
 */
package com.tencent.qqlive.qadfeed.report;

import java.util.WeakHashMap;

public class QAdFeedUVPlayerEventHandlerCache {

    /**
     * Keys are held weakly, so an entry can disappear once its key is no longer strongly
     * referenced, and a later lookup creates a new handler.
     */
    private final static WeakHashMap<Object, QAdFeedPlayerEventHandler> CACHE = new WeakHashMap<>();

    public static QAdFeedPlayerEventHandler getPlayerEventHandler(Object key) {

        // A null key is never cached and gets no handler.
        if (key == null) {
            return null;
        }

        QAdFeedPlayerEventHandler result = CACHE.get(key);
        if (result == null) {
            result = new QAdFeedPlayerEventHandler();
            CACHE.put(key, result);
        }
        return result;
    }

}

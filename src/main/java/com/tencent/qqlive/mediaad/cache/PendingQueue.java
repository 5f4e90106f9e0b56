/*
 * Holds a process-wide in-memory queue of strings behind a lazily created singleton. Readers get a
 * copy of the queue taken under its lock.
 */
package com.tencent.qqlive.mediaad.cache;

import com.tencent.qqlive.ad.AdConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 内存缓存
 */
public class PendingQueue {

    private static class PendingQueueHolder {
        static PendingQueue instance = new PendingQueue();
    }

    public static PendingQueue getInstance() {
        return PendingQueueHolder.instance;
    }

    private final Queue<String> queue = new LinkedList<>();
    private final int maxSize = AdConfig.getMaxCacheSize();

    private PendingQueue() {
    }

    /**
     * The copy is taken while holding the queue's monitor, so callers can iterate it freely
     * without racing other code that locks the same queue.
     */
    public ArrayList<String> snapshot() {
        synchronized (queue) {
            return new ArrayList<>(queue);
        }
    }
}

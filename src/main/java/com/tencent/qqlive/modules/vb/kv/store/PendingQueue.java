/*
 * Thread-safe FIFO of change records waiting to be broadcast. Writers enqueue from any thread, and
 * the flush drains them in insertion order.
 */
package com.tencent.qqlive.modules.vb.kv.store;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

class PendingQueue {

    private final LinkedBlockingQueue<ChangeRecord> queue;

    public PendingQueue() {
        queue = new LinkedBlockingQueue<>();
    }

    public synchronized void enqueue(ChangeRecord message) {
        queue.offer(message);
    }

    /**
     * Returns a new list holding at most maxCount records, empty when nothing is queued.
     */
    public synchronized ArrayList<ChangeRecord> drain(int maxCount) {
        ArrayList<ChangeRecord> target = new ArrayList<>();
        queue.drainTo(target, maxCount);
        return target;
    }

    public synchronized int size() {
        return queue.size();
    }
}

/*
 * Pairs an event list with the EventBatchManager it belongs to, the System.nanoTime reading taken
 * at construction and an AtomicInteger reference count that starts at 1.
 */
package com.tencent.odk.client.service.dispatch;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class ReportTask {

    private long createdNanos;
    public final EventBatchManager manager;
    private AtomicInteger refCount;
    private List events;

    ReportTask(EventBatchManager eventBatchManager) {
        this.manager = eventBatchManager;
        this.refCount = new AtomicInteger(1);
        // A nanoTime value only measures elapsed time between readings; it is not wall-clock time.
        this.createdNanos = System.nanoTime();
    }

    public ReportTask(EventBatchManager eventBatchManager, ReportTaskToken token) {
        this(eventBatchManager);
    }

    public List setEvents(List events) {
        this.events = events;
        return events;
    }

    public List getEvents() {
        return this.events;
    }

    public long getCreatedNanos() {
        return this.createdNanos;
    }

    public AtomicInteger getRefCount() {
        return this.refCount;
    }
}

package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.store.Event;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The engine's in-memory event cache: events wait here until they are sent in batches or moved
 * to EventBuffer.
 */
public class PreloadDataUtils {
    private final LinkedList<Event> events = new LinkedList<>();

    public synchronized void add(Event event) {
        events.add(event);
    }

    public synchronized int size() {
        return events.size();
    }

    /** Takes the oldest events, at most StatConfig.getMaxBatchReportCount(); null when empty. */
    public synchronized List<Event> takeBatch() {
        if (events.isEmpty()) {
            return null;
        }
        int count = Math.min(events.size(), Math.max(1, StatConfig.getMaxBatchReportCount()));
        List<Event> batch = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            batch.add(events.removeFirst());
        }
        return batch;
    }

    /** Takes every cached event; an empty list when there is none. */
    public synchronized List<Event> getEvents() {
        List<Event> all = new ArrayList<>(events);
        events.clear();
        return all;
    }
}

package com.tencent.rmonitor.launch;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import com.tencent.rmonitor.common.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Measures the app launch: tags set during the launch, named spans (with an optional parent)
 * and the full launch time from process start to {@link #reportAppFullLaunch}.
 */
public class AppLaunchMonitor {

    private static final String TAG = "RMonitor_launch_Monitor";

    private static final AppLaunchMonitor INSTANCE = new AppLaunchMonitor();

    /**
     * A named part of the launch, in elapsed-realtime milliseconds; endTime is 0 while open.
     */
    public static class Span {
        public final String name;
        public final String parentName;
        public final long startTime;
        public long endTime;

        Span(String name, String parentName, long startTime) {
            this.name = name;
            this.parentName = parentName;
            this.startTime = startTime;
        }

        public long getCost() {
            return endTime > 0 ? endTime - startTime : -1;
        }
    }

    private final List<String> tags = new ArrayList<>();
    private final Map<String, Span> spans = new LinkedHashMap<>();
    private long fullLaunchCost = -1;

    public static AppLaunchMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void addTag(String tagName) {
        if (tagName != null && !tags.contains(tagName)) {
            tags.add(tagName);
        }
    }

    public synchronized List<String> getTags() {
        return new ArrayList<>(tags);
    }

    /**
     * Opens a span; starting a name again restarts it.
     */
    public synchronized void spanStart(String spanName, String parentSpanName) {
        if (spanName == null) {
            return;
        }
        spans.put(spanName, new Span(spanName, parentSpanName, SystemClock.elapsedRealtime()));
    }

    /**
     * Closes an open span; unknown or closed names are ignored.
     */
    public synchronized void spanEnd(String spanName) {
        Span span = spanName == null ? null : spans.get(spanName);
        if (span != null && span.endTime == 0) {
            span.endTime = SystemClock.elapsedRealtime();
        }
    }

    public synchronized Span getSpan(String spanName) {
        return spans.get(spanName);
    }

    /**
     * Ends the launch: the cost is measured from process start (API 24+, else from the first
     * span) and logged with the tags and the closed spans. Only the first call counts.
     */
    public synchronized void reportAppFullLaunch() {
        if (fullLaunchCost >= 0) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long start;
        if (Build.VERSION.SDK_INT >= 24) {
            start = Process.getStartElapsedRealtime();
        } else {
            start = spans.isEmpty() ? now : spans.values().iterator().next().startTime;
        }
        fullLaunchCost = now - start;
        StringBuilder builder = new StringBuilder();
        builder.append("full launch cost: ").append(fullLaunchCost).append("ms, tags: ").append(tags);
        for (Span span : spans.values()) {
            if (span.endTime > 0) {
                builder.append(", ").append(span.name).append(": ").append(span.getCost()).append("ms");
            }
        }
        Logger.INSTANCE.i(TAG, builder.toString());
    }

    public synchronized long getFullLaunchCost() {
        return fullLaunchCost;
    }
}

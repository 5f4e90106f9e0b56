/*
 * Implements TraceLogger by writing every message to the Android log under one tag: begin,
 * beginWithCategory and debugTrace log at debug level, and the other methods log at info level.
 * Each timing pair stores a start time in a map. The key is the tag for begin and end, or the
 * category and tag joined for the category variants. The matching end logs the elapsed
 * milliseconds and then removes the entry.
 */
package com.tencent.videolite.android.log2;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

public class DefaultLogger implements TraceLogger {

    /**
     * This is the Android log tag for every message; the tag arguments of the methods only appear
     * inside the message text.
     */
    private String tag = DefaultLogger.class.getSimpleName();
    private ConcurrentHashMap<String, TimingEntry> timings = new ConcurrentHashMap<>();

    public DefaultLogger() {

    }

    public DefaultLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public synchronized void begin(String tag) {
        TimingEntry entry = new TimingEntry();
        entry.startTime = System.currentTimeMillis();
        // Calling begin again with the same tag before end replaces the start time, so the next
        // end measures from the later call.
        timings.put(tag, entry);
        logDebug(tag + "[begin]");
    }

    @Override
    public synchronized void beginWithCategory(String category, String tag, String info) {
        TimingEntry entry = new TimingEntry();
        entry.startTime = System.currentTimeMillis();
        // The key is plain concatenation, so category "ab" with tag "c" gives the same key as
        // category "a" with tag "bc".
        timings.put(combineKey(category, tag), entry);
        logDebug(tag + "-" + category + "[begin], " + info);
    }

    @Override
    public synchronized void end(String tag) {
        TimingEntry entry = timings.get(tag);
        if (entry != null) {
            logInfo(tag + "[end], spendTime: " + (System.currentTimeMillis() - entry.startTime) + "ms");
        } else {
            // This line is logged instead of a duration when end has no earlier begin or is called
            // a second time.
            logInfo(tag + "[end], not call begin");
        }
        timings.remove(tag);
    }

    @Override
    public synchronized void endWithCategory(String category, String tag, String info) {
        String key = combineKey(category, tag);
        TimingEntry entry = timings.get(key);
        if (entry != null) {
            logInfo(tag + "-" + category + "[end], spendTime: " + (System.currentTimeMillis() - entry.startTime) + "ms, " + info);
        } else {
            logInfo(tag + "-" + category + "[end], not call begin, " + info);
        }
        timings.remove(key);
    }

    @Override
    public void trace(String category, String tag, String info) {
        logInfo(tag + "-" + category + "[trace], " + info);
    }

    @Override
    public void debugTrace(String category, String tag, String info) {
        logDebug(tag + "-" + category + "[trace], " + info);
    }

    @Override
    public void illegalTrace(String category, String tag, String info) {
        logInfo(tag + "-" + category + "[trace_illegal], " + info);
    }

    public void logDebug(String msg) {
        Log.d(tag, msg);
    }

    public void logInfo(String msg) {
        Log.i(tag, msg);
    }

    static class TimingEntry {
        long startTime;
    }

    private String combineKey(String category, String tag) {
        return category + tag;
    }

    public String getTag() {
        return tag;
    }
}

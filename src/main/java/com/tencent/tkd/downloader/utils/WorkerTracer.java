package com.tencent.tkd.downloader.utils;

/**
 * Trace of one worker's steps: each record appends its tag, the milliseconds since startTime when
 * asked, and its values.
 */
public final class WorkerTracer {
    public long startTime;
    public final StringBuffer buffer = new StringBuffer();

    public void record(String tag, boolean withTime, Object... values) {
        buffer.append(tag);
        if (withTime) {
            buffer.append('(').append(System.currentTimeMillis() - startTime).append(')');
        }
        for (Object value : values) {
            buffer.append('[').append(value).append(']');
        }
    }
}

package com.tencent.startrail.report.common;

/**
 * Builds an event's text: its values joined with '|'.
 */
public class EventBuilder {

    public final StringBuilder buffer = new StringBuilder();

    private int count;

    public EventBuilder append(Object value) {
        if (count++ > 0) {
            buffer.append('|');
        }
        buffer.append(value);
        return this;
    }
}

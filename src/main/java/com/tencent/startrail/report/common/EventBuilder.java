package com.tencent.startrail.report.common;

/**
 * Builds an event's text: its values joined with '|'.
 */
public class EventBuilder {

    public final StringBuilder buffer = new StringBuilder();

    public EventBuilder append(Object value) {
        if (buffer.length() > 0) {
            buffer.append('|');
        }
        buffer.append(value);
        return this;
    }
}

package com.tencent.odk.client.store;

/**
 * One event on its way to the server: its key, its report text (the value), and the row index it
 * has in EventBuffer (-1 until it is stored).
 */
public class Event {
    private long index;
    private final String key;
    private final int count;
    private final int status;
    private final long createTime;
    private String value;

    public Event(long index, String key, int count, int status, long createTime) {
        this.index = index;
        this.key = key;
        this.count = count;
        this.status = status;
        this.createTime = createTime;
    }

    public long getIndex() {
        return index;
    }

    void setIndex(long index) {
        this.index = index;
    }

    public String getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The text sent for this event. */
    public String getContent() {
        return value;
    }
}

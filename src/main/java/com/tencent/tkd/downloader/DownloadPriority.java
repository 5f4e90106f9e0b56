package com.tencent.tkd.downloader;

/**
 * Priority of a task. The scheduler starts lower values first; HIGH tasks also start without
 * waiting for a free slot.
 */
public enum DownloadPriority {
    HIGH(0),
    NORMAL(1);

    private final int value;

    DownloadPriority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

package com.tencent.qqlive.downloadproxy.tvkhttpproxy.model;

/**
 * Record of a plain file download: its state, sizes and local path. File downloads are not offered
 * by this manager.
 */
public class TVKFileDownloadRecord {
    public int state;
    public long currentFileSize;
    public long totalFileSize;
    public String path;
}

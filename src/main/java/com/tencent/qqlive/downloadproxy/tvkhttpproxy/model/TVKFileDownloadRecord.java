package com.tencent.qqlive.downloadproxy.tvkhttpproxy.model;

/**
 * Record of a plain file download; file downloads are not offered by this manager.
 */
public class TVKFileDownloadRecord {
}

package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

/**
 * Listener for plain file downloads; file downloads are not offered by this manager.
 */
public interface ITVKFileDownloadListener {
}

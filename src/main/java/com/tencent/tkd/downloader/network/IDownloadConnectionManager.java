package com.tencent.tkd.downloader.network;

/**
 * Makes the connections that download workers send their requests on.
 */
public interface IDownloadConnectionManager {
    IDownloadConnection newDownloadConnection();
}

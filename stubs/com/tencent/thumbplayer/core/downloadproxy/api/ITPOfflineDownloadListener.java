// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.core.downloadproxy.api;

import java.util.Map;

public interface ITPOfflineDownloadListener {
    void onDownloadFinish();

    void onDownloadStatusUpdate(int status);

    void onDownloadProgressUpdate(int currentTimeMs, int currentPlayableDurationMs, long currentOffset, long fileTotalSize, String extraInfo);

    void onDownloadError(int errorType, int errorCode, String extraInfo);

    void onDownloadCdnUrlExpired(Map<String, String> params);

    void onDownloadProtocolUpdate(String protocol, String extraInfo);

    void onDownloadCdnUrlUpdate(String url);

    void onDownloadCdnUrlInfoUpdate(String domain, String cdnIp, String host, String referer);
}

// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.core.downloadproxy.api;

import android.content.Context;

public interface ITPDownloadProxy {
    int init(Context context, TPDLProxyInitParam param);

    void setLogListener(ITPDLProxyLogListener listener);

    void pushEvent(int event);

    void setUserData(String key, Object value);

    int startOfflineDownload(String itdl, TPDownloadParam param, ITPOfflineDownloadListener listener);

    int startClipOfflineDownload(String itdl, int clipCount, ITPOfflineDownloadListener listener);

    boolean setClipInfo(int taskId, int clipNo, String keyId, TPDownloadParam param);

    void stopOfflineDownload(int taskId);

    int removeStorageCache(String resourceId);

    int startTask(int taskId);

    void updateStoragePath(String path);
}

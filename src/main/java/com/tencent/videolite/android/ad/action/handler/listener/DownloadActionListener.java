/*
 * Contract for receiving download events: starting with event data, optionally with a stat
 * callback, progress reporting and finishing. The handlers in this package call only onStart.
 */
package com.tencent.videolite.android.ad.action.handler.listener;

import com.tencent.videolite.android.ad.action.handler.download.DownloadEventListener;
import com.tencent.videolite.android.ad.action.handler.download.ProgressListener;
import com.tencent.videolite.android.ad.action.handler.download.StatListener;

public interface DownloadActionListener {
    /**
     * 下载事件回调方法
     * @param downloadInfo
     */
    void onStart(DownloadEventListener downloadInfo);

    void onStartWithStats(DownloadEventListener downloadInfo, StatListener info);

    void onReport(ProgressListener downloadInfo);

    void onFinish(DownloadEventListener downloadInfo);
}

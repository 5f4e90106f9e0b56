package com.tencent.videolite.android.offlinevideo.api.download;

import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListener2;
import com.tencent.videolite.android.offlinevideo.api.download.progress.DownloadProgress;

import java.util.List;

/**
 * Description: 离线下载接口
 */
public interface OfflineDownloader {
    void addListener(DownloadListener2 listener);

    void removeListener(DownloadListener2 listener);

    /**
     * Takes an already built option; create it with DownloadOptionBuilder to get its definition
     * default.
     */
    void startDownload(DownloadOptionBuilder.DownloadOption option, boolean isFirstCallbackForRefresh);

    void startRecords(List<OfflineRecord> records);

    void pauseAll();

    void pauseRecords(List<OfflineRecord> records);

    void cancelAll();

    void removeRecords(List<OfflineRecord> records);

    void updateState(String vid, String groupId, String definition, OfflineDownloadState state, boolean hasRecord);

    void deleteDownload(String vid, String groupId, String definition, boolean isAuto);

    /**
     * The network came or went: every unfinished record that the user did not pause is looked at
     * again (resumed, or set to wait for Wi-Fi).
     */
    void onNetworkChanged();

    /**
     * Progress is keyed by vid and groupId only, while state and charge updates also take
     * definition.
     */
    DownloadProgress getProgress(String vid, String groupId);

}

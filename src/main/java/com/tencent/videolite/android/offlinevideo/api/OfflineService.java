/*
 * Declares the download operations the offline module exposes: querying grouped records by state,
 * batch start, pause and delete of records, single start and pause, and registering download
 * listeners and record observers. OfflineModule.init installs OfflineDownloadServiceImpl as the
 * implementation that OfflineServiceLocator hands out.
 */
package com.tencent.videolite.android.offlinevideo.api;

import com.tencent.videolite.android.offlinevideo.api.data.listener.RecordListener;
import com.tencent.videolite.android.offlinevideo.api.data.listener.RecordsListener;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.DownloadOptionBuilder;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListener2;

import java.util.List;

public interface OfflineService {

    /**
     * Returns records grouped by state, with the released flag passed through to the
     * implementation.
     */
    List<OfflineGroup> queryItems(OfflineDownloadState state, boolean released);

    void downloadItems(List<OfflineRecord> downloadItems);

    void deleteItems(List<OfflineRecord> downloadItems);

    void pauseItems(List<OfflineRecord> downloadItems);

    void addListener(DownloadListener2 listener);

    void removeListener(DownloadListener2 listener);

    void addObserver(RecordsListener recordsListener);

    /**
     * Same query as queryItems, but the groups are delivered to the listener instead of being
     * returned.
     */
    void queryItemsWithObserver(OfflineDownloadState state, boolean released, RecordsListener
            unsafeListener);

    void queryGroup(String id, RecordListener recordListener);

    void startDownload(DownloadOptionBuilder.DownloadOption downloadOption);

    /**
     * A single download is identified by video id, group id and definition together.
     */
    void pauseDownload(String vid, String groupId, String definition);
}

/*
 * Implements the offline service. Download commands go to the shared downloader singleton: start,
 * pause, starting, pausing or removing lists, and adding or removing listeners. Record queries go
 * to the shared data manager singleton. Query results pass through processVideoGroups and
 * notifyGroup, which attach to each record in a group a small group object built from that group.
 * queryItems runs on the calling thread and returns its list. queryGroup, queryItemsWithObserver
 * and addObserver post the same work to the module host and hand the result to an observer, which
 * may be null.
 */
package com.tencent.videolite.android.offlinevideo.impl;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.offlinevideo.OfflineModule;
import com.tencent.videolite.android.offlinevideo.api.OfflineService;
import com.tencent.videolite.android.offlinevideo.api.data.OfflineManagerHolder;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.data.listener.RecordListener;
import com.tencent.videolite.android.offlinevideo.api.data.listener.RecordsListener;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListener2;
import com.tencent.videolite.android.offlinevideo.api.download.DownloadOptionBuilder;
import com.tencent.videolite.android.offlinevideo.api.download.OfflineDownloaderHolder;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;

import java.util.List;

/**
 * manage offline download
 */
public class OfflineDownloadServiceImpl implements OfflineService {

    /**
     * start downloading the task described by the option
     * @param downloadOption option of the task
     */
    @Override
    public void startDownload(DownloadOptionBuilder.DownloadOption downloadOption) {
        OfflineDownloaderHolder.getInstance().startDownload(downloadOption,false);
    }

    @Override
    public void pauseDownload(String vid, String groupId, String definition) {
        // Acts on the single task picked out by vid, group id and definition, and moves it to the
        // PAUSE_BY_USER state.
        OfflineDownloaderHolder.getInstance().updateState(vid, groupId, definition,OfflineDownloadState.PAUSE_BY_USER,false);
    }

    @Override
    public void downloadItems(List<OfflineRecord> list) {
        OfflineDownloaderHolder.getInstance().startRecords(list);
    }

    @Override
    public void deleteItems(List<OfflineRecord> list) {
        OfflineDownloaderHolder.getInstance().removeRecords(list);
    }

    @Override
    public void pauseItems(List<OfflineRecord> list) {
        OfflineDownloaderHolder.getInstance().pauseRecords(list);
    }

    @Override
    public void addListener(DownloadListener2 downloadListener) {
        OfflineDownloaderHolder.getInstance().addListener(downloadListener);
    }

    @Override
    public void removeListener(DownloadListener2 downloadListener) {
        OfflineDownloaderHolder.getInstance().removeListener(downloadListener);
    }

    @Override
    public void queryGroup(String vid, RecordListener observer) {
        // The lookup happens inside the posted runnable, so this method returns before the group
        // is found and the observer is called later.
        OfflineModule.getHost().post(new Runnable() {
            @Override
            public void run() {
                OfflineGroup group = OfflineManagerHolder.getInstance().queryGroup(vid);
                // Extras are attached before the observer sees the group. A null group skips that
                // step and still reaches the observer.
                notifyGroup(group);
                if (observer != null) {
                    observer.onGroup(group);
                }
            }
        });
    }

    @Override
    public List<OfflineGroup> queryItems(OfflineDownloadState state, boolean allDefinition) {
        List<OfflineGroup> groupList = OfflineManagerHolder.getInstance().queryGroups(state,allDefinition);
        // Changes the queried groups in place, so each record already carries its group extra when
        // the list reaches the caller.
        processVideoGroups(groupList);
        return groupList;
    }

    @Override
    public void queryItemsWithObserver(final OfflineDownloadState state, final boolean allDefinition, final RecordsListener observer) {
        OfflineModule.getHost().post(new Runnable() {
            @Override
            public void run() {
                // Reuses queryItems, so the extras are attached inside the posted work before the
                // observer runs.
                List<OfflineGroup> groupList = queryItems(state, allDefinition);
                if (observer != null) {
                    observer.onRecords(groupList);
                }
            }
        });
    }
    @Override
    public void addObserver(final RecordsListener observer) {
        OfflineModule.getHost().post(new Runnable() {
            @Override
            public void run() {
                List<OfflineGroup> groupList = OfflineManagerHolder.getInstance().queryAllGroups();
                // Takes all stored groups, with no state or definition filter, and then attaches
                // the same extras as the other queries.
                processVideoGroups(groupList);
                if (observer != null) {
                    observer.onRecords(groupList);
                }
            }
        });

    }
    /**
     * put extra data to download content
     */
    private void processVideoGroups(List<OfflineGroup> groupList) {
        // An empty list leaves the method at once. The caller still gets that same list back.
        if (AndroidUtils.isEmpty(groupList)) return;
        for (OfflineGroup group : groupList) {
            notifyGroup(group);
        }
    }

    /**
     * put extra data to download content
     */
    private void notifyGroup(OfflineGroup offlineGroup) {
        // A null group, or one without records, is skipped, so no record in it gets an extra.
        if (offlineGroup == null || AndroidUtils.isEmpty(offlineGroup.records)) {
            return;
        }

        for (OfflineRecord item : offlineGroup.records) {
            notifyItem(item, offlineGroup);
        }
    }
    /**
     * Gives the record a new group holding only groupId, albumName and coverUrl, so the parent's
     * record list is not copied into it. A null record or group is ignored.
     */
    private void notifyItem(OfflineRecord item, OfflineGroup offlineGroup) {
        if (item == null || offlineGroup == null) {
            return;
        }
        //set group
        OfflineGroup group = new OfflineGroup();
        group.groupId = offlineGroup.groupId;
        group.albumName = offlineGroup.albumName;
        group.coverUrl = offlineGroup.coverUrl;
        // The extra is stored under the OfflineGroup class as its key, so readers must use that
        // same class to fetch it.
        item.putExtra(OfflineGroup.class, group);
    }
}

/*
 * Keeps the finished downloads of one offline group in memory for the player. load queries the
 * group by cid, and download events re-query it; both answer asynchronously and, on the main
 * thread, cut the records down to finished downloads sorted by OfflineUtils.ORDER_COMPARATOR
 * before replacing data. Lookups read only data, so they return null until the first load
 * completes. The download listener, registered in the constructor, refreshes after a successful
 * FINISH state and after successful START or DELETE actions.
 */
package com.tencent.videolite.android.offlinevideo.player.playback;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.datamodel.model.OfflineConstants;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineActionResult;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListener2;
import com.tencent.videolite.android.offlinevideo.api.data.listener.RecordListener;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OfflineVideoSourceImpl implements OfflineVideoSource {
    /**
     * Stored as given by load and returned by getIndex; it is never checked against the record
     * list.
     */
    private int index = 0;
    /**
     * Replaced only on the main thread after filtering; null until the first load answers.
     */
    private OfflineGroup data;
    private DownloadListener2 downloadListener = new DownloadListener2(true) {
        @Override
        public void onStateChanged(OfflineDownloadState state, OfflineConstants.OfflineErrorCode errorCode, OfflineRecord result) {
            // Failed state changes are ignored; only a successful move to FINISH triggers a
            // refresh.
            if (errorCode != OfflineConstants.OfflineErrorCode.ERROR_CODE_SUCCESS) {
                return;
            }
            if (state == OfflineDownloadState.FINISH) {
                refresh();
            }
        }

        @Override
        public void onAction(OfflineDownloadAction action, OfflineActionResult result, OfflineRecord data) {
            if (!result.isSuccess) {
                return;
            }
            if (action == OfflineDownloadAction.START ||
                    action == OfflineDownloadAction.DELETE) {
                refresh();
            }
        }
    };

    public OfflineVideoSourceImpl() {
        OfflineServiceLocator.getService().addListener(downloadListener);
    }

    @Override
    public void load(final String vid, final String cid, int index, final LoadCallback callback) {
        // The index is set at once, while data is only replaced later when the query answers.
        this.index = index;
        OfflineServiceLocator.getService().queryGroup(cid, new RecordListener() {
            @Override
            public void onGroup(final OfflineGroup result) {
                ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Filtering and the assignment happen before the callback on the same
                        // main-thread run, so the callback already sees the new data.
                        filterFinished(result);
                        data = result;
                        if (callback != null) {
                            callback.onLoaded();
                        }
                    }
                });
            }
        });
    }

    /**
     * Does nothing before the first load. It re-queries by data.groupId, the loaded group's id, not
     * the cid passed to load.
     */
    private void refresh() {
        if (data == null) {
            return;
        }
        OfflineServiceLocator.getService().queryGroup(data.groupId, new RecordListener() {
            @Override
            public void onGroup(final OfflineGroup result) {
                ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        filterFinished(result);
                        data = result;
                    }
                });
            }
        });
    }

    /**
     * Replaces group.records in place with a sorted list of finished downloads only; a null group
     * or an empty record list is left untouched. Example: records [done A, downloading B, done C]
     * become the two done records in comparator order.
     */
    private void filterFinished(OfflineGroup group) {
        if (group == null || AndroidUtils.isEmpty(group.records)) {
            return;
        }
        List<OfflineRecord> list = new ArrayList<>();
        for (OfflineRecord record : group.records) {
            if (OfflineDownloadState.isDownloadFinished(record.downloadState)) {
                list.add(record);
            }
        }
        if (!AndroidUtils.isEmpty(list)) {
            Collections.sort(list, OfflineUtils.ORDER_COMPARATOR);
        }
        group.records = list;
    }

    @Override
    public List<OfflineRecord> getItems() {
        // Null before load or without a record list; otherwise a copy, so callers can't reorder the
        // source list.
        if (data == null || data.records == null) {
            return null;
        }
        return new ArrayList<>(data.records);
    }

    @Override
    public OfflineRecord getNextItem(String vid, String cid) {
        if (data == null || AndroidUtils.isEmpty(data.records)) {
            return null;
        }

        // Example: with records [A, B, C], matching B returns C, matching C returns null as the
        // last item, and a vid and cid that match nothing also return null.
        for (int i = 0; i < data.records.size(); i++) {
            OfflineRecord record = data.records.get(i);
            if (StringUtils.isEqual(record.vid, vid)
                    && StringUtils.isEqual(record.groupId, cid)) {
                if (i < data.records.size() - 1) {
                    return data.records.get(i + 1);
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public OfflineRecord getItem(String vid, String cid) {
        if (data == null || AndroidUtils.isEmpty(data.records)) {
            return null;
        }

        for (OfflineRecord record : data.records) {
            // Both vid and groupId must match; the first such record in sorted order is returned.
            if (StringUtils.isEqual(record.vid, vid)
                    && StringUtils.isEqual(record.groupId, cid)) {
                return record;
            }
        }
        return null;
    }

    @Override
    public int getIndex() {
        return index;
    }
}

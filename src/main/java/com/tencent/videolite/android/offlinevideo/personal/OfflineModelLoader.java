/*
 * Builds the list models for the personal offline section from the offline service's grouped
 * records. loadOfflineItems registers a RecordsListener with the service, and each onRecords
 * callback turns the groups into a fresh model list. A single-item group with finished records
 * becomes a video model, and any other group with finished records becomes an album model. One
 * downloading-folder model, placed first, collects the queued records from all groups. The
 * callback gets an empty list when there are no groups.
 */
package com.tencent.videolite.android.offlinevideo.personal;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.offlinevideo.ResultCallback;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.data.listener.RecordsListener;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.personal.models.MyDownloadingFolderModel;
import com.tencent.videolite.android.offlinevideo.personal.models.MyOfflineAlbumModel;
import com.tencent.videolite.android.offlinevideo.personal.models.MyOfflineVideoModel;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OfflineModelLoader {

    private int sourceType;

    public OfflineModelLoader(int sourceType) {
        this.sourceType = sourceType;
    }

    public void loadOfflineItems(final ResultCallback<List<SimpleModel>> callback) {
        // With no callback there is nowhere to send results, so no observer is registered.
        if (callback == null) {
            return;
        }
        OfflineServiceLocator.getService().addObserver(new RecordsListener() {
            @Override
            public void onRecords(List<OfflineGroup> groups) {
                List<SimpleModel> models = new ArrayList<>();
                // Empty input still reports an empty list, so the caller gets an answer even with
                // no groups.
                if (AndroidUtils.isEmpty(groups)) {
                    callback.onResult(models);
                    return;
                }

                // Shared across all groups: queued records from every group end up in this one
                // list, while finishedRecords below is rebuilt for each group.
                List<OfflineRecord> downloadingRecords = null;
                Iterator<OfflineGroup> iter = groups.iterator();
                while (iter.hasNext()) {
                    OfflineGroup group = iter.next();
                    // Groups with no records are removed, through the iterator, from the list the
                    // service passed in, and they add no model.
                    if (AndroidUtils.isEmpty(group.records)) {
                        iter.remove();
                        continue;
                    }
                    List<OfflineRecord> finishedRecords = null;
                    // The finished check and the queue check are independent, so a record that
                    // passes both lands in both lists. Each list is created on its first match.
                    for (OfflineRecord record : group.records) {
                        // 属于完成状态时
                        if (OfflineDownloadState.isDownloadFinished(record.downloadState)) {
                            if (finishedRecords == null) {
                                finishedRecords = new ArrayList<>();
                            }
                            finishedRecords.add(record);
                        }
                        // 在下载队列内时
                        if (OfflineDownloadState.isInDownloadQueue(record.downloadState)) {
                            if (downloadingRecords == null) {
                                downloadingRecords = new ArrayList<>();
                            }
                            downloadingRecords.add(record);
                        }
                    }
                    if (!AndroidUtils.isEmpty(finishedRecords)) {
                        // The filtered records are set on a copy, so the group itself keeps its
                        // full record list. Only the album branch uses the copy.
                        OfflineGroup selectedGroup = OfflineUtils.copyGroup(group);
                        selectedGroup.records = finishedRecords;
                        // 有完成的
                        if (OfflineUtils.isSingleItemGroup(group)) {
                            // 只有一个vid,则属于影片
                            models.add(new MyOfflineVideoModel(group.records.get(0)));
                        } else {
                            // 更多不止一个vid,则属于合集
                            models.add(new MyOfflineAlbumModel(selectedGroup));
                        }
                    }
                }

                // 增加正在下载的缓存管理
                if (!AndroidUtils.isEmpty(downloadingRecords)) {
                    // Inserted at index 0 after the loop, so it comes before every finished group.
                    // For example, group A (finished) and group B (one queued record) yield
                    // [downloading folder, A's model].
                    models.add(0, new MyDownloadingFolderModel(downloadingRecords));
                }

                callback.onResult(models);
            }
        });
    }
}

/*
 * Builds the cache list by listening for offline groups and turning them into display models. Each
 * group's finished records become either a single-video model or an album model. Records still in
 * the download queue are gathered across all groups into one in-progress folder model. The list is
 * then sorted newest first, with the folder pinned at the top, and handed to the callback.
 * sendRequest adapts this to the LocalRequest callback shape.
 */
package com.tencent.videolite.android.offlinevideo.manage;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.model.LocalRequest;
import com.tencent.videolite.android.offlinevideo.ResultCallback;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.data.listener.RecordsListener;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.manage.models.CacheAlbumModel;
import com.tencent.videolite.android.offlinevideo.manage.models.CacheVideoModel;
import com.tencent.videolite.android.offlinevideo.manage.models.CachingFolderModel;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class CacheListRequest implements LocalRequest {

    /**
     * The result arrives later, through the records observer, not when this call returns.
     */
    public void loadCacheList(final ResultCallback<List<SimpleModel>> callback) {

        // With no callback there is nobody to deliver to, so no observer is registered.
        if (callback == null) {
            return;
        }
        // Every model is built inside the observer callback, so the callback fires each time the
        // service delivers groups to this observer.
        OfflineServiceLocator.getService().addObserver(new RecordsListener() {
            @Override
            public void onRecords(List<OfflineGroup> groups) {
                List<SimpleModel> cachingList = new ArrayList<>();

                // A null or empty group list still answers the caller, with an empty model list.
                if (AndroidUtils.isEmpty(groups)) {
                    callback.onResult(cachingList);
                    return;
                }

                // The list is shared across the whole loop, so queued records from every group end
                // up in a single folder model.
                List<OfflineRecord> cachingRecord = null;
                Iterator<OfflineGroup> it = groups.iterator();
                while (it.hasNext()) {
                    OfflineGroup group = it.next();
                    // Empty groups are removed from the list passed in by the service, not from a
                    // copy.
                    if (AndroidUtils.isEmpty(group.records)) {
                        it.remove();
                        continue;
                    }
                    // 进行group拆分，下载中，下载完成，2组
                    // 已完成的拆分出来的一组
                    List<OfflineRecord> finishSubRecords = null;
                    for (OfflineRecord record : group.records) {
                        // The finished check and the queue check are separate ifs. The code itself
                        // does not stop one record from landing in both lists.
                        if (OfflineDownloadState.isDownloadFinished(record.downloadState)) {
                            if (finishSubRecords == null) {
                                finishSubRecords = new ArrayList<>();
                            }
                            finishSubRecords.add(record);
                        }

                        if (OfflineDownloadState.isInDownloadQueue(record.downloadState)) {
                            if (cachingRecord == null) {
                                cachingRecord = new ArrayList<>();
                            }
                            cachingRecord.add(record);
                        }
                    }

                    if (!AndroidUtils.isEmpty(finishSubRecords)) {
                        // 复制一份group，只保留已完成的记录
                        OfflineGroup targetGroup = OfflineUtils.copyGroup(group);
                        targetGroup.records = finishSubRecords;

                        // A group judged single-item is shown as one video built from its only
                        // finished record. Otherwise it is shown as an album.
                        if (OfflineUtils.isSingleItemGroup(targetGroup)) {
                            cachingList.add(new CacheVideoModel(targetGroup.records.get(0)));
                        } else {
                            cachingList.add(new CacheAlbumModel(targetGroup));
                        }
                    }
                }
                if (!AndroidUtils.isEmpty(cachingRecord)) {
                    // Inserted at index 0. The sort below also keeps it first, because getSortTime
                    // gives the folder Long.MAX_VALUE.
                    cachingList.add(0, new CachingFolderModel(cachingRecord));
                }

                // Collections.sort is stable, so models with equal sort times keep the order they
                // were added in.
                Collections.sort(cachingList, new Comparator<SimpleModel>() {
                    @Override
                    public int compare(SimpleModel o1, SimpleModel o2) {
                        return compareModels(o1, o2);
                    }

                    public int compareModels(SimpleModel left, SimpleModel right) {
                        if (left != null && right != null) {
                            long leftTime = getSortTime(left);
                            long rightTime = getSortTime(right);
                            // If right is newer, 1 is returned and left moves after it. With left
                            // 100 and right 200, 200-100 > 0 gives 1, so the 200 item comes first.
                            if (rightTime - leftTime > 0) { // 按照时间倒序排序
                                return 1;
                            } else if (rightTime - leftTime == 0) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                        // A null model compares as equal to anything, so it stays where the stable
                        // sort leaves it.
                        return 0;
                    }
                });

                callback.onResult(cachingList);
            }
        });
    }

    @Override
    public void sendRequest(final LocalRequestCallback callback) {
        if (callback == null) {
            return;
        }
        loadCacheList(new ResultCallback<List<SimpleModel>>() {
            @Override
            public void onResult(List<SimpleModel> simpleModels) {
                callback.onSuccess(simpleModels, -1);
            }
        });
    }

    /**
     * Sort key used by the comparator: the folder gets Long.MAX_VALUE, an album gets the
     * lastUpdateTime of its last record after sorting, and a video gets its record's
     * lastUpdateTime. Missing data gives 0, so such items sink to the end.
     */
    private long getSortTime(SimpleModel model) {
        if (model instanceof CachingFolderModel) {
            return Long.MAX_VALUE;
        } else if (model instanceof CacheAlbumModel) {
            CacheAlbumModel albumModel = (CacheAlbumModel) model;
            if (albumModel.mOriginData == null || AndroidUtils.isEmpty(albumModel.mOriginData.records)) {
                return 0;
            } else {
                // The album's own record list is reordered in place on every comparison, which
                // also changes the order getItems later copies.
                Collections.sort(albumModel.mOriginData.records, OfflineUtils.CREATE_TIME_COMPARATOR);
                OfflineRecord final1 = albumModel.mOriginData.records.get(albumModel.mOriginData.records.size() - 1);
                // A null last record counts as time 0 rather than failing.
                long lastUpdateTime = final1 != null ? final1.lastUpdateTime : 0;
                return lastUpdateTime;
            }
        } else if (model instanceof CacheVideoModel) {
            CacheVideoModel videoModel = (CacheVideoModel) model;
            if (videoModel.mOriginData == null) {
                return 0;
            } else {
                return videoModel.mOriginData.lastUpdateTime;
            }
        } else {
            return 0;
        }
    }
}

/*
 * Supplies the list data for the page as a LocalRequest. sendRequest wraps the caller's callback
 * and calls loadFinishedVideos. That method queries the offline service with
 * OfflineDownloadState.FINISH, merges the records of every returned group into one list, sorts it
 * with OfflineUtils.UPDATE_TIME_COMPARATOR, and wraps each record in a DownloadingVideoModel. The
 * model list is always handed to callback.onSuccess with -1 as its second argument; when no groups
 * come back, the list is empty rather than null. Results arrive through a RecordsListener, so the
 * callback runs when the service delivers records, not during sendRequest itself.
 */
package com.tencent.videolite.android.offlinevideo.manage.downloading;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.model.LocalRequest;
import com.tencent.videolite.android.offlinevideo.ResultCallback;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.data.listener.RecordsListener;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.manage.downloading.models.DownloadingVideoModel;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 正在下载页面的数据源
 *
 */
public final class DownloadingRequest implements LocalRequest {

    /**
     * Builds the model list for one query. With a null callback it returns before the service is
     * asked for anything, so no query is issued.
     */
    private void loadFinishedVideos(final ResultCallback<List<SimpleModel>> callback) {
        if (callback == null) {
            return;
        }

        OfflineServiceLocator.getService().queryItemsWithObserver(OfflineDownloadState.FINISH, true, new
                RecordsListener() {
                    @Override
                    public void onRecords(List<OfflineGroup> groups) {
                        // Created before the empty check so that a null or empty groups list still
                        // produces a callback with an empty, non-null list instead of none at all.
                        List<SimpleModel> modelList = new ArrayList<>();
                        if (AndroidUtils.isEmpty(groups)) {
                            callback.onResult(modelList);
                            return;
                        }

                        List<OfflineRecord> records = new ArrayList<>();
                        for (OfflineGroup g : groups) {
                            // Null groups and groups with no records are skipped. The records of
                            // all other groups are merged, so the group structure does not survive
                            // into the output.
                            if (g == null || AndroidUtils.isEmpty(g.records)) {
                                continue;
                            }
                            records.addAll(g.records);
                        }
                        // 按更新时间排序
                        Collections.sort(records, OfflineUtils.UPDATE_TIME_COMPARATOR);

                        // Makes one model per record, in sorted order. For example, groups [[a,
                        // b], [c]] yield three models ordered by update time, not by group.
                        for (OfflineRecord tmp : records) {
                            DownloadingVideoModel model = new DownloadingVideoModel(tmp);
                            modelList.add(model);
                        }
                        callback.onResult(modelList);
                    }
                });
    }

    @Override
    public void sendRequest(final LocalRequestCallback callback) {
        // A null callback makes the request a no-op, and no load result is ever delivered.
        if (callback == null) {
            return;
        }
        loadFinishedVideos(new ResultCallback<List<SimpleModel>>() {
            @Override
            public void onResult(List<SimpleModel> result) {
                // Every completed query is reported as a success, including an empty list; the
                // same -1 is passed as the second argument each time.
                callback.onSuccess(result, -1);
            }
        });
    }
}

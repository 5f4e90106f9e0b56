/*
 * Builds the row models for one offline group's album screen: a leading "more videos" entry, then
 * the group's finished downloads in the order set by OfflineUtils.ORDER_COMPARATOR. loadModels
 * asks the offline service for the group and delivers the list through the listener's onGroup
 * callback, not as a return value. sendRequest wraps loadModels for the LocalRequest contract. The
 * delivered list always holds at least the "more videos" entry.
 */
package com.tencent.videolite.android.offlinevideo.manage.album;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.model.LocalRequest;
import com.tencent.videolite.android.offlinevideo.ResultCallback;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.data.listener.RecordListener;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.manage.models.CacheMoreVideoModel;
import com.tencent.videolite.android.offlinevideo.manage.models.CacheVideoModel;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AlbumCacheRequest implements LocalRequest {

    private String groupId;

    public AlbumCacheRequest(String groupId) {
        // The id passes through nullToEmpty before it is stored, so the group query and the "more
        // videos" model both get the same value.
        this.groupId = StringUtils.nullToEmpty(groupId);
    }

    @Override
    public void sendRequest(final LocalRequestCallback requestCallback) {
        // With no callback there is nobody to report to, so no query is started.
        if (requestCallback == null) {
            return;
        }

        loadModels(new ResultCallback<List<SimpleModel>>() {
            @Override
            public void onResult(List<SimpleModel> result) {
                // Forwards the model list unchanged, with -1 as the second argument.
                requestCallback.onSuccess(result, -1);
            }
        });
    }

    public void loadModels(final ResultCallback<List<SimpleModel>> callback) {
        if (callback == null) {
            return;
        }
        OfflineServiceLocator.getService().queryGroup(groupId, new RecordListener() {
            @Override
            public void onGroup(OfflineGroup result) {
                List<SimpleModel> ret = new ArrayList<>();
                // 更多data
                ret.add(new CacheMoreVideoModel(groupId));

                if (result != null && !AndroidUtils.isEmpty(result.records)) {
                    // Sorts the group's own records list in place before the models are built.
                    Collections.sort(result.records, OfflineUtils.ORDER_COMPARATOR);
                    for (OfflineRecord record : result.records) {
                        // Unfinished records are skipped. For example, a group of three records
                        // with one still downloading yields the "more videos" row plus two video
                        // rows.
                        if (OfflineDownloadState.isDownloadFinished(record.downloadState)) {
                            ret.add(new CacheVideoModel(record));
                        }
                    }
                    // Both branches report exactly once. When the group is null or has no records,
                    // the list holds only the "more videos" entry.
                    callback.onResult(ret);
                } else {
                    callback.onResult(ret);
                }
            }
        });
    }
}

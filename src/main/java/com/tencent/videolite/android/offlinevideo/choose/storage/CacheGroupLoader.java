/*
 * Queries the offline service for one group's record and passes it to a caller's callback. The
 * group id is fixed at construction, and each call issues a fresh query.
 */
package com.tencent.videolite.android.offlinevideo.choose.storage;

import com.tencent.videolite.android.offlinevideo.ResultCallback;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.data.listener.RecordListener;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;

public class CacheGroupLoader {
    private String groupId;

    public CacheGroupLoader(String groupId) {
        this.groupId = groupId;
    }

    public void loadGroupRecord(final ResultCallback<OfflineGroup> callback) {
        // A null callback skips the query entirely.
        if (callback == null) {
            return;
        }
        OfflineServiceLocator.getService().queryGroup(groupId, new RecordListener() {
            @Override
            public void onGroup(OfflineGroup offlineGroup) {
                callback.onResult(offlineGroup);
            }
        });
    }
}

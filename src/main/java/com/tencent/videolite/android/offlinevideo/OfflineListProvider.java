/*
 * Adapts offline storage to the ModelProvider contract. Loading goes through one shared
 * OfflineModelLoader, built with 10, which hands its list of models back to the caller's callback.
 * The download-blocked check and the group id are thin pass-throughs to the storage helpers.
 */
package com.tencent.videolite.android.offlinevideo;

import com.tencent.videolite.android.business.service.ModelProvider;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.offlinevideo.personal.OfflineModelLoader;
import com.tencent.videolite.android.offlinevideo.storage.OfflineStatusChecks;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;

import java.util.List;

public class OfflineListProvider implements ModelProvider {
    private OfflineModelLoader personalList = new OfflineModelLoader(10);

    @Override
    public void load(final ModelCallback callback) {
        // A null callback skips loading entirely, since the result would have nowhere to go.
        if (callback == null) {
            return;
        }
        personalList.loadOfflineItems(new ResultCallback<List<SimpleModel>>() {
            @Override
            public void onResult(List<SimpleModel> simpleModels) {
                callback.onModelsLoaded(simpleModels);
            }
        });
    }

    @Override
    public boolean isDownloadBlocked(int canPayVip) {
        return OfflineStatusChecks.isNonZero(canPayVip);
    }

    @Override
    public String getGroupId(String lid, String cid, String vid) {
        // The arguments are passed as cid, lid, vid, which is not the order this method receives
        // them in.
        return OfflineUtils.buildQuery(cid, lid, vid);
    }
}

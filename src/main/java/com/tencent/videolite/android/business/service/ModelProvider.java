/*
 * Delivers list models for display through a callback, decides from a canPayVip value whether
 * downloading is blocked, and builds a group id from lid, cid and vid.
 */
package com.tencent.videolite.android.business.service;

import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

import java.util.List;

public interface ModelProvider {
    interface ModelCallback {
        void onModelsLoaded(List<SimpleModel> models);
    }

    /**
     * Models are delivered through ModelCallback rather than returned.
     */
    void load(ModelCallback callback);

    boolean isDownloadBlocked(int canPayVip);

    String getGroupId(String lid, String cid, String vid);
}

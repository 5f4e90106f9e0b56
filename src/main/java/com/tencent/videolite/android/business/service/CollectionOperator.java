/*
 * Operations on collection entries: single add and remove take no callback, while sync and batch
 * removal report a result list or a failure through CollectionCallback.
 */
package com.tencent.videolite.android.business.service;

import com.tencent.videolite.android.datamodel.litejce.CollectionInfo;

import java.util.List;

public interface CollectionOperator {
    void add(CollectionInfo info);

    void remove(CollectionInfo info);

    void sync(CollectionInfo info, CollectionCallback callback);

    void removeBatch(List<CollectionInfo> infos, CollectionCallback callback);

    interface CollectionCallback {
        void onSuccess(List<CollectionInfo> rsps);

        void onFailed();
    }
}

/*
 * Implements the collection service on top of CollectVideoDataModel, sending option byte 1 for
 * adding, 2 for removing and 0 for querying. Single-item calls wrap the item in a one-element list
 * and go through the batch methods. Add and remove share the requestId field: each cancels the
 * previous add or remove before sending, so only the latest one stays pending. Queries never store
 * their id, so requestId cannot cancel them.
 */
package com.tencent.videolite.android.collect;

import android.text.TextUtils;


import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.datamodel.litejce.CollectionInfo;

import java.util.ArrayList;
import java.util.List;

public class CollectionOperator implements com.tencent.videolite.android.business.service.CollectionOperator {

    /**
     * Id of the last add or remove request; -1 before any request, and again after a call with an
     * empty list or null callback, since sendCollectRequest returns -1 then.
     */
    private int requestId = -1;

    public CollectionOperator() {
    }

    //收藏喜爱
    @Override
    public void add(CollectionInfo collectionInfo) {
        // The no-op callback drops the result, so callers of add() get no success or failure
        // signal.
        addCollection(collectionInfo, new CollectionCallback() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(List<CollectionInfo> collectionInfoList) {

            }
        });
    }

    /**
     * 添加一个收藏
     *
     * @param collectionInfo
     * @param cb
     */
    public void addCollection(CollectionInfo collectionInfo, CollectionCallback cb) {
        List<CollectionInfo> list = new ArrayList<>();
        list.add(collectionInfo);
        addCollections(list, cb);
    }

    /**
     * 添加一个或者多个收藏
     *
     * @param list
     * @param cb
     */
    public void addCollections(List<CollectionInfo> list, CollectionCallback cb) {
        // Cancels the previous add or remove before replacing requestId, so add(A) followed
        // quickly by remove(A) leaves only the remove pending.
        HttpEngine.cancel(requestId);
        CollectVideoDataModel dataModel = new CollectVideoDataModel();
        requestId = dataModel.sendCollectRequest((byte) 1, list, cb);
    }

    // 取消收藏
    @Override
    public void remove(CollectionInfo collectionInfo) {
        // As with add(), the result is discarded.
        removeCollection(collectionInfo, new CollectionCallback() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(List<CollectionInfo> collectionInfoList) {

            }
        });
    }

    /**
     * 删除一个收藏
     *
     * @param collectionInfo
     * @param cb
     */
    public void removeCollection(CollectionInfo collectionInfo, CollectionCallback cb) {
        List<CollectionInfo> ids = new ArrayList<>();
        ids.add(collectionInfo);
        removeBatch(ids, cb);
    }

    /**
     * 删除一个或多个收藏
     *
     * @param list
     * @param cb
     */
    @Override
    public void removeBatch(List<CollectionInfo> list, CollectionCallback cb) {
        HttpEngine.cancel(requestId);
        CollectVideoDataModel dataModel = new CollectVideoDataModel();
        requestId = dataModel.sendCollectRequest((byte) 2, list, cb);
    }

    @Override
    public void sync(CollectionInfo collectionInfo, CollectionCallback cb) {
        //收藏的key不能为空
        if (collectionInfo == null || TextUtils.isEmpty(collectionInfo.collectionKey)) {
            return;
        }

        List<CollectionInfo> list = new ArrayList<>();
        list.add(collectionInfo);
        sendOptionRequest(list, cb);
    }

    /**
     * 查询收藏信息
     *
     * @param list
     * @param cb
     */
    public void sendOptionRequest(List<CollectionInfo> list, CollectionCallback cb) {
        CollectVideoDataModel dataModel = new CollectVideoDataModel();
        // Option 0 still needs a non-empty list and a non-null cb, or sendCollectRequest returns
        // -1 without sending.
        dataModel.sendCollectRequest((byte) 0, list, cb);
    }
}

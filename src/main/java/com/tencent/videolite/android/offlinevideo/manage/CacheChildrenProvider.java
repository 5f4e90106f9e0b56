/*
 * Maps one list item in the cache screen to the download records it stands for, so batch
 * operations can act on whole albums, single videos or the in-progress folder. getItems checks the
 * item's model type and copies the matching records into a fresh list. It never returns null:
 * unknown models and missing or empty data all yield an empty list.
 */
package com.tencent.videolite.android.offlinevideo.manage;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.offlinevideo.batch.BatchAdapter;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.manage.models.CacheAlbumModel;
import com.tencent.videolite.android.offlinevideo.manage.models.CacheVideoModel;
import com.tencent.videolite.android.offlinevideo.manage.models.CachingFolderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Item --> OfflineRecords
 */
public class CacheChildrenProvider extends BatchAdapter {


    /***
     * 根据Item获取其包含的一组下载记录
     *
     * @param item
     * @return
     */
    @Override
    public List<OfflineRecord> getItems(SimpleItem item) {
        // The cast assumes every item handed to the batch module carries a SimpleModel.
        SimpleModel model = (SimpleModel) item.getModel();

        List<OfflineRecord> targetDatas = new ArrayList<>();

        // 判断数据类型，根据数据类型生成不同的原生Data类供批量模块使用
        if (model instanceof CacheAlbumModel) {
            // 专辑的逻辑
            CacheAlbumModel albumModel = (CacheAlbumModel) model;
            // An album with no origin group or no records contributes nothing.
            if (albumModel.mOriginData == null || AndroidUtils.isEmpty(albumModel.mOriginData.records)) {
                return targetDatas;
            } else {
                // Records go into a new list, so the caller can change the result without touching
                // the album's own record list.
                targetDatas.addAll(new ArrayList<OfflineRecord>(albumModel.mOriginData.records));
                return targetDatas;
            }
        } else if (model instanceof CacheVideoModel) {
            // A single-video model wraps exactly one record, so the result holds at most one
            // entry.
            CacheVideoModel videoModel = (CacheVideoModel) model;
            if (videoModel.mOriginData == null) {
                return targetDatas;
            } else {
                targetDatas.add(videoModel.mOriginData);
                return targetDatas;
            }
        } else if (model instanceof CachingFolderModel) {
            CachingFolderModel cachingModel = (CachingFolderModel) model;
            // The in-progress folder's origin data is already a record list, so it is copied as a
            // whole.
            if (cachingModel.mOriginData != null && !AndroidUtils.isEmpty(cachingModel.mOriginData)) {
                List<OfflineRecord> recordList = cachingModel.mOriginData;
                targetDatas.addAll(new ArrayList(recordList));
                return targetDatas;
            } else {
                return targetDatas;
            }
        } else {
            // Any other model type has no records to batch, for example header or placeholder
            // items.
            return targetDatas;
        }
    }

}

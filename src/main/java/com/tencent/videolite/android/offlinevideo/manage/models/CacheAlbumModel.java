/*
 * Wraps an offline group as a row on the cache management screen. createItem hands the model to
 * CacheAlbumAdapter, which draws it. The edit and selection flags are plain fields: the edit flow
 * sets them and the adapter reads them. The record counts are worked out from the group's records
 * each time they are asked for.
 */
package com.tencent.videolite.android.offlinevideo.manage.models;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.edit.EditableItem;
import com.tencent.videolite.android.offlinevideo.manage.cacheadapters.CacheAlbumAdapter;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;

/**
 * 视频合集Model
 */
public class CacheAlbumModel extends SimpleModel<OfflineGroup> implements EditableItem {
    private boolean mIsEditMode;
    private boolean mIsSelected;

    public CacheAlbumModel(OfflineGroup albumGroup) {
        super(albumGroup);
    }

    @Override
    public SimpleItem createItem() {
        return new CacheAlbumAdapter(this);
    }

    @Override
    public void setEditMode(boolean isEdit) {
        this.mIsEditMode = isEdit;
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * Count of the group's records, or 0 when no group is attached to the model.
     */
    @Override
    public int getInnerNum() {
        return mOriginData == null ? 0 : AndroidUtils.size(mOriginData.records);
    }

    /**
     * Counts the records that have any watch progress. For a group of four records where two
     * report progress above 0, it returns 2. A missing group or an empty record list returns 0
     * before the loop runs.
     */
    public int getHasWatchedNum() {
        if (mOriginData == null || AndroidUtils.isEmpty(mOriginData.records)) {
            return 0;
        }

        int count = 0;
        for (OfflineRecord record : mOriginData.records) {
            if (OfflineUtils.getWatchProgress(record, 100) > 0) {
                count++;
            }
        }
        return count;
    }
}

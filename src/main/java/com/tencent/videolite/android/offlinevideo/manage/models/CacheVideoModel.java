/*
 * Wraps one offline record as a row for cache management, drawn by CacheVideoAdapter. The edit and
 * selection flags are set by the edit flow. Watch progress and duration are read from the record
 * through OfflineUtils on every call.
 */
package com.tencent.videolite.android.offlinevideo.manage.models;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.edit.EditableItem;
import com.tencent.videolite.android.offlinevideo.manage.cacheadapters.CacheVideoAdapter;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;

/**
 * 数据源为影片的记录
 **/
public class CacheVideoModel extends SimpleModel<OfflineRecord> implements EditableItem {
    private boolean mIsEditMode;
    private boolean mIsSelected;

    public CacheVideoModel(OfflineRecord record) {
        super(record);
    }

    @Override
    public SimpleItem createItem() {
        return new CacheVideoAdapter(this);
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
     * Nothing is cached here; each call passes the current record and 100 to OfflineUtils.
     */
    public int getWatchProgress() {
        return OfflineUtils.getWatchProgress(mOriginData, 100);
    }

    public long getVideoTime() {
        return OfflineUtils.getWatchDuration(mOriginData);
    }

    /**
     * A single record counts as one inner item, unlike the group models, which count their
     * records.
     */
    @Override
    public int getInnerNum() {
        return 1;
    }
}

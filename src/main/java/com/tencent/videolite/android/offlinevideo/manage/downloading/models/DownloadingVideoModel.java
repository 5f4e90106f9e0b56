/*
 * Wraps one OfflineRecord for the downloading list and adds the per-row edit and selection flags
 * that EditableItem requires, plus the speeds the row can show. createItem builds a new
 * DownloadingVideoItem bound to this model, so the item reads these flags and the normal speed
 * when it binds.
 */
package com.tencent.videolite.android.offlinevideo.manage.downloading.models;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.edit.EditableItem;
import com.tencent.videolite.android.offlinevideo.manage.downloading.item.DownloadingVideoItem;

public class DownloadingVideoModel extends SimpleModel<OfflineRecord> implements EditableItem {

    //是否编辑模式
    private boolean mIsEditMode;
    //是否被选中
    private boolean mIsSelected;
    //普通速度
    private int mNormalSpeed;
    //加速时的速度
    private int mAccelerateSpeed;

    public DownloadingVideoModel(OfflineRecord originData) {
        super(originData);
    }

    @Override
    public SimpleItem createItem() {
        return new DownloadingVideoItem(this);
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    @Override
    public void setSelected(boolean isSelect) {
        mIsSelected = isSelect;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * Read by the row only while the record is DOWNLOADING and passed to formatSizeKb. It holds
     * whatever a caller last set, 0 by default.
     */
    public int getNormalSpeed() {
        return mNormalSpeed;
    }

    public void setNormalSpeed(int normalSpeed) {
        mNormalSpeed = normalSpeed;
    }

    public int getAccelerateSpeed() {
        return mAccelerateSpeed;
    }

    public void setAccelerateSpeed(int accelerateSpeed) {
        mAccelerateSpeed = accelerateSpeed;
    }

    @Override
    public int getInnerNum() {
        return 1;
    }
}

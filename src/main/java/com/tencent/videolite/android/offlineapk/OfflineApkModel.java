/*
 * Wraps one ApkRecord as a list model and creates its OfflineApkItem row. It also holds state kept
 * outside the record: the edit-mode and selected flags used by the edit controller, and the last
 * reported download speed. The fragment replaces or updates the wrapped record as the download
 * changes.
 */
package com.tencent.videolite.android.offlineapk;

import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.offlinevideo.edit.EditableItem;

public class OfflineApkModel extends SimpleModel<ApkRecord> implements EditableItem {
    private boolean mIsEditMode;
    private boolean mIsSelected;

    /**
     * Set from the progress callback's speed argument and read by the item to build the
     * downloading status text.
     */
    private long mSpeed;


    public OfflineApkModel(ApkRecord data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        return new OfflineApkItem(this);
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    @Override
    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    public long getSpeed() {
        return mSpeed;
    }

    public void setSpeed(long mSpeed) {
        this.mSpeed = mSpeed;
    }

    @Override
    public int getInnerNum() {
        return 1;
    }
}

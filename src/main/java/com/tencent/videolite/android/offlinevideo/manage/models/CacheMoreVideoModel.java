/*
 * Models the entry row that leads to more cached videos of one group. It carries only the group
 * id, creates a CacheMoreAdapter row, and answers the edit-position contract with fixed values.
 */
package com.tencent.videolite.android.offlinevideo.manage.models;

import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.offlinevideo.edit.EditPositionItem;
import com.tencent.videolite.android.offlinevideo.manage.cacheadapters.CacheMoreAdapter;

/**
 * 用于更多缓存的入口
 */
public class CacheMoreVideoModel extends SimpleModel<String> implements EditPositionItem {
    private String mGroupId;
    private boolean mIsEditMode;
    private boolean mIsSelected;

    public CacheMoreVideoModel(String groupId) {
        super(groupId);
        // The raw id goes to the base model, but the copy kept here is turned from null into
        // empty, so getGroupId never returns null.
        mGroupId = StringUtils.nullToEmpty(groupId);
    }

    @Override
    public SimpleItem createItem() {
        return new CacheMoreAdapter(this);
    }

    /**
     * Fixed position 0, whatever list this row sits in.
     */
    @Override
    public int getPos() {
        return 0;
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

    public String getGroupId() {
        return mGroupId;
    }

    /**
     * Reports no inner items, since the entry holds no records of its own.
     */
    @Override
    public int getInnerNum() {
        return 0;
    }
}

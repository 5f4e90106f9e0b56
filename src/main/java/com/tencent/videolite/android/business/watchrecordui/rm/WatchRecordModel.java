/*
 * Wraps one WatchRecordUiData record as a list model that also carries an edit-mode flag and a
 * selection flag. createItem passes the model itself to a new WatchRecordItem, so every item it
 * creates holds this model instance.
 */
package com.tencent.videolite.android.business.watchrecordui.rm;

import com.tencent.videolite.android.business.watchrecordui.edit.EditableItem;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordUiData;

public class WatchRecordModel extends SimpleModel<WatchRecordUiData> implements EditableItem {

    public static final int SHOW_LOCATION_WATCH_CONTINUE = 1;

    /**
     * Both flags start false and change only through the setters, so whoever switches edit mode or
     * selection must update each model.
     */
    private boolean mIsEditMode;
    private boolean mIsSelected;

    public WatchRecordModel(WatchRecordUiData data) {
        super(data);
    }

    @Override
    public RecyclerItem createItem() {
        return new WatchRecordItem(this);
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.mIsEditMode = editMode;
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

    /**
     * Returns SHOW_LOCATION_WATCH_CONTINUE, which is 1, for every record, whatever its data.
     */
    @Override
    public int getInnerNum() {
        return SHOW_LOCATION_WATCH_CONTINUE;
    }
}

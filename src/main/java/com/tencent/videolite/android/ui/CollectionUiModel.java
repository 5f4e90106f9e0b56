/*
 * Wraps a CollectionUiInfo as a list model that builds a CollectionCardItem and holds edit-mode
 * and selection flags for the Selectable contract. The flags are plain fields with no change
 * notification, so setting them does not update any item by itself.
 */
package com.tencent.videolite.android.ui;

import com.tencent.videolite.android.business.framework.ui.editable.contract.Selectable;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.CollectionUiInfo;

public class CollectionUiModel extends SimpleModel<CollectionUiInfo> implements Selectable {
    public static final int SHOW_LOCATION_WATCH_CONTINUE = 1;

    private boolean mIsEditMode;
    private boolean mIsSelected;

    public CollectionUiModel(CollectionUiInfo data) {
        super(data);
    }

    @Override
    public int getInnerNum() {
        return 1;
    }

    @Override
    public SimpleItem createItem() {
        // Each call creates a new CollectionCardItem bound to this model, so the item reads its
        // data and flags from here.
        return new CollectionCardItem(this);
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

}

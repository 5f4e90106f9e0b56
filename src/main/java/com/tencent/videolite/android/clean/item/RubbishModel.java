/*
 * Leaf model for one rubbish entity. It implements Selectable so ExpandableTreeController can
 * toggle it, and it stores that choice in the entity's status instead of a separate field, which
 * is why group totals see every toggle.
 */
package com.tencent.videolite.android.clean.item;

import com.tencent.videolite.android.clean.ui.ExpandableTreeController;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

import pelmelix.fg.module.cleanV2.RubbishEntity;

public class RubbishModel extends SimpleModel<RubbishEntity> implements ExpandableTreeController.Selectable {
    public RubbishModel(RubbishEntity originData) {
        super(originData);
    }

    @Override
    public SimpleItem createItem() {
        return new RubbishItemHolder(this);
    }

    // status 1 marks an entry selected for cleaning, 0 unselected
    @Override
    public boolean isSelected() {
        return mOriginData.getStatus() == 1;
    }

    @Override
    public void setSelected(boolean selected) {
        mOriginData.setStatus(selected ? 1 : 0);
    }
}

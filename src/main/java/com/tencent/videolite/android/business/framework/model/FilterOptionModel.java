/*
 * Wraps a FilterOption, and builds its FilterOptionItem with the item's selected state copied from
 * the option's isSelected flag each time an item is created.
 */
package com.tencent.videolite.android.business.framework.model;

import com.tencent.videolite.android.business.framework.model.item.FilterOptionItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.FilterOption;

public class FilterOptionModel extends SimpleModel<FilterOption> {
    public FilterOptionModel(FilterOption originData) {
        super(originData);
    }

    @Override
    public SimpleItem createItem() {
        FilterOptionItem filterOptionItem = new FilterOptionItem(this);
        // setSelected is called in both branches, so the new item's state always comes from the
        // option.
        if (mOriginData.isSelected) {
            filterOptionItem.setSelected(true);
        } else {
            filterOptionItem.setSelected(false);
        }
        return filterOptionItem;
    }
}

/*
 * Wraps one SettingItemData for the simple recycler adapter; when the adapter asks for a view
 * item, createItem builds a NormalSettingItem bound to this model.
 */
package com.tencent.videolite.android.business.framework.model;

import com.tencent.videolite.android.business.framework.model.item.NormalSettingItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

/**
 * A settings row: its {@link SettingItemData} shown by a {@link NormalSettingItem}.
 */
public class SettingModel extends SimpleModel<SettingItemData> {

    public SettingModel(SettingItemData data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        // A new item on each call, handed this model itself.
        return new NormalSettingItem(this);
    }
}

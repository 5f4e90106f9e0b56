/*
 * Model for the blank list row. It passes its origin data to SimpleModel and creates an
 * EmptyHeaderHolder when the adapter asks for an item.
 */
package com.tencent.videolite.android.clean.item;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

public class EmptyHeaderModel extends SimpleModel {

    public EmptyHeaderModel(Object originData) {
        super(originData);
    }

    @Override
    public SimpleItem createItem() {
        return new EmptyHeaderHolder(this);
    }
}

/*
 * Wraps a ChannelItemWrapper for an indicator row, along with a selection flag set at
 * construction, and supplies IndicatorAdapter to render it.
 */
package com.tencent.videolite.android.data.model;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.data.model.adapter.IndicatorAdapter;
import com.tencent.videolite.android.datamodel.model.ChannelItemWrapper;

public class IndicatorModel extends SimpleModel<ChannelItemWrapper> {
    /**
     * Public and mutable, so callers can change the selection after construction.
     */
    public boolean isSelected;
    public IndicatorModel(ChannelItemWrapper data, boolean isSelected) {
        super(data);
        this.isSelected = isSelected;
    }

    @Override
    public SimpleItem createItem() {
        return new IndicatorAdapter(this);
    }
}

/*
 * A row model with no payload whose only job is to supply a DebugAdapter item.
 */
package com.tencent.videolite.android.data.model;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.data.model.adapter.DebugAdapter;

public class DebugModel extends SimpleModel {
    public DebugModel() {
        // Null is passed as the data, so this model carries nothing for the item to read.
        super(null);
    }

    @Override
    public SimpleItem createItem() {
        return new DebugAdapter(this);
    }
}

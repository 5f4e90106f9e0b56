/*
 * Adapter model wrapping one CoverData; createItem returns a CoverItem built around this model,
 * which is how the cover data becomes a recycler row.
 */
package com.tencent.videolite.android.business.videodetail.outerlayer.episode.model;

import com.tencent.videolite.android.business.videodetail.outerlayer.episode.adapter.CoverItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.CoverData;

public class FullScreenCoverModel extends SimpleModel<CoverData> {

    public FullScreenCoverModel(CoverData data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        return new CoverItem(this);
    }

}

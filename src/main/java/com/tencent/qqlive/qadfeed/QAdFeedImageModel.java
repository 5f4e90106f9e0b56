/*
 * Wraps an ONAAdFeedImagePoster as a recycler list model; createItem builds a new
 * AdFeedImageAdapter bound to this model each time it is called.
 */
package com.tencent.qqlive.qadfeed;

import com.tencent.qqlive.ona.protocol.jce.ONAAdFeedImagePoster;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

public class QAdFeedImageModel extends SimpleModel<ONAAdFeedImagePoster> {

    public QAdFeedImageModel(ONAAdFeedImagePoster data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        return new AdFeedImageAdapter(this);
    }

}

/*
 * Adapter model for a single VideoData entry; createItem builds an EpisodeHoriItem around this
 * model, so the model holds the data and the item renders it.
 */
package com.tencent.videolite.android.business.videodetail.outerlayer.episode.model;

import com.tencent.videolite.android.business.videodetail.outerlayer.episode.adapter.EpisodeHoriItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.VideoData;

public class FSVideoEpisodeHoriModel extends SimpleModel<VideoData> {

    public FSVideoEpisodeHoriModel(VideoData data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        return new EpisodeHoriItem(this);
    }
}

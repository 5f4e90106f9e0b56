/*
 * Wraps a list of VideoData as one adapter model rendered by EpisodeHoriListItem. An
 * EpisodeDataSource can be attached to supply the key of the entry to highlight.
 */
package com.tencent.videolite.android.business.videodetail.outerlayer.episode.model;

import com.tencent.videolite.android.business.videodetail.data.EpisodeDataSource;
import com.tencent.videolite.android.business.videodetail.outerlayer.episode.adapter.EpisodeHoriListItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.VideoData;

import java.util.List;

public class FSVideoEpisodeHoriListModel extends SimpleModel<List<VideoData>> {

    /**
     * Null until setHighlightVidProvider is called; it may be replaced at any time.
     */
    private EpisodeDataSource provider;

    public FSVideoEpisodeHoriListModel(List<VideoData> data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        return new EpisodeHoriListItem(this);
    }


    public void setHighlightVidProvider(EpisodeDataSource provider) {
        this.provider = provider;
    }

    /**
     * Returns an empty string when no provider is set; otherwise it asks the provider on every
     * call, so the value can change between calls.
     */
    public String getHighlightVid() {
        if (provider == null) {
            return "";
        }
        return provider.getDataKey();
    }
}

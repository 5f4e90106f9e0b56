/*
 * Wraps one VideoData episode as an adapter model with a mutable uiType. createItem builds the
 * VideoEpisodeItem bound to this model.
 */
package com.tencent.videolite.android.business.videodetail.feed.model;

import com.tencent.videolite.android.business.videodetail.feed.cards.VideoEpisodeItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.VideoData;

/**
 * 剧集数据类型
 */
public class VideoEpisodeModel extends SimpleModel<VideoData> {

    /**
     * Defaults to 0, and nothing in this class changes it. Any other value must be assigned from
     * outside.
     */
    public int uiType = 0;

    public VideoEpisodeModel(VideoData data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        return new VideoEpisodeItem(this);
    }
}

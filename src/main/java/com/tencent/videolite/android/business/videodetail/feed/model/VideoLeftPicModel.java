/*
 * Wraps one VideoData record as an adapter model whose createItem builds the VideoLeftPicItem card
 * for it.
 */
package com.tencent.videolite.android.business.videodetail.feed.model;

import com.tencent.videolite.android.business.videodetail.feed.cards.VideoLeftPicItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.VideoData;

/**
 * 剧集数据类型
 */
public class VideoLeftPicModel extends SimpleModel<VideoData> {

    public VideoLeftPicModel(VideoData data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        // Builds a new item on each call and binds it to this model.
        return new VideoLeftPicItem(this);
    }
}

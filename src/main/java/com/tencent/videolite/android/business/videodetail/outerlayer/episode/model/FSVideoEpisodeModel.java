/*
 * Adapter model for a single VideoData entry rendered by EpisodeItem, carrying an extra uiStyle
 * integer that callers can read and change.
 */
package com.tencent.videolite.android.business.videodetail.outerlayer.episode.model;

import com.tencent.videolite.android.business.videodetail.outerlayer.episode.adapter.EpisodeItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.VideoData;

public class FSVideoEpisodeModel extends SimpleModel<VideoData> {

    /**
     * Defaults to 0 until setUiStyle is called; the setter applies no range check.
     */
    private int uiStyle = 0;

    public FSVideoEpisodeModel(VideoData data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        return new EpisodeItem(this);
    }

    public int getUiStyle() {
        return uiStyle;
    }

    public void setUiStyle(int uiStyle) {
        this.uiStyle = uiStyle;
    }
}

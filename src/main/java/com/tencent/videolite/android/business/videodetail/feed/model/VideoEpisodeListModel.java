/*
 * Wraps an ONADetailsVideoSquareList record for the episode grid and can hold an
 * EpisodeDataSource. That source supplies both the highlighted vid and the episode list matching
 * the record's dataKey. Until setHighlightVidProvider is called, the highlight is the empty string
 * and the list is null.
 */
package com.tencent.videolite.android.business.videodetail.feed.model;

import com.tencent.videolite.android.business.videodetail.data.EpisodeDataSource;
import com.tencent.videolite.android.business.videodetail.feed.cards.VideoEpisodeListItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoSquareList;
import com.tencent.videolite.android.datamodel.litejce.VideoData;

import java.util.List;

/**
 * 剧集网格数据类型
 */
public class VideoEpisodeListModel extends SimpleModel<ONADetailsVideoSquareList> {

    /**
     * Null until setHighlightVidProvider is called. Both getHighlightVid and getDataSource depend
     * on it.
     */
    private EpisodeDataSource provider;

    public VideoEpisodeListModel(ONADetailsVideoSquareList data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        return new VideoEpisodeListItem(this);
    }

    public void setHighlightVidProvider(EpisodeDataSource provider) {
        this.provider = provider;
    }

    public String getHighlightVid() {
        // With no provider this returns the empty string, not null.
        if (provider == null) {
            return "";
        }
        return provider.getDataKey();
    }

    public List<VideoData> getDataSource() {
        // Unlike getHighlightVid, this returns null when no provider is set, so callers must
        // null-check the list.
        if (provider == null) {
            return null;
        }
        // Looks the list up by the wrapped record's dataKey. For a record whose dataKey is "k1",
        // it returns whatever the provider holds for "k1".
        return provider.getVideoListByKey(mOriginData.dataKey);
    }

}

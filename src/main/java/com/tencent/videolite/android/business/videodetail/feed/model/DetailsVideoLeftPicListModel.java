/*
 * Wraps an ONADetailsVideoLeftPicList record and can hold an EpisodeDataSource from which the
 * highlighted vid is read. setHighlightVidProvider must be called first, or getHighlightVid yields
 * only the empty string.
 */
package com.tencent.videolite.android.business.videodetail.feed.model;

import com.tencent.videolite.android.business.videodetail.data.EpisodeDataSource;
import com.tencent.videolite.android.business.videodetail.feed.cards.DetailsVideoLeftPicListItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoLeftPicList;

public class DetailsVideoLeftPicListModel extends SimpleModel<ONADetailsVideoLeftPicList> {

    /**
     * Null until setHighlightVidProvider is called. A later call replaces it.
     */
    private EpisodeDataSource provider;

    public DetailsVideoLeftPicListModel(ONADetailsVideoLeftPicList data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        return new DetailsVideoLeftPicListItem(this);
    }

    public void setHighlightVidProvider(EpisodeDataSource provider) {
        this.provider = provider;
    }

    public String getHighlightVid() {
        // With no provider, the result is the empty string rather than null.
        if (provider == null) {
            return "";
        }
        // Read on every call, so the result follows the provider's current data key.
        return provider.getDataKey();
    }
}

/*
 * Wraps an ONAVideoDetailAdItem for the detail page's ad card and also holds a DetailAdResult kept
 * apart from the wrapped record. Setting that result both stores it and publishes it on the
 * AdEventBus singleton, so bus listeners see each update. createItem builds the VideoDetailAdItem
 * bound to this model.
 */
package com.tencent.videolite.android.business.videodetail.feed.model;

import com.tencent.videolite.android.ad.AdEventBus;
import com.tencent.videolite.android.ad.data.DetailAdResult;
import com.tencent.videolite.android.business.videodetail.feed.cards.VideoDetailAdItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONAVideoDetailAdItem;

/**
 * 广告数据
 */
public class VideoDetailAdModel extends SimpleModel<ONAVideoDetailAdItem> {
    public static final String TAG = "VideoDetailAdModel";
    /**
     * Null until setDetailAdInfo is first called.
     */
    private DetailAdResult mDetailAdInfo;

    public DetailAdResult getDetailAdInfo() {
        // Returns the last value passed to setDetailAdInfo, which may be null.
        return mDetailAdInfo;
    }

    /**
     * Besides storing the info, every call forwards it on the ad event bus as event 2, including when it
     * is null.
     */
    public void setDetailAdInfo(DetailAdResult detailAdInfo) {
        mDetailAdInfo = detailAdInfo;
        AdEventBus.getInstance().notifyEvent(2, mDetailAdInfo);
    }

    public VideoDetailAdModel(ONAVideoDetailAdItem data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        return new VideoDetailAdItem(this);
    }
}

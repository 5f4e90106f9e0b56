/*
 * Holds the data for one share target: a title string resource, an icon resource and the share
 * channel, with null passed to SimpleModel as origin data. createItem wraps the model in a
 * SharePlatformItem for the list.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.share_layer;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.share.api.ShareChannel;

/**
 * 分享平台Model
 */

public class SharePlatformModel extends SimpleModel {
    public int mImgRes;
    public int mTextRes;
    public ShareChannel mShareType;

    public SharePlatformModel(int textRes, int imgRes, ShareChannel shareChannel) {
        super(null);
        mTextRes = textRes;
        mImgRes = imgRes;
        mShareType = shareChannel;
    }

    @Override
    public SimpleItem createItem() {
        return new SharePlatformItem(this);
    }
}

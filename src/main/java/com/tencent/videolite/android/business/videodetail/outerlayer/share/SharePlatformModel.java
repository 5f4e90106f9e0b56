/*
 * Fixed description of one share button: a title string resource, an icon drawable resource and a
 * share channel. It carries no data object and passes null to the base model; createItem turns it
 * into a SharePlatformItem.
 */
package com.tencent.videolite.android.business.videodetail.outerlayer.share;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.share.api.ShareChannel;

public class SharePlatformModel extends SimpleModel {

    public int mTextRes;
    public int mImgRes;
    public ShareChannel mShareType;

    public SharePlatformModel(int textRes, int imgRes, ShareChannel type) {
        super(null);
        mTextRes = textRes;
        mImgRes = imgRes;
        mShareType = type;
    }

    @Override
    public SimpleItem createItem() {
        return new SharePlatformItem(this);
    }
}

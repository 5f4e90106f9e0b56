package com.tencent.qqlive.mediaad.data.pausead;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;

/**
 * A pause ad's order with its video (null for an image pause ad), the definition it plays in,
 * whether its file is cached and the pause video type.
 */
public class AdPauseVideoItemWrapper {
    public AdOrderItem mAdOrderItem;
    public AdVideoItem mAdVideoItem;
    public String definition;
    public boolean isCache;
    public String cachePath;
    public int mPauseVideoType;

    public AdPauseVideoItemWrapper(AdOrderItem adOrderItem, AdVideoItem adVideoItem) {
        mAdOrderItem = adOrderItem;
        mAdVideoItem = adVideoItem;
    }

    public void setPauseVideoType(int pauseVideoType) {
        mPauseVideoType = pauseVideoType;
    }
}

/*
 * Wraps a composition asset (a URL asset, DRM asset or clip track from the factory) together with
 * a mutable TPVideoInfo, and counts as valid when the asset is non-null.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.source;

import com.tencent.qqlive.tvkplayer.qqliveasset.player.ITVKTPVideoInfoDescriptor;
import com.tencent.thumbplayer.api.TPVideoInfo;
import com.tencent.thumbplayer.api.composition.ITPMediaAsset;

/**
 * 基于ITPMediaAsset构建的MediaSource，该类是父类，其真实实例必须是ITPMediaAsset的真实实例
 */
public class TVKTPAssetMediaSource implements ITVKTPVideoInfoDescriptor, ITVKMediaSource {

    private final ITPMediaAsset mTPMediaAsset;

    public TVKTPAssetMediaSource(ITPMediaAsset tpMediaAsset) {
        mTPMediaAsset = tpMediaAsset;
    }

    public ITPMediaAsset getTPMediaAsset() {
        return mTPMediaAsset;
    }
    /**
     * Starts null here, unlike the URL source which builds one in its constructor; it stays null
     * until setTPVideoInfo is called or the field is assigned directly.
     */
    public TPVideoInfo mTPVideoInfo;

    @Override
    public TPVideoInfo getTPVideoInfo() {
        return mTPVideoInfo;
    }
    @Override
    public void setTPVideoInfo(TPVideoInfo tpVideoInfo) {
        mTPVideoInfo = tpVideoInfo;
    }

    @Override
    public boolean isValid() {
        return mTPMediaAsset != null;
    }
}

/*
 * Wraps one CacheItem from the episode-choosing list with two pieces of UI state, its offline
 * download state and whether it is playing, and picks which view renders it. createItem reads the
 * item's uiType to choose between the large and small item classes, and both of those read this
 * model's state back when they bind.
 */
package com.tencent.videolite.android.offlinevideo.choose.item;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.CacheItem;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;

/**
 * 选集页点播数据模型。
 */
public class ChooseCacheItemModel extends SimpleModel<CacheItem> {

    /**
     * Stays null until setDownloadState is called; both item classes hide the download icon for a
     * null state.
     */
    private OfflineDownloadState mDownloadState;
    // 是否正在播放
    private boolean mIsItemPlaying;

    public ChooseCacheItemModel(CacheItem data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        SimpleItem simpleItem = null;
        // Only uiType 0 gives the large item; every other value, for example 1 or -1, gives the
        // small one.
        if (mOriginData.uiType == 0) {
            simpleItem = new ChooseCacheLargeItem(this);
        } else {
            simpleItem = new ChooseCacheSmallItem(this);
        }
        return simpleItem;
    }

    public OfflineDownloadState getDownloadState() {
        return mDownloadState;
    }

    public void setDownloadState(OfflineDownloadState downloadState) {
        this.mDownloadState = downloadState;
    }

    public boolean isItemPlaying() {
        return mIsItemPlaying;
    }

    public void setItemPlaying(boolean itemPlaying) {
        this.mIsItemPlaying = itemPlaying;
    }

    @Override
    public String toString() {
        // Each field from the wrapped data prints as an empty string when that data is null, so
        // logging a model without data does not throw.
        return "ChooseCacheItemModel{" +
                "mDownloadState=" + mDownloadState +
                ", mIsItemPlaying=" + mIsItemPlaying +
                ", mVid=" + (mOriginData != null ? mOriginData.vid : "") +
                ", mCid=" + (mOriginData != null ? mOriginData.cid : "") +
                ", mLid=" + (mOriginData != null ? mOriginData.lid : "") +
                ", mCopyright=" + (mOriginData != null ? mOriginData.downloadCopyright : "") +
                ", mIsCharge=" + (mOriginData != null ? mOriginData.isCharge : "") +
                ", mUIType=" + (mOriginData != null ? mOriginData.uiType : "") +
                ", mLimitTime=" + (mOriginData != null ? mOriginData.offlineLimitTime : "") +
                '}';
    }

}

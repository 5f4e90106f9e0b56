/*
 * Immutable input shared by every download task of one run, holding the launch type, the download
 * type and a free-network flag.
 */
package com.tencent.qqlive.qadsplash.cache.download;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;

/**
 * 启屏下载任务使用的输入参数
 */
public class QAdSplashDownloadModel {

    /**
     * 是否是免流比
     */
    private final boolean mIsFreeNet;

    /**
     * 启屏发起类型
     */
    private final int mLaunchType;

    /**
     * 下载类型
     */
    @DownloadType
    private final int mDownloadType;

    public QAdSplashDownloadModel(int launchType, int downloadType) {
        mLaunchType = launchType;
        mDownloadType = downloadType;
        // The free-network state is read once, here, so tasks see the state at the time the model
        // was built, not at the time they download.
        mIsFreeNet = QADExtraServiceAdapter.isFreeNet();
    }

    /**
     * Compared with DownloadType.PRE_LOAD to turn off the download timeout.
     */
    public @DownloadType int getDownloadType() {
        return mDownloadType;
    }

    /**
     * 获取启屏发起类型
     *
     * @return 启屏发起类型
     */
    public int getLaunchType() {
        return mLaunchType;
    }

    /**
     * 是否是免流比
     *
     * @return true，是免流状态，反之则不是
     */
    public boolean isFreeNet() {
        return mIsFreeNet;
    }
}

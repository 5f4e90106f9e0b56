/*
 * Holds the player adapter given to the ad SDK. getPlayer returns null until initPlayer stores an
 * adapter.
 */
package com.tencent.submarine.business.mvvm.ad.feed.immersive.provider;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qqlive.modules.qadsdk.export.IQADPlayerHostService;
import com.tencent.submarine.business.mvvm.ad.feed.player.AdSubmarinePlayerAdapter;

public class AdImmersivePlayerHostProvider implements IQADPlayerHostService {

    private AdSubmarinePlayerAdapter mPlayerAdapter;

    /**
     * 获取广告播放器
     */
    @Override
    public IQADPlayer getPlayer() {
        return mPlayerAdapter;
    }

    /**
     * 初始化播放器
     */
    public void initPlayer(AdSubmarinePlayerAdapter playerAdapter) {
        // A later call replaces the stored adapter.
        this.mPlayerAdapter = playerAdapter;
    }

}

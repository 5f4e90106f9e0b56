/*
 * Holds one process-wide TVK preload manager and exposes start and stop calls on it. The holder
 * class creates the instance on the first getInstance call. The constructor then asks the TVK
 * proxy factory for a preload manager bound to the application context from BasicConfig.
 */
package com.tencent.submarine.android.component.player.impl;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.ITVKPreloadMgr;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.bridge.ITVKProxyFactory;
import com.tencent.submarine.basic.basicapi.BasicConfig;

public class TVKCacheManager {

    private volatile ITVKPreloadMgr cacheMgr;

    private static class InstanceHolder {
        private static final TVKCacheManager INSTANCE = new TVKCacheManager();
    }

    public static TVKCacheManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private TVKCacheManager() {
        final ITVKProxyFactory proxyFactory = TVKSDKMgr.getProxyFactory();
        // When the SDK returns no proxy factory, cacheMgr stays null.
        if (proxyFactory != null) {
            // 初始化
            cacheMgr = proxyFactory.createPreloadMgr(BasicConfig.getContext());
        }
    }


    /**
     * 预加载视频
     */
    public int preloadVideo(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String vid, ITVKPreloadMgr.PreloadParam param, ITVKPreloadMgr.IPreloadListener preloadListener) {
        // Returns the manager's int preload result, which stopPreloadById later takes back as the
        // preload id.
        return cacheMgr.preload(userInfo, videoInfo, vid, param, preloadListener);
    }

    /**
     * 停止预加载视频
     *
     * @param preloadId 预加载ID
     */
    public void stopPreloadById(int preloadId) {
        cacheMgr.stopPreload(preloadId);
    }

}

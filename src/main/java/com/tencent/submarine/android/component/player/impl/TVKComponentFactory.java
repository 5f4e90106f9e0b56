/*
 * Creates the TVK player's video view and media player through the proxy factory that TVKSDKMgr
 * returns, and exposes the factory as a single shared instance. A caller builds a view with
 * createVideoView first, then passes that view to createMediaPlayer. createVideoView picks the
 * scroll variant for TEXTURE_VIEW and the plain view for any other layer type. Both methods report
 * through PlayerTracer.throwOrTrace and return null when the proxy factory is missing;
 * createVideoView does the same when the proxy gives back no view.
 */
package com.tencent.submarine.android.component.player.impl;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.bridge.ITVKProxyFactory;
import com.tencent.submarine.android.component.player.R;
import com.tencent.submarine.android.component.player.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.player.trace.PlayerTracer;

/**
 * TVK创建工厂类
 * PlayerView {@link ITVKVideoViewBase} 与 MediaPlayer {@link ITVKMediaPlayer}的创建
 */
public class TVKComponentFactory {
    /**
     * Delegates to InstanceHolder, whose static field is created when that class is first
     * initialized, which the JVM does once and thread-safely.
     */
    public static TVKComponentFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        private static final TVKComponentFactory INSTANCE = new TVKComponentFactory();

        private InstanceHolder() {

        }

        public static TVKComponentFactory getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 创建MediaPlayer对象
     * @param context Android 上下文
     * @param playerView PlayerView实例
     * @return ITVKMediaPlayer实例对象
     */
    @Nullable
    public ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase playerView) {
        ITVKProxyFactory proxyFactory = TVKSDKMgr.getProxyFactory();
        if (proxyFactory == null) {
            PlayerTracer.throwOrTrace("PlayerTrace_CreatePlayer_MediaPlayer", "", "TVKSDKMgr#getProxyFactory return null");
            return null;
        }

        // Passes the application context rather than the given one, so an Activity context handed
        // in here is not passed on to the player.
        return proxyFactory.createMediaPlayer(context.getApplicationContext(), playerView);
    }

    /**
     * 创建PlayerView实例对象
     * @param context Android 上下文
     * @param playerLayerType SurfaceView or TextureView
     * @return ITVKVideoViewBase实例对象
     */
    @Nullable
    public ITVKVideoViewBase createVideoView(@NonNull Context context, @NonNull PlayerLayerType playerLayerType) {
        ITVKProxyFactory proxyFactory = TVKSDKMgr.getProxyFactory();
        if (proxyFactory == null) {
            PlayerTracer.throwOrTrace("PlayerTrace_CreatePlayer_VideoView", playerLayerType.name(), "TVKSDKMgr#getProxyFactory return null");
            return null;
        }
        ITVKVideoViewBase videoViewBase;
        // Only TEXTURE_VIEW maps to the scroll variant; every other layer type gets the default
        // video view.
        if (playerLayerType == PlayerLayerType.TEXTURE_VIEW) {
            videoViewBase = proxyFactory.createVideoView_Scroll(context);
        } else {
            videoViewBase = proxyFactory.createVideoView(context);
        }
        if (videoViewBase == null) {
            PlayerTracer.throwOrTrace("PlayerTrace_CreatePlayer_VideoView", playerLayerType.name(), "ProxyFactory#createVideoView return null");
            return null;
        }
        ((View) videoViewBase).setId(R.id.player_module_player_view);
        return videoViewBase;
    }
}

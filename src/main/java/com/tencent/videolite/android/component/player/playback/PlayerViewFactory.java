/*
 * Creates TVK video views and media players through the proxy factory that TVKSDKMgr returns. When
 * the factory or the view is missing, it logs through PlayerTracer and returns null, so callers
 * must check both results. createVideoView wraps the view in a VideoViewHolder. createMediaPlayer
 * takes that holder and builds the player on the same view.
 */
package com.tencent.videolite.android.component.player.playback;

import com.tencent.submarine.android.component.player.api.meta.PlayerLayerType;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.qqlive.multimedia.tvkcommon.api.ITVKProxyFactory;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;

public final class PlayerViewFactory {

    public static VideoViewHolder createVideoView(PlayerLayerType playerLayerType) {
        ITVKProxyFactory proxyFactory = TVKSDKMgr.getProxyFactory();
        if (proxyFactory == null) {
            PlayerTracer.error("PlayerTrace_CreatePlayer_VideoView", playerLayerType.name(), "TVKSDKMgr#getProxyFactory return null");
            return null;
        }
        ITVKVideoViewBase videoView = null;
        // playerLayerType must be non-null, since the switch throws on null. Only TEXTURE_VIEW
        // uses createVideoView_Scroll; SURFACE_VIEW and every other type use createVideoView. All
        // of them get the application context.
        switch (playerLayerType) {
            case SURFACE_VIEW:
                videoView = proxyFactory.createVideoView(BasicConfig.getContext().getApplicationContext());
                break;
            case TEXTURE_VIEW:
                videoView = proxyFactory.createVideoView_Scroll(BasicConfig.getContext().getApplicationContext());
                break;
            default:
                videoView = proxyFactory.createVideoView(BasicConfig.getContext().getApplicationContext());
                break;
        }

        if (videoView == null) {
            PlayerTracer.error("PlayerTrace_CreatePlayer_VideoView", playerLayerType.name(), "ProxyFactory#createVideoView return null");
            return null;
        }
        // The cast requires the returned implementation to be a View. It is given the id R.id.p3
        // and a black background.
        View video = (View) videoView;
        video.setId(R.id.p3);
        video.setBackgroundColor(Color.BLACK);
        return new VideoViewHolder(videoView);
    }

    public static ITVKMediaPlayer createMediaPlayer(Context context, VideoViewHolder videoViewHolder) {
        ITVKProxyFactory proxyFactory = TVKSDKMgr.getProxyFactory();
        if (proxyFactory == null) {
            PlayerTracer.error("PlayerTrace_CreatePlayer_MediaPlayer", "", "TVKSDKMgr#getProxyFactory return null");
            return null;
        }
        // videoViewHolder must be non-null, and the application context is passed rather than the
        // caller's context.
        return proxyFactory.createMediaPlayer(context.getApplicationContext(), videoViewHolder.getVideoView());
    }
}

/*
 * Feed-stream player that fills in the AbsReusablePlayer hooks: a media player, reused and
 * reattached when possible; a layer hierarchy of fixed base layers plus builder-supplied ones; and
 * a set of event managers, each bound to the player context. setVideoInfo loads a new video. For
 * the current video it runs a carrier network check, then resumes, reloads or ignores it depending
 * on state. interceptByCarrier pauses playback and posts a carrier state when the network is
 * usable but mobile playback is not allowed.
 */
package com.tencent.videolite.android.component.player.feedplayer;

import com.tencent.videolite.android.component.player.PlayerBuilder;
import com.tencent.videolite.android.component.player.PlayerConfigMgr;
import com.tencent.videolite.android.component.player.common.data.FlagHolder;
import com.tencent.videolite.android.component.player.common.event.CarrierNetworkMgr;
import com.tencent.videolite.android.component.player.common.event.DialogEventMgr;
import com.tencent.videolite.android.component.player.common.event.HeadsetEventMgr;
import com.tencent.videolite.android.component.player.common.event.KeepScreenOnMgr;
import com.tencent.videolite.android.component.player.common.event.LayerSwitchMgr;
import com.tencent.videolite.android.component.player.common.event.LoginPayEventMgr;
import com.tencent.videolite.android.component.player.common.event.OrientationMgr;
import com.tencent.videolite.android.component.player.common.freecarrier.FreeCarrierHelper;
import com.tencent.videolite.android.component.player.reuse.AbsReusablePlayer;
import com.tencent.videolite.android.component.player.reuse.ReusablePlayer;
import com.tencent.videolite.android.component.player.event.GlobalEventMgr;
import com.tencent.videolite.android.component.player.feedplayer.autohide.AutoHideEventMgr;
import com.tencent.videolite.android.component.player.feedplayer.overlay.HierarchyFactory;
import com.tencent.videolite.android.component.player.hierarchy.HierarchyBuilder;
import com.tencent.videolite.android.component.player.hierarchy.LayerHierarchy;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerConfig;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.playback.PlaybackController;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * feed流播放器
 */
public class FeedPlayer extends AbsReusablePlayer {


    public FeedPlayer(PlayerBuilder playerBuilder) {
        super(playerBuilder);
    }

    @Override
    protected PlaybackController createMediaPlayer(PlayerContext playerContext) {
        return createReusablePlayer(playerContext);
    }

    /**
     * In reuse mode the existing mediaPlayer is attached to the new PlayerContext and returned as
     * the same instance. Otherwise, or when none exists yet, a fresh FeedPlayerImpl is built.
     */
    @Override
    protected ReusablePlayer createReusablePlayer(PlayerContext playerContext) {
        if (isReused() && mediaPlayer != null) {
            ReusablePlayer player = (ReusablePlayer) mediaPlayer;
            player.attach(playerContext);
            return (ReusablePlayer) mediaPlayer;
        }
        return new FeedPlayerImpl(playerContext);
    }

    @Override
    protected LayerHierarchy createLayerHierarchy(PlayerBuilder playerBuilder, PlayerContext playerContext) {
        // Base layers are added in this call order, with lazy init enabled in reuse mode. Layers
        // from the builder's configs are appended after them.
        HierarchyBuilder builder = HierarchyBuilder.create(playerContext)
                .setLayerFactory(new HierarchyFactory(playerContext.getPlayerBridgeRef()))
                .setLayerInflater(playerContext.getHierarchyMeta())
                .setLazyInit(isReused())
                .addLayer(LayerType.PLAYER)
                .addLayer(LayerType.CONTROLLER)
                .addLayer(LayerType.AD)
                .addLayer(LayerType.CARRIER)
                .addLayer(LayerType.ERROR)
                .addLayer(LayerType.OVERLAY_SHARE)
                .addLayer(LayerType.OVERLAY_MORE);
        // Each config contributes its layers in their listed order and, when it has one, an extra
        // factory; a null hierarchy list adds nothing.
        if (playerBuilder.getHierarchy() != null) {
            for (LayerConfig layerConfig : playerBuilder.getHierarchy()) {
                for (LayerType layerType : layerConfig.getLayerOrder()) {
                    builder.addLayer(layerType);
                }
                if (layerConfig.getLayerProvider() != null)
                    builder.addExtraFactory(layerConfig.getLayerProvider());
            }
        }
        return builder.build();
    }

    @Override
    protected GlobalEventMgr createEventMgr(PlayerContext playerContext) {
        // Each manager is a BaseEventMgr, so unless it overrides needRegisterEventBus it
        // subscribes to the EventBus while being constructed. GlobalEventMgr.release later
        // releases them in this order.
        GlobalEventMgr globalEventMgr = new GlobalEventMgr();
        globalEventMgr.addEventMgr(new OrientationMgr(playerContext));
        // The 5000 passed here is the delay, in milliseconds, that AutoHideEventMgr waits before
        // sending its hide message.
        globalEventMgr.addEventMgr(new AutoHideEventMgr(playerContext, 5000));
        globalEventMgr.addEventMgr(new LayerSwitchMgr(playerContext));
        globalEventMgr.addEventMgr(new CarrierNetworkMgr(playerContext));
        globalEventMgr.addEventMgr(new HeadsetEventMgr(playerContext));
        globalEventMgr.addEventMgr(new KeepScreenOnMgr(playerContext));
        globalEventMgr.addEventMgr(new LoginPayEventMgr(playerContext));
        globalEventMgr.addEventMgr(new DialogEventMgr(playerContext));
        return globalEventMgr;
    }

    @Override
    public void setVideoInfo(VideoInfo videoInfo) {
        // Same video means a request with a vid that equals the current video; a request without a
        // vid always takes the fresh-load branch.
        if (videoInfo.hasVid() && ((playbackContext.getCurrentVideo() != null) && playbackContext.getCurrentVideo().equals(videoInfo))) {
            TraceLog.trace("PlayerTrace_Main_PlayerImpl", videoInfo.getVid(), "FeedPlayer is playing same vid");
            // When the carrier check pauses playback, nothing else happens for this request.
            if (interceptByCarrier()) {
                return;
            }
            PlayerState playerState = playbackContext.getPlayerInfo().getState();
            if (PlayerState.isPlayingState(playerState)) {
                TraceLog.trace("PlayerTrace_Main_PlayerImpl", videoInfo.getVid(), videoInfo.getVid() + " is playing, ignore this load request");
            } else if (PlayerState.isPausingState(playerState)) {
                playbackContext.postPlayerState(PlayerState.PLAYING);
                playbackContext.getPlayerFeatures().play();
            } else {
                // Any other state reloads the stored current video through the player features.
                playbackContext.getPlayerFeatures().loadVideo(playbackContext.getCurrentVideo());
            }
        } else {
            // A different video becomes the current one before the reusable player loads it.
            playbackContext.setCurrentVideo(videoInfo);
            ((ReusablePlayer) mediaPlayer).loadVideo(videoInfo);
        }
    }

    /**
     * Returns true when it has paused the player for carrier reasons. If free-carrier handling
     * takes effect on load, it returns false at once. An unusable network also returns false,
     * leaving the caller to continue.
     */
    private boolean interceptByCarrier() {
        if (FreeCarrierHelper.applyFreeCarrierOnLoad(playbackContext)) {
            return false;
        }
        boolean networkUsable = com.tencent.videolite.android.basicapi.net.AppNetworkUtils.isNetworkUsable(playbackContext.getContext());
        boolean allowMobile = PlayerConfigMgr.INSTANCE.isAllowMobile();
        // Example: network usable and allowMobile false. A playing or paused player gets
        // PAUSING_BY_CARRIER, any other state gets INTERCEPT_BY_CARRIER, and each path posts
        // FlagHolder(true) and pauses.
        if (networkUsable && !allowMobile) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playbackContext.getVideoId(), "FeedPlayer handleByCarrier show CarrierLayer");
            PlayerState playerState = playbackContext.getPlayerInfo().getState();
            if (PlayerState.isPlayingState(playerState)) {
                playbackContext.postPlayerState(PlayerState.PAUSING_BY_CARRIER);
                playbackContext.getEventBus().post(new FlagHolder(true));
                ((ReusablePlayer) mediaPlayer).pause();
            } else if (PlayerState.isPausingState(playerState)) {
                playbackContext.postPlayerState(PlayerState.PAUSING_BY_CARRIER);
                playbackContext.getEventBus().post(new FlagHolder(true));
                ((ReusablePlayer) mediaPlayer).pause();
            } else {
                playbackContext.postPlayerState(PlayerState.INTERCEPT_BY_CARRIER);
                playbackContext.getEventBus().post(new FlagHolder(true));
                ((ReusablePlayer) mediaPlayer).pause();
            }
            return true;
        }
        return false;
    }
}

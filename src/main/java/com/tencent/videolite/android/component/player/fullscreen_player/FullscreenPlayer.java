/*
 * Fullscreen player built on PlayerImpl that overrides the base factory hooks to supply its own
 * controller, layer hierarchy and event managers. When the player is reused, the existing
 * controller is reattached to the new PlayerContext and layers are created lazily instead of being
 * rebuilt. Setting the same video again can be stopped by a carrier check, which posts a carrier
 * state and pauses instead of reloading. Every prepare ends with the player put into a user-paused
 * state, so playback waits until something resumes it.
 */
package com.tencent.videolite.android.component.player.fullscreen_player;

import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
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
import com.tencent.videolite.android.component.player.reuse.PlayerImpl;
import com.tencent.videolite.android.component.player.reuse.ReusablePlayer;
import com.tencent.videolite.android.component.player.event.GlobalEventMgr;
import com.tencent.videolite.android.component.player.fullscreen_player.event.AutoHideEventMgr;
import com.tencent.videolite.android.component.player.fullscreen_player.layer.LayerFactory;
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

public class FullscreenPlayer extends PlayerImpl {

    public FullscreenPlayer(PlayerBuilder builder) {
        super(builder);
    }

    /*
     * override method
     */

    @Override
    protected PlaybackController createMediaPlayer(PlayerContext playerContext) {
        // Always goes through createReusablePlayer, so a reused player keeps its existing controller
        // instead of getting a second one.
        return createReusablePlayer(playerContext);
    }

    /**
     * When the player is reused and already has a mediaPlayer, that instance is reattached with
     * attach and returned. Otherwise a fresh FullscreenController is created, which covers the
     * first build and a reused player whose mediaPlayer is still null.
     */
    @Override
    protected ReusablePlayer createReusablePlayer(PlayerContext playerContext) {
        if (isReused() && mediaPlayer != null) {
            ((ReusablePlayer) mediaPlayer).attach(playerContext);
            return ((ReusablePlayer) mediaPlayer);
        }
        return new FullscreenController(playerContext);
    }

    /**
     * Builds the hierarchy from seven fixed layer types followed by any caller-supplied ones, with
     * lazy initialisation switched on only for reused players.
     */
    @Override
    protected LayerHierarchy createLayerHierarchy(PlayerBuilder builder,
            PlayerContext playerContext) {
        // LayerFactory.createLayer has a case for each of these seven types and returns null for
        // any other.
        HierarchyBuilder hierarchyBuilder = HierarchyBuilder.create(playerContext)
                .setLayerFactory(new LayerFactory(playerContext.getPlayerBridgeRef()))
                .setLayerInflater(playerContext.getHierarchyMeta())
                .setLazyInit(isReused())
                .addLayer(LayerType.PLAYER)
                .addLayer(LayerType.CONTROLLER)
                .addLayer(LayerType.CARRIER)
                .addLayer(LayerType.ERROR)
                .addLayer(LayerType.AD)
                .addLayer(LayerType.OVERLAY_SPEED)
                .addLayer(LayerType.OVERLAY_DEFINITION);

        // Caller layers from the builder come after the built-in ones, in each LayerConfig's
        // getLayerOrder, and any provider a config carries is registered as an extra factory; a
        // null hierarchy adds nothing.
        if (builder.getHierarchy() != null) {
            for (LayerConfig layerConfig : builder.getHierarchy()) {
                for (LayerType type : layerConfig.getLayerOrder()) {
                    hierarchyBuilder.addLayer(type);
                }
                if (layerConfig.getLayerProvider() != null) {
                    hierarchyBuilder.addExtraFactory(layerConfig.getLayerProvider());
                }
            }
        }

        return hierarchyBuilder.build();
    }

    /**
     * Registers eight managers on one GlobalEventMgr; AutoHideEventMgr gets a 5000 ms delay and
     * sends its first delayed message as soon as it is constructed here.
     */
    @Override
    protected GlobalEventMgr createEventMgr(PlayerContext playerContext) {
        GlobalEventMgr eventMgr = new GlobalEventMgr();
        eventMgr.addEventMgr(new OrientationMgr(playerContext));
        eventMgr.addEventMgr(new AutoHideEventMgr(playerContext, 5000));
        eventMgr.addEventMgr(new LayerSwitchMgr(playerContext));
        eventMgr.addEventMgr(new CarrierNetworkMgr(playerContext));
        eventMgr.addEventMgr(new HeadsetEventMgr(playerContext));
        eventMgr.addEventMgr(new KeepScreenOnMgr(playerContext));
        eventMgr.addEventMgr(new LoginPayEventMgr(playerContext));
        eventMgr.addEventMgr(new DialogEventMgr(playerContext));
        return eventMgr;
    }

    @Override
    public void setVideoInfo(VideoInfo videoInfo) {
        // Only a video that has a vid and equals the current one goes through the carrier check; a
        // different or vid-less video, or no current video, loads normally. videoInfo must not be
        // null, since hasVid is called on it first.
        if (videoInfo.hasVid() && playbackContext.getCurrentVideo() != null && playbackContext
                .getCurrentVideo().equals(videoInfo)) {
            TraceLog.trace("PlayerTrace_Main_PlayerImpl", videoInfo.getVid(), "FeedPlayer is playing same vid");
            // If the check intercepts, super.setVideoInfo is skipped entirely; if not, the same
            // video is passed on as usual.
            if (interceptByCarrier()) {
                return;
            }
        }
        super.setVideoInfo(videoInfo);
    }

    /**
     * Returns false when free carrier data was applied, when the network is not usable, or when
     * PlayerConfigMgr allows mobile playback. Otherwise it pauses and returns true. For example, a
     * usable network with mobile playback disallowed is intercepted.
     */
    private boolean interceptByCarrier() {
        if (FreeCarrierHelper.applyFreeCarrierOnLoad(playbackContext)) {
            return false;
        }
        boolean available = AppNetworkUtils
                .isNetworkUsable(playbackContext.getContext());
        boolean allowMobile = PlayerConfigMgr.INSTANCE.isAllowMobile();
        if (!available || allowMobile) {
            return false;
        }
        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer",
                playbackContext.getVideoId(),
                "FeedPlayer handleByCarrier show CarrierLayer");

        // A playing or paused player is marked PAUSING_BY_CARRIER and any other state
        // INTERCEPT_BY_CARRIER. Each branch then posts FlagHolder(true) and pauses. The cast holds
        // when mediaPlayer came from createMediaPlayer, which only returns ReusablePlayer
        // instances.
        PlayerState playerState = playbackContext.getPlayerInfo().getState();
        if (PlayerState.isPlayingState(playerState)) {
            // 播放态
            playbackContext.postPlayerState(PlayerState.PAUSING_BY_CARRIER);

            playbackContext.getEventBus()
                    .post(new FlagHolder(true));
            // 播放态需要pause播放器
            ((ReusablePlayer) mediaPlayer)
                    .pause();
        } else if (PlayerState.isPausingState(playerState)) {
            // 暂停态
            playbackContext.postPlayerState(PlayerState.PAUSING_BY_CARRIER);

            playbackContext.getEventBus()
                    .post(new FlagHolder(true));
            ((ReusablePlayer) mediaPlayer)
                    .pause();
        } else {
            // 其他状态
            playbackContext.postPlayerState(PlayerState.INTERCEPT_BY_CARRIER);

            playbackContext.getEventBus()
                    .post(new FlagHolder(true));
            ((ReusablePlayer) mediaPlayer)
                    .pause();
        }
        return true;
    }

    /**
     * The base prepare runs first, then PAUSING_BY_USER is posted before playerController.pause(),
     * so the state change precedes the pause.
     */
    @Override
    public void prepare() {
        super.prepare();
        TraceLog.trace("PlayerTrace_Main_PlayerImpl", playbackContext.getVideoId(), "pause");
        playbackContext.postPlayerState(PlayerState.PAUSING_BY_USER);
        playerController.pause();
    }
}

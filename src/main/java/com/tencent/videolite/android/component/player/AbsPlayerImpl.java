/*
 * Base player that builds a playback stack in a fixed order (event bus, video view, config,
 * context, media player, layer factory, host binding, layer hierarchy, global event manager) and
 * then drives it. Subclasses supply the media player, the hierarchy and the event manager through
 * abstract factory methods. Each part is stored in the shared PlayerContext, which later build
 * steps and the control methods read from. Control calls go to the PlaybackApi taken from that
 * context, and events travel on the one event bus. stop releases the event manager, the hierarchy,
 * the media player and the context, in that order.
 */
package com.tencent.videolite.android.component.player;

import android.view.ViewGroup;

import com.tencent.videolite.android.component.player.event.GlobalEventMgr;
import com.tencent.videolite.android.component.player.hierarchy.LayerHierarchy;
import com.tencent.videolite.android.component.player.hierarchy.layer.CachingLayerViewFactory;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerViewFactory;
import com.tencent.videolite.android.component.player.host.HostContext;
import com.tencent.videolite.android.component.player.host.HostContextFactory;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerInfo;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.playback.PlaybackController;
import com.tencent.videolite.android.component.player.playback.PlayerViewFactory;
import com.tencent.videolite.android.component.player.playback.VideoViewHolder;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("all")
public abstract class AbsPlayerImpl<T extends PlaybackController> implements PlayerControl {
    // region Constants

    private static AtomicInteger sequenceCounter = new AtomicInteger(0);

    // endregion
    // region Variables

    protected org.greenrobot.eventbus.EventBus eventBus;
    protected PlayerContext playbackContext;
    protected PlayerInfo playerConfig;
    protected VideoViewHolder videoView;
    protected T mediaPlayer;
    protected LayerViewFactory hostLifecycle;
    protected PlaybackApi playerController;
    protected LayerHierarchy layerHierarchy;
    protected GlobalEventMgr eventMgr;
    /**
     * Assigned from the process-wide counter only after the media player exists, so a player whose
     * setup stopped early keeps 0.
     */
    protected int sequenceId;

    /**
     * The whole build runs inside this constructor, so subclass overrides of the create methods
     * run before the subclass's own field initializers and cannot rely on those fields.
     */
    public AbsPlayerImpl(PlayerBuilder builder) {
        createPlayer(builder);
    }

    // endregion
    // region create player

    protected void createPlayer(PlayerBuilder builder) {
        PlayerTracer.info("PlayerTrace_Main_CreatePlayer");
        // config
        PlayerConfig.init();

        PlayerTracer.info("PlayerTrace_CreatePlayer_EventBus");
        // 事件总线
        eventBus = createEventBus();
        PlayerTracer.debug("PlayerTrace_CreatePlayer_EventBus");

        PlayerTracer.info("PlayerTrace_CreatePlayer_VideoView");
        // 播放画面
        videoView = createVideoView(builder);
        // Returning here leaves the config, context and media player null, and isPrepared then
        // reports false.
        if (videoView == null) {
            return;
        }
        PlayerTracer.debug("PlayerTrace_CreatePlayer_VideoView");

        // 播放配置
        playerConfig = createPlayerConfig(builder);
        // 上下文
        playbackContext = createPlayerContext(builder);

        PlayerTracer.info("PlayerTrace_CreatePlayer_MediaPlayer");
        // 播放器
        mediaPlayer = createMediaPlayer(playbackContext);
        // The controller comes from the context rather than the media player, and it is read
        // before the creation check, so it is set even when setup stops at the next step.
        playerController = playbackContext.getPlayerFeatures();

        // If the media player was not created, setup stops with no sequence id, layers, host
        // binding or event manager.
        if (!mediaPlayer.isMediaPlayerCreated()) {
            return;
        }
        // incrementAndGet numbers players from 1 and keeps the ids unique across threads.
        sequenceId = sequenceCounter.incrementAndGet();

        playbackContext.setPlayerConfig(mediaPlayer);
        PlayerTracer.debug("PlayerTrace_CreatePlayer_MediaPlayer");

        hostLifecycle = createHostLifecycle(builder.isCustomPlayer());
        playbackContext.setHierarchyMeta(hostLifecycle);

        PlayerTracer.info("PlayerTrace_CreatePlayer_HostLifecycleMgr");
        HostContext hostcontext = HostContextFactory.create(builder.getHost());
        playbackContext.setPlayerLayer(hostcontext);
        // bindLifecycle skips a null host context, so a null result from HostContextFactory leaves
        // the player unattached.
        bindLifecycle(hostcontext);
        PlayerTracer.debug("PlayerTrace_CreatePlayer_HostLifecycleMgr");

        PlayerTracer.info("PlayerTrace_CreatePlayer_Hierarchy");
        layerHierarchy = createLayerHierarchy(builder, playbackContext);
        playbackContext.setHierarchy(layerHierarchy);
        // Activation goes back through the context, so it acts on the hierarchy instance that was
        // just stored there.
        playbackContext.getHierarchy().activate();
        PlayerTracer.debug("PlayerTrace_CreatePlayer_Hierarchy");

        PlayerTracer.info("PlayerTrace_CreatePlayer_EventMgr");
        // 全局事件管理
        eventMgr = createEventMgr(playbackContext);
        PlayerTracer.debug("PlayerTrace_CreatePlayer_EventMgr");

        PlayerTracer.warn("PlayerTrace_Main_CreatePlayer", "", "seqId=" + sequenceId);
    }

    /**
     * 创建事件总线
     */
    protected org.greenrobot.eventbus.EventBus createEventBus() {
        return PlayerConfig.getInjector().getEventBus();
    }

    /**
     * 通过布局类型构造播放组件视图
     */
    protected VideoViewHolder createVideoView(PlayerBuilder builder) {
        return PlayerViewFactory.createVideoView(builder.getLayerType());
    }

    /**
     * Every player gets status flag 8, and flag 2 is added only in portrait orientation; the
     * builder's display delay becomes the layout mode.
     */
    protected PlayerInfo createPlayerConfig(PlayerBuilder builder) {
        PlayerInfo playerConfig = new PlayerInfo();

        playerConfig.setStyle(builder.getStyle());
        playerConfig.setLayerType(builder.getLayerType());

        playerConfig.addStatusFlag(8);
        playerConfig.setLayoutMode(builder.getDisplayDelay());
        if (builder.getOrientation() == Orientation.PORTRAIT) {
            playerConfig.addStatusFlag(2);
        }

        return playerConfig;
    }

    protected PlayerContext createPlayerContext(PlayerBuilder builder) {
        // Reads the playerConfig and videoView fields, so it must run after createVideoView and
        // createPlayerConfig.
        PlayerContext playbackContext = new PlayerContext(playerConfig, videoView);
        playbackContext.setEventBus(eventBus);

        playbackContext.setLayerContainer(builder.getContainer());
        playbackContext.setOverlayContainer(builder.getOverlay());
        playbackContext.setHostEventDispatcher(builder.getEventDispatcher());

        return playbackContext;
    }

    protected abstract T createMediaPlayer(PlayerContext context);

    protected LayerViewFactory createHostLifecycle(boolean customPlayer) {
        return new CachingLayerViewFactory(customPlayer);
    }

    protected void bindLifecycle(HostContext hostContext) {
        if (hostContext == null) {
            return;
        }

        hostContext.attachPlayer(this);
    }

    protected abstract LayerHierarchy createLayerHierarchy(PlayerBuilder builder, PlayerContext playbackContext);

    protected abstract GlobalEventMgr createEventMgr(PlayerContext playbackContext);

    // endregion
    // region operates(bind/load/play/pause/..)

    /**
     * 设置视频并开始加载，相同视频已在播放时忽略
     *
     * @param videoInfo 视频信息
     */
    @Override
    public void setVideoInfo(VideoInfo videoInfo) {
        // A repeat request for an equal video that has a vid is ignored; a video without a vid is
        // always loaded again.
        if (videoInfo.hasVid() && playbackContext.getCurrentVideo() != null && playbackContext.getCurrentVideo().equals(videoInfo)) {
            TraceLog.trace("PlayerTrace_Main_PlayerImpl", videoInfo.getVid(), videoInfo.getVid() + " is playing, ignore this load request");
            return;
        }
        playbackContext.setCurrentVideo(videoInfo);
        playerController.loadVideo(videoInfo);
    }

    @Override
    public void prepare() {
        TraceLog.trace("PlayerTrace_Main_PlayerImpl", playbackContext.getVideoId(), "pause");
        // Posts the user-pause state before pausing the controller, then shows a pause ad in the
        // AD layer only while status flag 2 is absent.
        playbackContext.postPlayerState(PlayerState.PAUSING_BY_USER);
        playerController.pause();
        if (playbackContext.getPlayerInfo().lacksStatusFlag(2)) {
            Layer layer = playbackContext.getHierarchy().getLayer(LayerType.AD);
            if (layer != null) {
                // The layer's view is cast to ViewGroup, so the AD layer must supply one.
                playbackContext.getPlayerConfig().showPauseAd((ViewGroup) layer.getView());
            }
        }
    }

    @Override
    public void start() {
        TraceLog.trace("PlayerTrace_Main_PlayerImpl", playbackContext.getVideoId(), "resume");
        // From any pausing state it posts PLAYING and resumes; after completion it reloads the
        // current video; in every other state it does nothing.
        if (PlayerState.isPausingState(playbackContext.getPlayerInfo().getState())) {
            playbackContext.postPlayerState(PlayerState.PLAYING);
            playerController.play();
        } else if (playbackContext.getPlayerInfo().getState() == PlayerState.PLAY_COMPLETION && playbackContext.getCurrentVideo() != null) {
            playbackContext.getPlayerFeatures().loadVideo(playbackContext.getCurrentVideo());
        }
    }

    @Override
    public boolean isPlaying() {
        return playerController.isPlaying();
    }

    /**
     * 注册播放器事件
     */
    @Override
    public void bindView(Object subscriber) {
        TraceLog.trace("PlayerTrace_Main_PlayerImpl", playbackContext.getVideoId(), "registerPlayerEventBus : " + subscriber);
        // Registers the subscriber on the player's event bus.
        eventBus.register(subscriber);
    }

    /**
     * 注销播放器事件
     */
    @Override
    public void bindHost(Object subscriber) {
        TraceLog.trace("PlayerTrace_Main_PlayerImpl", playbackContext.getVideoId(), "unregisterPlayerEventBus : " + subscriber);
        // Unregisters the subscriber from the player's event bus.
        eventBus.unregister(subscriber);
    }

    /**
     * 发送Host Event
     */
    @Override
    public void bindSurface(Object hostEvent) {
        // Unlike the two methods above, this one checks for a missing bus and drops the event
        // instead of posting it.
        if (eventBus == null) {
            return;
        }
        TraceLog.trace("PlayerTrace_Main_PlayerImpl", playbackContext.getVideoId(), "sendHostEvent : " + hostEvent);
        eventBus.post(hostEvent);
    }

    // endregion
    // region sequence, basicComponentState

    @Override
    public int getPlayState() {
        // Returns the sequence id, which is 0 when creation stopped early.
        return sequenceId;
    }

    /**
     * 当前是否准备成功（包含eventBus和播放器）
     */
    @Override
    public boolean isPrepared() {
        // All four checks must pass; on failure each flag is logged so the missing part shows.
        boolean eventBusReady = eventBus != null;
        boolean viewReady = videoView != null;
        boolean playerEnable = mediaPlayer != null && mediaPlayer.isMediaPlayerCreated();
        boolean contextReady = playbackContext != null && playbackContext.getContext() != null;

        boolean enable = eventBusReady && viewReady && playerEnable && contextReady;
        if (!enable) {
            PlayerTracer.error("PlayerTrace_Main_PlayerImpl", "", "player not enable, eventBus : " + eventBusReady + ", viewView : " + viewReady + ", mediaPlayer : " + playerEnable + ", context : " + contextReady);
        }
        return enable;
    }

    // endregion
    // region release

    @Override
    public void release() {
    }

    @Override
    public PlayerContext getVideoInfo() {
        // Returns the whole player context.
        return playbackContext;
    }

    @Override
    public void stop() {
        // Each release step is wrapped in begin and end trace calls keyed by the video id, so the
        // cost of each step shows in the trace.
        TraceLog.beginWithCategory("PlayerTrace_Main_Release", playbackContext.getVideoId(), "AbsPlayerImpl release");

        TraceLog.beginWithCategory("PlayerTrace_Release_EventMgr", playbackContext.getVideoId(), "release");
        // The event manager and hierarchy are null-checked because setup can return before
        // creating them.
        if (eventMgr != null) {
            eventMgr.release();
        }
        TraceLog.endWithCategory("PlayerTrace_Release_EventMgr", playbackContext.getVideoId(), "release");

        TraceLog.beginWithCategory("PlayerTrace_Release_Hierarchy", playbackContext.getVideoId(), "release");
        if (layerHierarchy != null) {
            layerHierarchy.release();
        }
        TraceLog.endWithCategory("PlayerTrace_Release_Hierarchy", playbackContext.getVideoId(), "release");

        TraceLog.beginWithCategory("PlayerTrace_Release_MediaPlayer", playbackContext.getVideoId(), "release");
        // The media player is released only if it was actually created.
        if (mediaPlayer.isMediaPlayerCreated()) {
            mediaPlayer.release();
        }
        TraceLog.endWithCategory("PlayerTrace_Release_MediaPlayer", playbackContext.getVideoId(), "release");

        TraceLog.beginWithCategory("PlayerTrace_Release_PlayerContext", playbackContext.getVideoId(), "release");
        playbackContext.release();
        TraceLog.endWithCategory("PlayerTrace_Release_PlayerContext", playbackContext.getVideoId(), "release");
        TraceLog.endWithCategory("PlayerTrace_Main_Release", playbackContext.getVideoId(), "AbsPlayerImpl release");
    }
}

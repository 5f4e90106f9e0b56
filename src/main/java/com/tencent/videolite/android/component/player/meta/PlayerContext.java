/*
 * Gathers one player's shared state and collaborators so that layers can reach the event bus, the
 * current video, PlayerInfo and playback features through one object. The constructor sets only
 * PlayerInfo, the bridge and a new HierarchyObserver; every other field stays null until its
 * setter runs, including the event bus. setPlayerConfig also installs the controller as the
 * primary player in SwitchablePlayer. postPlayerState moves state changes onto the main thread and
 * drops them once an error state is reached. release detaches the host and drops view references
 * but leaves the video, bus and PlayerInfo in place.
 */
package com.tencent.videolite.android.component.player.meta;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.ViewGroup;

import com.tencent.qqlive.utils.APN;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.lifecycle.ActivityLifecycleTracker;
import com.tencent.videolite.android.component.player.SwitchablePlayer;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.event.HostEventDispatcher;
import com.tencent.videolite.android.component.player.hierarchy.HierarchyObserver;
import com.tencent.videolite.android.component.player.hierarchy.LayerHierarchy;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerViewFactory;
import com.tencent.videolite.android.component.player.host.HostContext;
import com.tencent.videolite.android.component.player.playback.NetVideoInfoWrapper;
import com.tencent.videolite.android.component.player.playback.PlaybackController;
import com.tencent.videolite.android.component.player.playback.VideoViewHolder;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.datamodel.model.AbsDlnaDevice;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public final class PlayerContext {

    // Player State Info
    private PlayerInfo playerInfo;
    /**
     * Both getPlayerBridge and getPlayerBridgeRef return this same reference.
     */
    private VideoViewHolder playerBridge;
    private APN network;

    // Context Info
    private EventBus eventBus;
    private HostContext playerLayer;
    private ViewGroup layerContainer;
    private ViewGroup overlayContainer;
    private HostEventDispatcher hostEventDispatcher;

    // Player Info
    private LayerHierarchy hierarchy;
    private VideoInfo currentVideo;
    /**
     * Created eagerly, so it is never null. Its primary player comes from setPlayerConfig, and
     * isFeatureOn reports whether its secondary player is active.
     */
    private SwitchablePlayer playerFeatures = new SwitchablePlayer();

    private Object extra;


    private PlaybackController playerConfig;
    private NetVideoInfoWrapper eventRegistry;
    private AbsDlnaDevice dlnaDevice;

    /**
     * Exposed through getLayerHierarchy, while getHierarchy returns the separate LayerHierarchy
     * field.
     */
    private HierarchyObserver hierarchyRegistry;

    private LayerViewFactory hierarchyMeta;

    public PlayerContext(PlayerInfo playerInfo, VideoViewHolder bridge) {
        this.playerInfo = playerInfo;
        this.playerBridge = bridge;
        hierarchyRegistry = new HierarchyObserver();
    }

    /**
     * The error check runs when the posted task executes, not when this is called. Error states
     * are indexes 15 to 17. For example, after ERROR_NO_NET, a later post of PLAYING is logged and
     * dropped, and so is any other state, until something calls setState or reset on PlayerInfo
     * directly.
     */
    public void postPlayerState(PlayerState state) {
        ThreadManager2.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (PlayerState.isErrorState(playerInfo.getState())) {
                    PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", "", "in error state, ignore low state : " + state);
                    return;
                }
                // The state is recorded before posting, so subscribers that read PlayerInfo see
                // the new state and the previous one as lastState.
                playerInfo.setState(state);
                eventBus.post(new PlayerStateHolder(state));
            }
        });
    }

    public PlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    public VideoViewHolder getPlayerBridge() {
        return playerBridge;
    }

    public APN getNetwork() {
        return network;
    }

    public void setNetwork(APN network) {
        this.network = network;
    }

    public Context getContext() {
        // Always returns the application context, never an activity.
        return AppGlobals.getAppContext();
    }

    public Activity getActivity() {
        // Without a host, including after release, this falls back to the top activity tracked by
        // ActivityLifecycleTracker.
        return playerLayer != null ? playerLayer.getActivity() : ActivityLifecycleTracker.getTopActivity();
    }

    public void setPlayerLayer(HostContext playerLayer) {
        this.playerLayer = playerLayer;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public void setEventBus(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public ViewGroup getLayerContainer() {
        return layerContainer;
    }

    public void setLayerContainer(ViewGroup vp) {
        this.layerContainer = vp;
    }

    public ViewGroup getOverlayContainer() {
        return overlayContainer;
    }

    public void setOverlayContainer(ViewGroup overlayContainer) {
        this.overlayContainer = overlayContainer;
    }

    public HostEventDispatcher getHostEventDispatcher() {
        return hostEventDispatcher;
    }

    public void setHostEventDispatcher(HostEventDispatcher hostEventDispatcher) {
        this.hostEventDispatcher = hostEventDispatcher;
    }

    public LayerHierarchy getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(LayerHierarchy hierarchy) {
        this.hierarchy = hierarchy;
    }

    public VideoInfo getCurrentVideo() {
        return currentVideo;
    }

    public void setCurrentVideo(VideoInfo currentVideo) {
        this.currentVideo = currentVideo;
    }

    public VideoViewHolder getPlayerBridgeRef() {
        return playerBridge;
    }

    public SwitchablePlayer getPlayerFeatures() {
        return playerFeatures;
    }

    public void setPlayerConfig(PlaybackController playerConfig) {
        this.playerConfig = playerConfig;
        // The controller also becomes the primary player of playerFeatures.
        playerFeatures.setPrimary(this.playerConfig);
    }

    public PlaybackController getPlayerConfig() {
        return playerConfig;
    }

    public NetVideoInfoWrapper getEventRegistry() {
        return eventRegistry;
    }

    public void setEventRegistry(NetVideoInfoWrapper eventRegistry) {
        this.eventRegistry = eventRegistry;
    }

    public boolean isFeatureOn() {
        return playerFeatures.isSecondaryActive();
    }

    public void setDlnaDevice(AbsDlnaDevice device) {
        this.dlnaDevice = device;
    }

    public AbsDlnaDevice getDlnaDevice() {
        return dlnaDevice;
    }

    public String getVideoId() {
        // Returns "" when there is no current video.
        return currentVideo != null ? currentVideo.getVid() : "";
    }

    public HierarchyObserver getLayerHierarchy() {
        return hierarchyRegistry;
    }

    public LayerViewFactory getHierarchyMeta() {
        return hierarchyMeta;
    }

    public void setHierarchyMeta(LayerViewFactory hierarchyMeta) {
        this.hierarchyMeta = hierarchyMeta;
    }

    public void release() {
        TraceLog.trace("PlayerTrace_Main_Release", getVideoId(), "PlayerContext release");
        // The host unbinds the player before the reference is dropped. The event bus, current
        // video, PlayerInfo and hierarchy are left as they are.
        if (playerLayer != null) {
            playerLayer.unbindPlayer();
            playerLayer = null;
        }

        layerContainer = null;
        overlayContainer = null;
        hostEventDispatcher = null;
        extra = null;

        hierarchyRegistry.release();
    }

    /**
     * Returns null when the context or its current video is missing. The adapter reads vid and cid
     * from whichever video is current when generate runs, not when the adapter was created.
     */
    public static ReportAssistant.ReportExtraAdapter createReportProvider(PlayerContext playerContext) {
        if (playerContext == null || playerContext.getCurrentVideo() == null) {
            return null;
        }
        return new ReportAssistant.ReportExtraAdapter() {
            @Override
            public Map<String, String> generate() {
                ArrayMap<String, String> data = new ArrayMap<>(2);
                data.put("vid", playerContext.getCurrentVideo().getVid());
                data.put("cid", playerContext.getCurrentVideo().getCid());
                return data;
            }
        };
    }
}

/*
 * Gives greenrobot EventBus a prebuilt table of subscriber methods, so the bus can find each
 * player component's handlers by lookup instead of scanning its annotations. A static block fills
 * one shared map, keyed by subscriber class, with a SimpleSubscriberInfo for each listening
 * component. Each entry pairs handler names with the single event type that selects them. The bus
 * calls getSubscriberInfo with a class being registered and, on a hit, builds its subscriptions
 * from these pairs. Every handler listed runs on the posting thread, none is sticky, and only one
 * has a non-default priority.
 */
package com.tencent.videolite.android;

import com.tencent.videolite.android.component.player.common.event.CarrierNetworkMgr;
import com.tencent.videolite.android.component.player.common.event.CastVideoEventMgr;
import com.tencent.videolite.android.component.player.common.event.ControllerVisibilityEventMgr;
import com.tencent.videolite.android.component.player.common.event.HeadsetEventMgr;
import com.tencent.videolite.android.component.player.common.event.KeepScreenOnMgr;
import com.tencent.videolite.android.component.player.common.event.LayerSwitchMgr;
import com.tencent.videolite.android.component.player.common.event.LoginPayEventMgr;
import com.tencent.videolite.android.component.player.common.event.OrientationMgr;
import com.tencent.videolite.android.component.player.common.event.ScreenshotMgr;
import com.tencent.videolite.android.component.player.common.data.ActionItem;
import com.tencent.videolite.android.component.player.common.data.DefinitionHolder;
import com.tencent.videolite.android.component.player.common.data.DelayHolder;
import com.tencent.videolite.android.component.player.common.data.FlagHolder;
import com.tencent.videolite.android.component.player.common.data.RetryCount;
import com.tencent.videolite.android.component.player.event.player_events.GetVideoDurationEvent;
import com.tencent.videolite.android.component.player.event.player_events.UpdatePlayerStateEvent;
import com.tencent.videolite.android.component.player.event.player_events.VideoTickEvent;
import com.tencent.videolite.android.component.player.event.player_ui_events.MainControllerVisibilityEvent;
import com.tencent.videolite.android.component.player.event.player_ui_events.OrientationChangedEvent;
import com.tencent.videolite.android.component.player.common.data.PlaceholderData;
import com.tencent.videolite.android.component.player.common.data.PlaybackSelection;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.data.SessionHolder;
import com.tencent.videolite.android.component.player.common.data.SpeedHolder;
import com.tencent.videolite.android.component.player.common.data.TimestampHolder;
import com.tencent.videolite.android.component.player.common.data.VideoInfoRef;
import com.tencent.videolite.android.component.player.common.data.flag.EnabledFlag;
import com.tencent.videolite.android.component.player.common.data.flag.IndexHolder;
import com.tencent.videolite.android.component.player.common.data.flag.LevelHolder;
import com.tencent.videolite.android.component.player.common.data.flag.PlaceholderHolder;
import com.tencent.videolite.android.component.player.common.data.flag.VideoListHolder;
import com.tencent.videolite.android.component.player.common.data.flag.VisibleFlag;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.LayerConfig;
import com.tencent.videolite.android.component.player.common.layer.ActiveFlag;
import com.tencent.videolite.android.component.player.common.layer.LayerState;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;
import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.common.hierarchy.definition.DefinitionPanelLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.error.ErrorDetailLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.root_layer.FullscreenLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.root_layer.PlayerRootLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.speed_layer.SpeedPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.CastAwarePanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.LoadingPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.OrientationHideLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.OrientationShowLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.ResetMenuPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.ScaleMenuPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.SlideMenuPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.TopTipsLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.VisibilityTogglePanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.CastStateLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.DefinitionLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.H5PayLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.HighlightLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.PlayPauseLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ProgressLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.SeekLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ShareLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ShareLayer2;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.SpeedLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ThrowScreenLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.TitleLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.VideoSelectionLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.VipHintLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.LockLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.SeekBarLayer;
import com.tencent.videolite.android.component.player.feedplayer.overlay.widgets.FeedCoverLayer;
import com.tencent.videolite.android.component.player.feedplayer.overlay.widgets.FeedGestureLayer;
import com.tencent.videolite.android.component.player.feedplayer.overlay.widgets.FeedSeekBarLayer;
import com.tencent.videolite.android.component.player.feedplayer.overlay.widgets.FeedTipLayer;
import com.tencent.videolite.android.component.player.feedplayer.overlay.widgets.FeedTitleLayer;
import com.tencent.videolite.android.component.player.feedplayer.overlay.widgets.FeedVisibilityLayer;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullScreenBottomController;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullScreenVideoInfoController;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullscreenControllerLayer;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullscreenCoverLayer;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullscreenGestureLayer;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullscreenNextVideoLayer;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullscreenProgressLayer;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullscreenSeriesLayer;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullscreenVisibilityLayer;
import com.tencent.videolite.android.component.player.longvideo_player.model.PayEvent;
import com.tencent.videolite.android.component.player.longvideo_player.model.PlayParams;
import com.tencent.videolite.android.component.player.longvideo_player.event.PayEventMgr;
import com.tencent.videolite.android.component.player.longvideo_player.event.PayLayerEventHandler;
import com.tencent.videolite.android.component.player.longvideo_player.event.pay.PayLayerRequest;
import com.tencent.videolite.android.component.player.longvideo_player.event.pay.PayResultHolder;
import com.tencent.videolite.android.component.player.longvideo_player.event.pay.PayStateCheck;
import com.tencent.videolite.android.component.player.longvideo_player.event.pay.PlaybackRetry;
import com.tencent.videolite.android.component.player.longvideo_player.entry.PayEntryLayer;
import com.tencent.videolite.android.component.player.longvideo_player.vippay.h5.H5PayVipLayer;
import com.tencent.videolite.android.component.player.playback.PlaybackController;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Maps each subscriber class to the event handler methods it declares.
 */
public class EventBusSubscriberIndex implements SubscriberInfoIndex {
   /**
    * Written only by putSubscriberInfo during static initialisation and read by getSubscriberInfo
    * afterwards. Keys are Class objects, so lookup is by exact class, and a subclass of a listed
    * component has no entry of its own. Putting a second info for the same class would replace the
    * first. Each key appears once in the static block below.
    */
   private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

   static {
      // Each SubscriberMethodInfo pairs a method name with the one parameter type it accepts.
      // EventBus resolves the pair against the methods declared on the subscriber class when an
      // instance is registered, so renaming a handler or changing its parameter type in the
      // component must be mirrored here. The two-argument form leaves thread mode POSTING,
      // priority 0 and sticky off. PayEvent is also taken by PlaybackController,
      // VideoSelectionLayer and TitleLayer, so one PayEvent post reaches all four that are
      // registered.
      putSubscriberInfo((new SimpleSubscriberInfo(PayEntryLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdateQuickVideoInfoEvent", PayEvent.class),
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class)})));
      // ThrowScreenLayer, CastVideoEventMgr, CastAwarePanel, SpeedLayer and CastStateLayer
      // all take LevelHolder. One cast state post reaches every one of them registered at that
      // moment.
      putSubscriberInfo((new SimpleSubscriberInfo(ThrowScreenLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onCastVideoStateChangeEvent", LevelHolder.class),
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class)})));
      // ProgressLayer takes only the duration event, TimestampHolder. Unlike SeekLayer,
      // FullscreenProgressLayer and FeedSeekBarLayer, it has no entry for DelayHolder ticks.
      putSubscriberInfo((new SimpleSubscriberInfo(ProgressLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onGetVideoDurationEvent", TimestampHolder.class)})));
      // PlayerStateHolder is handled by many entries here, all at default priority except
      // FullscreenLayer's at 2. On a post, FullscreenLayer is called first. The priority-0
      // handlers, PlayerRootLayer among them, follow in the order their objects were registered
      // with the bus, not the order they appear in this block.
      putSubscriberInfo((new SimpleSubscriberInfo(PlayerRootLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onOrientationChangedEvent", OrientationHolder.class)})));
      // The name here is onUpdatePlayerStatusEvent, not onUpdatePlayerStateEvent. The string must
      // match the method LoadingPanel declares, whatever most other entries use.
      putSubscriberInfo((new SimpleSubscriberInfo(LoadingPanel.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStatusEvent", PlayerStateHolder.class)})));
      // HighlightLayer declares three handlers for three different event types. Each becomes a
      // separate subscription, so a post is delivered to the handler whose parameter type matches
      // it, not to all three.
      putSubscriberInfo((new SimpleSubscriberInfo(HighlightLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onUpdateVideoInfoEvent", SessionHolder.class),
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class)})));
      // PlaybackSelection is shared with DefinitionPanelLayer and ResetMenuPanel, so a single
      // menu-reset post fans out to every one of those three panels that is registered.
      putSubscriberInfo((new SimpleSubscriberInfo(SpeedPanel.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onResetVideoMenuEvent", PlaybackSelection.class)})));
      // Only orientation changes reach the feed gesture layer. FullscreenGestureLayer has the same
      // single OrientationHolder entry further down.
      putSubscriberInfo((new SimpleSubscriberInfo(FeedGestureLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onOrientationChangedEvent", OrientationHolder.class)})));
      // Two different classes share the simple name AutoHideEventMgr, so both are written fully
      // qualified. Being distinct Class objects, they are separate map keys and neither entry
      // overwrites the other. Both name the DisplayModeHolder handler onControllerVisibilityEvent
      // rather than onMainControllerVisibilityEvent.
      putSubscriberInfo((new SimpleSubscriberInfo(
         com.tencent.videolite.android.component.player.fullscreen_player.event.AutoHideEventMgr.class,
         true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onControllerVisibilityEvent", DisplayModeHolder.class),
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class)})));
      // DefinitionHolder is handled here and by DefinitionLayer; these are the only two entries
      // keyed on it.
      putSubscriberInfo((new SimpleSubscriberInfo(DefinitionPanelLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onSwitchDefFinishEvent", DefinitionHolder.class),
         new SubscriberMethodInfo("onResetVideoMenuEvent", PlaybackSelection.class)})));
      // Handles OrientationHolder under the name onRotationChangedEvent, while PlayerRootLayer and
      // others use onOrientationChangedEvent for the same type. The bus dispatches on the
      // parameter type, so both names receive the same OrientationHolder posts.
      putSubscriberInfo((new SimpleSubscriberInfo(ScaleMenuPanel.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onRotationChangedEvent", OrientationHolder.class),
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class)})));
      // The error layer has a single handler, so player state posts are the only ones it is listed
      // for.
      putSubscriberInfo((new SimpleSubscriberInfo(ErrorDetailLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class)})));
      // PayResultHolder has three entries in this index: VipHintLayer, H5PayLayer and
      // H5PayVipLayer.
      putSubscriberInfo((new SimpleSubscriberInfo(VipHintLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePayResultEvent", PayResultHolder.class)})));
      // Same pair of handler names and types as ScaleMenuPanel, OrientationHideLayer and several
      // panels below.
      putSubscriberInfo((new SimpleSubscriberInfo(FeedTipLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onRotationChangedEvent", OrientationHolder.class),
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class)})));
      // CastVideoEventMgr is the only entry keyed on PlaceholderData, VisibleFlag,
      // PlaceholderHolder, IndexHolder and VideoListHolder. EnabledFlag is shared with
      // ScreenshotMgr, so a quit-cast post reaches both when both are registered.
      putSubscriberInfo((new SimpleSubscriberInfo(CastVideoEventMgr.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onCancelInterceptLoadVideo", PlaceholderData.class),
         new SubscriberMethodInfo("onResumeCastVideoModeEvent", VisibleFlag.class),
         new SubscriberMethodInfo("onChangeCastDeviceEvent", PlaceholderHolder.class),
         new SubscriberMethodInfo("onCastVideoStateChangeEvent", LevelHolder.class),
         new SubscriberMethodInfo("onStartCastVideoEvent", IndexHolder.class),
         new SubscriberMethodInfo("onQuitCastVideoEvent", EnabledFlag.class),
         new SubscriberMethodInfo("onSetCastVideoListEvent", VideoListHolder.class)})));
      // Player state and controller visibility are the only two types listed for the play/pause
      // control.
      putSubscriberInfo((new SimpleSubscriberInfo(PlayPauseLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class)})));
      // Takes SessionHolder under onUpdateVideoInfoEvent, as HighlightLayer and SpeedLayer do,
      // while ScreenshotMgr and TitleLayer take the same type as onGetVideoInfoEvent. A
      // SessionHolder post reaches all of them regardless of name.
      putSubscriberInfo((new SimpleSubscriberInfo(DefinitionLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onUpdateVideoInfoEvent", SessionHolder.class),
         new SubscriberMethodInfo("onSwitchDefFinishEvent", DefinitionHolder.class)})));
      // OrientationConfig is handled here and by FullscreenCoverLayer, both through a method named
      // onRequestRotationEvent.
      putSubscriberInfo((new SimpleSubscriberInfo(OrientationMgr.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onRequestRotationEvent", OrientationConfig.class)})));
      // Combines the pay result, visibility and player state types. Each handler is invoked
      // synchronously on the poster's thread, since no thread mode is given.
      putSubscriberInfo((new SimpleSubscriberInfo(H5PayLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePayResultEvent", PayResultHolder.class),
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class),
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class)})));
      // Shares this rotation-plus-visibility pair with OrientationShowLayer further down.
      putSubscriberInfo((new SimpleSubscriberInfo(OrientationHideLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onRotationChangedEvent", OrientationHolder.class),
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class)})));
      // PayLayerRequest is keyed only in this entry, so PayLayerEventHandler is the one listed
      // receiver of that event type.
      putSubscriberInfo((new SimpleSubscriberInfo(PayLayerEventHandler.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onShowPayLayerEvent", PayLayerRequest.class)})));
      // ShareLayer2 and ShareLayer each listen only to DisplayModeHolder.
      putSubscriberInfo((new SimpleSubscriberInfo(ShareLayer2.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class)})));
      // Takes OrientationHolder under onOrientationChangedEvent, unlike the panels that use
      // onRotationChangedEvent.
      putSubscriberInfo((new SimpleSubscriberInfo(H5PayVipLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePayResultEvent", PayResultHolder.class),
         new SubscriberMethodInfo("onOrientationChangedEvent", OrientationHolder.class),
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class)})));
      // PlayParams reaches this layer and ControllerVisibilityEventMgr, both through a method
      // named onShowTopTipEvent.
      putSubscriberInfo((new SimpleSubscriberInfo(TopTipsLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onShowTopTipEvent", PlayParams.class),
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class),
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onOrientationChangedEvent", OrientationHolder.class)})));
      // Same three types as FeedVisibilityLayer below, each under the same method name.
      putSubscriberInfo((new SimpleSubscriberInfo(FullscreenVisibilityLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class),
         new SubscriberMethodInfo("onOrientationChangedEvent", OrientationHolder.class),
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class)})));
      // The feed player's AutoHideEventMgr. It declares the same two names and types as the
      // fullscreen one above, but keeps its own key.
      putSubscriberInfo((new SimpleSubscriberInfo(
         com.tencent.videolite.android.component.player.feedplayer.autohide.AutoHideEventMgr.class,
         true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onControllerVisibilityEvent", DisplayModeHolder.class),
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class)})));
      // PayStateCheck, ActionItem and PlaybackRetry each appear only in this entry. It also
      // receives every PlayerStateHolder post alongside the other state listeners.
      putSubscriberInfo((new SimpleSubscriberInfo(PayEventMgr.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onCheckPayStateEvent", PayStateCheck.class),
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onAccountPlayPermissionEvent", ActionItem.class),
         new SubscriberMethodInfo("onRetryPlayBackEvent", PlaybackRetry.class)})));
      // Player state is the only type listed for the fullscreen video info controller.
      putSubscriberInfo((new SimpleSubscriberInfo(FullScreenVideoInfoController.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class)})));
      // FeedCoverLayer, like FullscreenCoverLayer, reacts to player state. Only the fullscreen one
      // also takes OrientationConfig.
      putSubscriberInfo((new SimpleSubscriberInfo(FeedCoverLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class)})));
      // The string must match the declared method name exactly, doubled On included. Changing it
      // here alone would break resolution when a FullscreenNextVideoLayer is registered.
      // VideoInfoRef appears only in this entry.
      putSubscriberInfo((new SimpleSubscriberInfo(FullscreenNextVideoLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onOnVideoChangeEvent", VideoInfoRef.class)})));
      // PlaybackController listens only for PayEvent.
      putSubscriberInfo((new SimpleSubscriberInfo(PlaybackController.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdateQuickVideoInfoEvent", PayEvent.class)})));
      putSubscriberInfo((new SimpleSubscriberInfo(FullScreenBottomController.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onRotationChangedEvent", OrientationHolder.class),
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class)})));
      // Same rotation-plus-visibility pair as FullScreenBottomController above.
      putSubscriberInfo((new SimpleSubscriberInfo(VisibilityTogglePanel.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onRotationChangedEvent", OrientationHolder.class),
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class)})));
      putSubscriberInfo((new SimpleSubscriberInfo(CastAwarePanel.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onCastVideoStateChangeEvent", LevelHolder.class),
         new SubscriberMethodInfo("onRotationChangedEvent", OrientationHolder.class)})));
      // HeadsetEventMgr, KeepScreenOnMgr and CarrierNetworkMgr each have a single
      // PlayerStateHolder handler.
      putSubscriberInfo((new SimpleSubscriberInfo(HeadsetEventMgr.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class)})));
      // No thread mode is given, so the tick handler runs synchronously on whichever thread posts
      // DelayHolder. The post call returns only after every registered tick handler has finished.
      // That includes FullscreenProgressLayer and FeedSeekBarLayer as well as this
      // one.
      putSubscriberInfo((new SimpleSubscriberInfo(SeekLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onVideoTickEvent", DelayHolder.class),
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onGetVideoDurationEvent", TimestampHolder.class)})));
      // Same three handler names and types as SeekLayer and FeedSeekBarLayer. One DelayHolder,
      // PlayerStateHolder or TimestampHolder post therefore reaches all three that are registered.
      putSubscriberInfo((new SimpleSubscriberInfo(FullscreenProgressLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onVideoTickEvent", DelayHolder.class),
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onGetVideoDurationEvent", TimestampHolder.class)})));
      // LockLayer is keyed on OrientationChangedEvent and MainControllerVisibilityEvent, not on
      // the OrientationHolder and DisplayModeHolder types the other layers use. Both of these
      // event classes appear only in this entry.
      putSubscriberInfo((new SimpleSubscriberInfo(LockLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onOrientationChangedEvent", OrientationChangedEvent.class),
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", MainControllerVisibilityEvent.class)})));
      // Takes SessionHolder under onGetVideoInfoEvent and shares EnabledFlag with
      // CastVideoEventMgr.
      putSubscriberInfo((new SimpleSubscriberInfo(ScreenshotMgr.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onGetVideoInfoEvent", SessionHolder.class),
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onQuitCastVideoEvent", EnabledFlag.class)})));
      // Mirrors FullscreenVisibilityLayer's three types for the feed player.
      putSubscriberInfo((new SimpleSubscriberInfo(FeedVisibilityLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class),
         new SubscriberMethodInfo("onOrientationChangedEvent", OrientationHolder.class),
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class)})));
      // SeekBarLayer uses the same handler names as SeekLayer but takes VideoTickEvent,
      // UpdatePlayerStateEvent and GetVideoDurationEvent. These are the only entries keyed on
      // those types, so it is matched by posts of those classes rather than DelayHolder,
      // PlayerStateHolder or TimestampHolder.
      putSubscriberInfo((new SimpleSubscriberInfo(SeekBarLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onVideoTickEvent", VideoTickEvent.class),
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", UpdatePlayerStateEvent.class),
         new SubscriberMethodInfo("onGetVideoDurationEvent", GetVideoDurationEvent.class)})));
      // The fourth PayEvent receiver, with PayEntryLayer, PlaybackController and TitleLayer.
      putSubscriberInfo((new SimpleSubscriberInfo(VideoSelectionLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onUpdateQuickVideoInfoEvent", PayEvent.class)})));
      // Like both AutoHideEventMgr entries, it names its DisplayModeHolder handler
      // onControllerVisibilityEvent. It also takes PlayParams alongside TopTipsLayer.
      putSubscriberInfo((new SimpleSubscriberInfo(ControllerVisibilityEventMgr.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onControllerVisibilityEvent", DisplayModeHolder.class),
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onShowTopTipEvent", PlayParams.class)})));
      putSubscriberInfo((new SimpleSubscriberInfo(OrientationShowLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onRotationChangedEvent", OrientationHolder.class),
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class)})));
      // RetryCount appears only in this entry.
      putSubscriberInfo((new SimpleSubscriberInfo(LoginPayEventMgr.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onCheckLoginStateEvent", RetryCount.class)})));
      // Player state is the only type listed for KeepScreenOnMgr.
      putSubscriberInfo((new SimpleSubscriberInfo(KeepScreenOnMgr.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class)})));
      // Uses onUpdatePlayerStatusEvent, the same spelling as LoadingPanel, for its
      // PlayerStateHolder handler.
      putSubscriberInfo((new SimpleSubscriberInfo(FullscreenControllerLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStatusEvent", PlayerStateHolder.class)})));
      // LayerSwitchMgr is the only subscriber here for LayerState and
      // LayerConfig.
      putSubscriberInfo((new SimpleSubscriberInfo(LayerSwitchMgr.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onShowOverlayEvent", LayerState.class),
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onShowUseMobileCarrierEvent", FlagHolder.class),
         new SubscriberMethodInfo("onMainLayerEnableEvent", LayerConfig.class)})));
      // Orientation is the only type listed, matching FeedGestureLayer's entry.
      putSubscriberInfo((new SimpleSubscriberInfo(FullscreenGestureLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onOrientationChangedEvent", OrientationHolder.class)})));
      // ResetMenuPanel is the third PlaybackSelection receiver, after SpeedPanel and
      // DefinitionPanelLayer.
      putSubscriberInfo((new SimpleSubscriberInfo(ResetMenuPanel.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onRotationChangedEvent", OrientationHolder.class),
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class),
         new SubscriberMethodInfo("onResetVideoMenuEvent", PlaybackSelection.class)})));
      // Cast state is the only type listed for CastStateLayer.
      putSubscriberInfo((new SimpleSubscriberInfo(CastStateLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onCastVideoStateChangeEvent", LevelHolder.class)})));
      // The player state handler here runs on the posting thread with priority 2
      putSubscriberInfo((new SimpleSubscriberInfo(FullscreenLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class,
            ThreadMode.POSTING, 2, false),
         new SubscriberMethodInfo("onRootBackVisibilityEvent", ActiveFlag.class),
         new SubscriberMethodInfo("onRotationChangedEvent", OrientationHolder.class)})));
      // Single PlayerStateHolder handler, delivered after FullscreenLayer's priority-2 handler
      // like the other default-priority ones.
      putSubscriberInfo((new SimpleSubscriberInfo(CarrierNetworkMgr.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class)})));
      // SpeedHolder appears only in this entry; the other three types here are shared with earlier
      // entries.
      putSubscriberInfo((new SimpleSubscriberInfo(SpeedLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onSwitchSpeedFinishEvent", SpeedHolder.class),
         new SubscriberMethodInfo("onUpdateVideoInfoEvent", SessionHolder.class),
         new SubscriberMethodInfo("onCastVideoStateChangeEvent", LevelHolder.class),
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class)})));
      putSubscriberInfo((new SimpleSubscriberInfo(SlideMenuPanel.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onRotationChangedEvent", OrientationHolder.class),
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class)})));
      // Takes SessionHolder under onGetVideoInfoEvent, as ScreenshotMgr does, and is one of the
      // four PayEvent receivers.
      putSubscriberInfo((new SimpleSubscriberInfo(TitleLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onGetVideoInfoEvent", SessionHolder.class),
         new SubscriberMethodInfo("onUpdateQuickVideoInfoEvent", PayEvent.class)})));
      // Takes OrientationHolder under onRotationChangedEvent together with player state.
      putSubscriberInfo((new SimpleSubscriberInfo(FeedTitleLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onRotationChangedEvent", OrientationHolder.class)})));
      // The third DelayHolder receiver, matching SeekLayer and FullscreenProgressLayer type for
      // type.
      putSubscriberInfo((new SimpleSubscriberInfo(FeedSeekBarLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onVideoTickEvent", DelayHolder.class),
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onGetVideoDurationEvent", TimestampHolder.class)})));
      // Player state and controller visibility are the two types listed for the series layer.
      putSubscriberInfo((new SimpleSubscriberInfo(FullscreenSeriesLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class)})));
      // ShareLayer has the same single DisplayModeHolder entry as ShareLayer2.
      putSubscriberInfo((new SimpleSubscriberInfo(ShareLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onMainControllerVisibilityEvent", DisplayModeHolder.class)})));
      // Last entry of the static block. Once it has run, the map is not written again, since
      // putSubscriberInfo is private and called only from this block.
      putSubscriberInfo((new SimpleSubscriberInfo(FullscreenCoverLayer.class, true, new SubscriberMethodInfo[]{
         new SubscriberMethodInfo("onUpdatePlayerStateEvent", PlayerStateHolder.class),
         new SubscriberMethodInfo("onRequestRotationEvent", OrientationConfig.class)})));
   }

   /**
    * Keys the info by the class it describes, so each call passes the class once. A repeated class
    * would silently replace the earlier entry, because HashMap.put overwrites.
    */
   private static void putSubscriberInfo(SubscriberInfo info) {
      subscriberInfos.put(info.getSubscriberClass(), info);
   }

   /**
    * EventBus calls this while collecting subscriber methods for a class being registered, and
    * again for its superclasses as it walks up the hierarchy.
    */
   @Override
   public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
      // Exact-class lookup. For a FeedSeekBarLayer the map yields its three-method info; for an
      // unlisted class, including a subclass of a listed one, get returns null.
      SubscriberInfo info = subscriberInfos.get(subscriberClass);
      if (info != null) {
         return info;
      }
      // Null is returned only for classes missing from the map. EventBus then falls back to
      // scanning that class by reflection instead of using this table.
      return null;
   }
}

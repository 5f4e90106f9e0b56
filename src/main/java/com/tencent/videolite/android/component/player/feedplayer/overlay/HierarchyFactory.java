/*
 * Builds the feed player's layer trees on demand: createLayer maps each supported LayerType to a
 * private builder, and createContainer builds the root that holds them. Each builder makes a top
 * layer from a layout resource, then attaches child layers found by view id. Group layers get the
 * top layer as their parent argument, while leaf widgets added through addChild get only ids.
 * Every builder wraps construction in a verbose and a warn trace tagged with the video id. The
 * only state is the VideoViewHolder, whose view becomes the player layer's content.
 */
package com.tencent.videolite.android.component.player.feedplayer.overlay;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;
import com.tencent.videolite.android.component.player.common.hierarchy.ad.AdLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.carrier.CarrierGroupLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.carrier.CarrierLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.ControllerLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.GestureLayerPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.LoadingPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.OrientationHideLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.ResetMenuPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.ScaleMenuPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.VisibilityTogglePanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.AdjustVolumeLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.BrightnessLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ClickActionLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.FullScreenLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.LottieTimerLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.PlayPauseLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ProgressLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.SeekLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ShareLayer2;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ShareLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.LockViewLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.SeekBarLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.error.ErrorDetailLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.error.ErrorGroupLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.error.ErrorLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.more_layer.MoreListLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.more_layer.MoreOverlayLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.player_layer.PlayerLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.root_layer.PlayerRootLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.root_layer.RootLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.share_layer.SharePanel;
import com.tencent.videolite.android.component.player.feedplayer.overlay.carrier.MobileDataButton;
import com.tencent.videolite.android.component.player.feedplayer.overlay.widgets.FeedAutoHideLayer;
import com.tencent.videolite.android.component.player.feedplayer.overlay.widgets.FeedCoverLayer;
import com.tencent.videolite.android.component.player.feedplayer.overlay.widgets.FeedGestureLayer;
import com.tencent.videolite.android.component.player.feedplayer.overlay.widgets.FeedLockLayer;
import com.tencent.videolite.android.component.player.feedplayer.overlay.widgets.FeedLongVideoLayer;
import com.tencent.videolite.android.component.player.feedplayer.overlay.widgets.FeedSeekBarLayer;
import com.tencent.videolite.android.component.player.feedplayer.overlay.widgets.FeedTipLayer;
import com.tencent.videolite.android.component.player.feedplayer.overlay.widgets.FeedTitleLayer;
import com.tencent.videolite.android.component.player.feedplayer.overlay.widgets.FeedVisibilityLayer;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerContainer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerRegistry;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.hierarchy.meta.BaseLayer;
import com.tencent.videolite.android.component.player.longvideo_player.hierarchy.CarrierIconLayer;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.component.player.playback.VideoViewHolder;

public class HierarchyFactory implements LayerRegistry {
    /**
     * Supplies the video view for createPlayerLayer; no other method here reads it.
     */
    private VideoViewHolder player;

    public HierarchyFactory(VideoViewHolder player) {
        this.player = player;
    }

    /**
     * Dispatches on type to one builder per supported kind. Each call builds a new object tree, so
     * two calls for the same type give separate instances.
     */
    @Override
    public Layer createLayer(LayerType type, PlayerContext playerContext) {
        switch (type) {
            case PLAYER:
                return createPlayerLayer(playerContext);
            case CONTROLLER:
                return createControllerLayer(playerContext);
            case AD:
                return createAdLayer(playerContext);
            case CARRIER:
                return createCarrierLayer(playerContext);
            case ERROR:
                return createErrorLayer(playerContext);
            case OVERLAY_MORE:
                return createMoreLayer(playerContext);
            case OVERLAY_SHARE:
                return createShareLayer(playerContext);
        }
        // Reached for every type the switch does not name, so such a type yields null rather than
        // an exception.
        return null;
    }

    /**
     * Reports support for whatever LayerType.isMainLayer accepts, plus the two overlay types
     * OVERLAY_MORE and OVERLAY_SHARE.
     */
    @Override
    public boolean containsLayer(LayerType type) {
        return LayerType.isMainLayer(type) || type == LayerType.OVERLAY_MORE || type == LayerType.OVERLAY_SHARE;
    }

    /**
     * Builds the container in two steps: the root inflates its layout, then a PlayerRootLayer is
     * created with the root as parent and bound back into it. The root returned therefore already
     * holds its player root child.
     */
    @Override
    public LayerContainer createContainer(PlayerContext playerContext) {
        final RootLayer rootLayer = new RootLayer(playerContext, R.layout.gz);
        PlayerRootLayer playerRootLayer = new PlayerRootLayer(playerContext, R.id.pz, rootLayer);
        rootLayer.bind(playerRootLayer);
        return rootLayer;
    }

    /**
     * Wraps the holder's view in a PlayerLayer; every PlayerLayer this factory creates gets the
     * view of the same VideoViewHolder.
     */
    private Layer createPlayerLayer(PlayerContext playerContext) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_PlayerLayer", playerContext.getVideoId(), "init");
        PlayerLayer playerLayer = new PlayerLayer(playerContext, player.asView());
        PlayerTracer.warn("PlayerTrace_Hierarchy_PlayerLayer", playerContext.getVideoId(), "init");
        return playerLayer;
    }

    /**
     * Builds the controller tree with a FeedLockLayer as its root. Each panel below takes that
     * root as parent plus its own container id, and chains addChild for the widgets inside it. No
     * panel is attached until the addChildLayer chain at the end.
     */
    private Layer createControllerLayer(PlayerContext playerContext) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_ControllerLayer", playerContext.getVideoId(), "init");
        ControllerLayer controllerLayer = new FeedLockLayer(playerContext, R.layout.gw);

        // Gesture handling is built with no addChild widgets, yet is attached to the root like the
        // panels.
        FeedGestureLayer gestureControl = new FeedGestureLayer(playerContext, R.id.e0, controllerLayer);

        // Volume, brightness and progress feedback widgets share this panel; ProgressLayer alone
        // takes two view ids.
        ViewLayer gesturePanel = new GestureLayerPanel(playerContext, R.id.ib, controllerLayer)
                .addChild(new AdjustVolumeLayer(playerContext, R.id.xn))
                .addChild(new BrightnessLayer(playerContext, R.id.c8))
                .addChild(new ProgressLayer(playerContext, R.id.jq, R.id.jn));

        // The loading panel holds the Lottie timer widget and the feed cover.
        ViewLayer loadPanel = new LoadingPanel(playerContext, R.id.lh, controllerLayer)
                .addChild(new LottieTimerLayer(playerContext, 500, R.id.l_))
                .addChild(new FeedCoverLayer(playerContext, R.id.la));

        ViewLayer feedTipLayer = new FeedTipLayer(playerContext, R.id.u6, controllerLayer)
                .addChild(new FeedTitleLayer(playerContext, R.id.va));

        ViewLayer visibilityPanel = new VisibilityTogglePanel(playerContext, R.id.kb, controllerLayer)
                .addChild(new CarrierIconLayer(playerContext, R.id.ka));

        // PlayPauseLayer and SeekLayer here use the same view ids as those in resetMenuPanel. They
        // are separate instances placed in a different panel.
        ViewLayer orientationLayer = new OrientationHideLayer(playerContext, R.id.u5, controllerLayer)
                .addChild(new PlayPauseLayer(playerContext, R.id.og))
                .addChild(new SeekLayer(playerContext, R.id.e5, R.id.vz, R.id.ow))
                .addChild(new FullScreenLayer(playerContext, R.id.i2));

        // Only this panel gives a widget an orientation setting: ClickActionLayer gets an
        // OrientationConfig for PORTRAIT. FeedTitleLayer appears here again, with a different id
        // from the one in feedTipLayer.
        ViewLayer scaleMenuPanel = new ScaleMenuPanel(playerContext, R.id.m4, controllerLayer)
                .addChild(new ClickActionLayer(playerContext, R.id.m0, new OrientationConfig(Orientation.PORTRAIT)))
                .addChild(new FeedTitleLayer(playerContext, R.id.x9))
                .addChild(new FeedLongVideoLayer(playerContext, R.id.j8))
                .addChild(new ShareLayer(playerContext, R.id.mh))
                .addChild(new ShareLayer2(playerContext, R.id.l4));

        ViewLayer resetMenuPanel = new ResetMenuPanel(playerContext, R.id.m2, controllerLayer)
                .addChild(new PlayPauseLayer(playerContext, R.id.og))
                .addChild(new SeekLayer(playerContext, R.id.e5, R.id.vz, R.id.ow));

        // FeedSeekBarLayer here and the SeekBarLayer under feedAutoHideLayer both use R.id.c6 but
        // sit in different panels.
        ViewLayer feedVisibilityLayer = new FeedVisibilityLayer(playerContext, R.id.c3, controllerLayer)
                .addChild(new FeedSeekBarLayer(playerContext, R.id.c6));

        // The auto-hide panel takes 5000 as an extra constructor argument and holds the lock
        // button and a seek bar.
        ViewLayer feedAutoHideLayer = new FeedAutoHideLayer(playerContext, R.id.li, controllerLayer, 5000)
                .addChild(new LockViewLayer(playerContext, R.id.lj))
                .addChild(new SeekBarLayer(playerContext, R.id.c6));

        // Attaches all ten children built above, each exactly once and in this order;
        // gestureControl sits between the menu panels and feedVisibilityLayer. A panel built but
        // left out of this chain would not be attached by this method.
        controllerLayer
                .addChildLayer(feedTipLayer)
                .addChildLayer(visibilityPanel)
                .addChildLayer(orientationLayer)
                .addChildLayer(scaleMenuPanel)
                .addChildLayer(resetMenuPanel)
                .addChildLayer(gestureControl)
                .addChildLayer(feedVisibilityLayer)
                .addChildLayer(gesturePanel)
                .addChildLayer(loadPanel)
                .addChildLayer(feedAutoHideLayer);

        PlayerTracer.warn("PlayerTrace_Hierarchy_ControllerLayer", playerContext.getVideoId(), "init");
        return controllerLayer;
    }

    private Layer createAdLayer(PlayerContext playerContext) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_AdLayer", playerContext.getVideoId(), "init");
        // The ad layer is a single layout; this method builds no child layers for it.
        AdLayer adLayer = new AdLayer(playerContext, R.layout.hb);
        PlayerTracer.warn("PlayerTrace_Hierarchy_AdLayer", playerContext.getVideoId(), "init");
        return adLayer;
    }

    private Layer createCarrierLayer(PlayerContext playerContext) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_CarrierLayer", playerContext.getVideoId(), "init");
        // The carrier group takes the root as parent and is bound into it. It holds the
        // MobileDataButton, whose click allows mobile data and then resumes or loads the video.
        Layer layer = new CarrierLayer(playerContext, R.layout.gv);
        layer.bind(new CarrierGroupLayer(playerContext, R.id.cz, layer).addChild(new MobileDataButton(playerContext, R.id.oy)));
        PlayerTracer.warn("PlayerTrace_Hierarchy_CarrierLayer", playerContext.getVideoId(), "init");
        return layer;
    }

    private Layer createErrorLayer(PlayerContext playerContext) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_ErrorLayer", playerContext.getVideoId(), "init");
        Layer layer = new ErrorLayer(playerContext, R.layout.hf);
        // Same root, bind and group pattern as the carrier layer; ErrorDetailLayer takes three
        // view ids.
        layer.bind(new ErrorGroupLayer(playerContext, R.id.ga, layer).addChild(new ErrorDetailLayer(playerContext, R.id.g9, R.id.gc, R.id.gb)));
        PlayerTracer.warn("PlayerTrace_Hierarchy_ErrorLayer", playerContext.getVideoId(), "init");
        return layer;
    }

    private Layer createMoreLayer(PlayerContext playerContext) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_BaseLayer", playerContext.getVideoId(), "init");
        // The more overlay root comes from a layout, and the list layer is bound into it with the
        // root as parent.
        BaseLayer moreOverlayLayer = new MoreOverlayLayer(playerContext, R.layout.hk);
        moreOverlayLayer.bind(new MoreListLayer(playerContext, R.id.na, moreOverlayLayer));
        PlayerTracer.warn("PlayerTrace_Hierarchy_BaseLayer", playerContext.getVideoId(), "init");
        return moreOverlayLayer;
    }

    private Layer createShareLayer(PlayerContext playerContext) {
        // Shares its trace tag with createMoreLayer; the message text tells the two apart.
        PlayerTracer.verbose("PlayerTrace_Hierarchy_BaseLayer", playerContext.getVideoId(), "share layer init");
        // Fully qualified because the simple name ShareLayer already refers to the
        // controls-package button imported for the scale menu. This one is the share_layer overlay
        // root.
        BaseLayer moreOverlayLayer = new com.tencent.videolite.android.component.player.common.hierarchy.share_layer.ShareLayer(playerContext, R.layout.gs);
        moreOverlayLayer.bind(new SharePanel(playerContext, R.id.nc, moreOverlayLayer));
        PlayerTracer.warn("PlayerTrace_Hierarchy_BaseLayer", playerContext.getVideoId(), "share layer init");
        return moreOverlayLayer;
    }
}

/*
 * Layer registry for the fullscreen player that builds layers from a PlayerContext, plus a
 * VideoViewHolder for the player layer. createLayer dispatches on the type to one private builder
 * per layer. Each builder wraps construction in a TraceLog begin and end pair, creates a root from
 * a layout resource, and binds or adds its child layers before returning that root. containsLayer
 * reports the types this registry answers for, and createContainer supplies the root container.
 */
package com.tencent.videolite.android.component.player.fullscreen_player.layer;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;
import com.tencent.videolite.android.component.player.common.hierarchy.ad.AdLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.carrier.CarrierGroupLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.carrier.CarrierLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.ControllerLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ClickActionLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.DefinitionLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.HighlightLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.SeekLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.SpeedLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.ResetMenuPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.ScaleMenuPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.SlideMenuPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.LockViewLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.SeekBarLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.definition.DefinitionOverlayLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.definition.DefinitionPanelLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.error.ErrorDetailLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.error.ErrorGroupLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.error.ErrorLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.player_layer.PlayerLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.root_layer.PlayerRootLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.root_layer.RootLayer;

import com.tencent.videolite.android.component.player.common.hierarchy.speed_layer.SpeedPanel;
import com.tencent.videolite.android.component.player.fullscreen_player.tip.FullscreenMobileTipLayer;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullscreenBaseLayer;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullscreenControllerLayer;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullscreenCoverLayer;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullscreenDirectionLayer;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullscreenGestureLayer;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullscreenLockLayer;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullscreenNextVideoLayer;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullScreenVideoInfoController;
import com.tencent.videolite.android.component.player.fullscreen_player.hierarchy.FullscreenSeriesLayer;
import com.tencent.videolite.android.component.player.playback.VideoViewHolder;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerContainer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerRegistry;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.hierarchy.meta.BaseLayer;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.log2.TraceLog;

public class LayerFactory implements LayerRegistry {

    /**
     * Source of the video view, used only by the PLAYER layer; FullscreenPlayer passes the
     * context's player bridge here.
     */
    private VideoViewHolder viewFactory;

    public LayerFactory(VideoViewHolder viewFactory) {
        this.viewFactory = viewFactory;
    }

    /**
     * Returns null for any type outside these seven cases. FullscreenPlayer registers providers
     * from its builder configuration as extra factories alongside this one.
     */
    @Override
    public Layer createLayer(LayerType layerType, PlayerContext context) {
        switch (layerType) {
            case PLAYER:
                return createPlayerLayer(context);
            case CONTROLLER:
                return createControllerLayer(context);
            case CARRIER:
                return createCarrierLayer(context);
            case ERROR:
                return createErrorLayer(context);
            case AD:
                return createAdLayer(context);
            case OVERLAY_DEFINITION:
                return createDefinitionLayer(context);
            case OVERLAY_SPEED:
                return createSpeedLayer(context);
        }
        return null;
    }

    /**
     * Answers true for every type isMainLayer accepts plus the two overlays. A type added to
     * createLayer or to this check needs a matching entry in the other.
     */
    @Override
    public boolean containsLayer(LayerType layerType) {
        return LayerType.isMainLayer(layerType) || layerType == LayerType.OVERLAY_DEFINITION
                || layerType == LayerType.OVERLAY_SPEED;
    }

    @Override
    public LayerContainer createContainer(PlayerContext context) {
        // The root inflates R.layout.h7, and a PlayerRootLayer on view pz is bound to it with the
        // root as its parent.
        RootLayer rootLayer = new RootLayer(context, R.layout.h7);
        rootLayer.bind(new PlayerRootLayer(context, R.id.pz, rootLayer));
        return rootLayer;
    }


    private Layer createPlayerLayer(PlayerContext playerContext) {
        // Begin and end calls share the same category, video id and message so they form one pair
        // around the construction; keep both sides identical when editing.
        TraceLog.beginWithCategory("PlayerTrace_Hierarchy_PlayerLayer", playerContext.getVideoId(),
                "init");
        // PlayerLayer wraps viewFactory.asView(), the only place the VideoViewHolder is read.
        PlayerLayer playerLayer = new PlayerLayer(playerContext, viewFactory.asView());
        TraceLog.endWithCategory("PlayerTrace_Hierarchy_PlayerLayer", playerContext.getVideoId(),
                "init");
        return playerLayer;
    }

    private Layer createControllerLayer(PlayerContext playerContext) {
        TraceLog.beginWithCategory("PlayerTrace_Hierarchy_ControllerLayer", playerContext.getVideoId(),
                "init");
        // The controller root inflates R.layout.h3. Every panel below receives it as its parent
        // and is also added to it through addChildLayer further down.
        ControllerLayer controllerLayer = new FullscreenBaseLayer(playerContext,
                R.layout.h3);
        // The gesture layer takes no child layers, unlike the panels built after it; the
        // controller panel holds a single cover child on view la.
        FullscreenGestureLayer gestureLayer = new FullscreenGestureLayer(playerContext, R.id.e0,
                controllerLayer);
        ViewLayer controllerPanel = new FullscreenControllerLayer(playerContext,
                R.id.lh, controllerLayer)
                .addChild(
                        new FullscreenCoverLayer(playerContext, R.id.la)
                );
        // Scale menu holds a click action fixed to portrait orientation, the video info and the
        // series entry.
        ViewLayer scaleMenuPanel = new ScaleMenuPanel(playerContext, R.id.m4, controllerLayer)
                .addChild(new ClickActionLayer(playerContext, R.id.m0,
                        new OrientationConfig(Orientation.PORTRAIT)))
                .addChild(new FullScreenVideoInfoController(playerContext, R.id.x0, R.id.x1, R.id.x8))
                .addChild(new FullscreenSeriesLayer(playerContext, R.id.gn, R.id.o1));
        // Reset menu groups the seek, speed, definition and highlight controls. This SpeedLayer is
        // the imported controls-package class, not the overlay built in createSpeedLayer.
        ViewLayer resetMenuPanel = new ResetMenuPanel(playerContext, R.id.m2, controllerLayer)
                .addChild(new SeekLayer(playerContext, R.id.e5, R.id.vz, R.id.ow))
                .addChild(new SpeedLayer(playerContext, R.id.t_))
                .addChild(new DefinitionLayer(playerContext, R.id.eb))
                .addChild(new HighlightLayer(playerContext, R.id.tf));
        // The lock panel is given 5000, the same value FullscreenPlayer passes as the auto-hide
        // delay, and holds the lock view and a seek bar.
        ViewLayer lockPanel = new FullscreenLockLayer(playerContext, R.id.li,
                controllerLayer, 5000)
                .addChild(new LockViewLayer(playerContext, R.id.lj))
                .addChild(new SeekBarLayer(playerContext, R.id.c6));
        // The slide panel carries the direction and next-video entries.
        ViewLayer slidePanel = new SlideMenuPanel(playerContext, R.id.oh, controllerLayer)
                .addChild(new FullscreenDirectionLayer(playerContext, R.id.og))
                .addChild(new FullscreenNextVideoLayer(playerContext, R.id.ot));
        // Panels are registered in this order: scale, reset, gesture, controller, lock, slide.
        controllerLayer.addChildLayer(scaleMenuPanel)
                .addChildLayer(resetMenuPanel)
                .addChildLayer(gestureLayer)
                .addChildLayer(controllerPanel)
                .addChildLayer(lockPanel)
                .addChildLayer(slidePanel);
        TraceLog.endWithCategory("PlayerTrace_Hierarchy_ControllerLayer", playerContext.getVideoId(),
                "init");
        return controllerLayer;
    }

    private Layer createCarrierLayer(PlayerContext playerContext) {
        TraceLog.beginWithCategory("PlayerTrace_Hierarchy_CarrierLayer", playerContext.getVideoId(),
                        "init");
        // The carrier root inflates R.layout.h2, and a group on view cz holding the fullscreen
        // mobile tip is bound to it.
        Layer carrierLayer = new CarrierLayer(playerContext, R.layout.h2);
        carrierLayer.bind(
                new CarrierGroupLayer(playerContext, R.id.cz, carrierLayer)
                        .addChild(new FullscreenMobileTipLayer(playerContext, R.id.oy)));
        TraceLog.endWithCategory("PlayerTrace_Hierarchy_CarrierLayer", playerContext.getVideoId(),
                "init");
        return carrierLayer;
    }

    private Layer createErrorLayer(PlayerContext playerContext) {
        TraceLog.beginWithCategory("PlayerTrace_Hierarchy_ErrorLayer", playerContext.getVideoId(),
                "init");
        // The error root inflates R.layout.hf and binds a group on view ga, whose detail child is
        // given views g9, gc and gb.
        Layer errorLayer = new ErrorLayer(playerContext, R.layout.hf);
        errorLayer.bind(new ErrorGroupLayer(playerContext, R.id.ga, errorLayer)
                .addChild(new ErrorDetailLayer(playerContext, R.id.g9, R.id.gc, R.id.gb)));
        TraceLog.endWithCategory("PlayerTrace_Hierarchy_ErrorLayer", playerContext.getVideoId(),
                "init");
        return errorLayer;
    }

    private Layer createAdLayer(PlayerContext playerContext) {
        TraceLog.beginWithCategory("PlayerTrace_Hierarchy_AdLayer", playerContext.getVideoId(),
                "init");
        // The ad layer is built from its layout alone, with nothing bound to it.
        AdLayer adLayer = new AdLayer(playerContext, R.layout.hb);
        TraceLog.endWithCategory("PlayerTrace_Hierarchy_AdLayer", playerContext.getVideoId(),
                "init");
        return adLayer;
    }

    /**
     * The definition and speed overlays share the BaseLayer trace category and differ only in the
     * message text.
     */
    private Layer createDefinitionLayer(PlayerContext playerContext) {
        TraceLog.beginWithCategory("PlayerTrace_Hierarchy_BaseLayer",
                playerContext.getVideoId(), "definition layer init");
        BaseLayer overlayLayer = new DefinitionOverlayLayer(playerContext, R.layout.hj);
        overlayLayer.bind(
                new DefinitionPanelLayer(playerContext, R.id.nb, overlayLayer));
        TraceLog.endWithCategory("PlayerTrace_Hierarchy_BaseLayer",
                playerContext.getVideoId(), "definition layer init");
        return overlayLayer;
    }

    private Layer createSpeedLayer(PlayerContext playerContext) {
        TraceLog.beginWithCategory("PlayerTrace_Hierarchy_BaseLayer",
                playerContext.getVideoId(), "speed layer init");
        // The fully qualified name is needed because the simple name SpeedLayer is already
        // imported from the controls package for the reset menu.
        BaseLayer overlayLayer =
                new com.tencent.videolite.android.component.player.common.hierarchy.speed_layer.SpeedLayer(playerContext, R.layout.hl);
        // A SpeedPanel on view nd is bound with the overlay as its parent, the same pattern as the
        // definition overlay.
        overlayLayer
                .bind(new SpeedPanel(playerContext, R.id.nd, overlayLayer));
        TraceLog.endWithCategory("PlayerTrace_Hierarchy_BaseLayer",
                playerContext.getVideoId(), "speed layer init");
        return overlayLayer;
    }

}

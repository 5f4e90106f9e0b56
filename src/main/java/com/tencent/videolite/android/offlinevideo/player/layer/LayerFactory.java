/*
 * Builds the layer tree for the offline video player. createContainer makes a root holding a
 * player root and a PlayLayer, and createLayer then builds one subtree per requested LayerType,
 * returning null for any type without a case. containsLayer reports the types this registry
 * serves: those LayerType.isMainLayer accepts, plus the definition and speed overlays. Each
 * builder traces its start and end through PlayerTracer keyed by the context's video id, creates a
 * root layer from a layout resource, attaches children by view id and returns that root.
 */
package com.tencent.videolite.android.offlinevideo.player.layer;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.common.layer.PlaceholderLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.ad.AdLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.carrier.CarrierGroupLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.carrier.CarrierLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.carrier.CarrierSizeLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.ControllerLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.LockLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.LockViewLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.SeekBarLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.GestureLayerPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.LoadingPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.TopTipsLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.AdjustVolumeLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.BrightnessLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ClickActionLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.LottieTimerLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.PlayPauseLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ProgressLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.SeekLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.SpeedLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.VideoSelectionLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.definition.DefinitionOverlayLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.definition.DefinitionPanelLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.error.ErrorDetailLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.error.ErrorGroupLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.error.ErrorLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.player_layer.PlayerLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.root_layer.PlayerRootLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.root_layer.RootLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.speed_layer.SpeedPanel;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.BaseLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerContainer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerRegistry;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.component.player.longvideo_player.entry.PayEntryLayer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.playback.VideoViewHolder;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.offlinevideo.player.layer.view.PlayLayer;
import com.tencent.videolite.android.offlinevideo.player.layer.view.RotationVisibilityLayer;
import com.tencent.videolite.android.offlinevideo.player.layer.view.TitleLayer;
import com.tencent.videolite.android.offlinevideo.player.layer.view.VisibilityLayer;

public class LayerFactory implements LayerRegistry {

    /**
     * Set once in the constructor and never replaced here, so every PLAYER layer this factory
     * builds wraps the same view.
     */
    private VideoViewHolder videoViewHolder;

    public LayerFactory(VideoViewHolder videoViewHolder) {
        this.videoViewHolder = videoViewHolder;
    }

    @Override
    public Layer createLayer(LayerType type, PlayerContext context) {
        // Dispatches on type. A type with no case falls through to the final null, and PAY also
        // yields null because its builder returns null.
        switch (type) {
            case PLAYER:
                return createPlayerLayer(context);
            case CONTROLLER:
                return createControllerLayer(context);
            case AD:
                return createAdLayer(context);
            case CARRIER:
                return createCarrierLayer(context);
            case ERROR:
                return createErrorLayer(context);
            case PAY:
                return createPayLayer(context);
            case OVERLAY_DEFINITION:
                return createDefinitionLayer(context);
            case OVERLAY_SPEED:
                return createSpeedLayer(context);
        }

        return null;
    }

    @Override
    public boolean containsLayer(LayerType type) {
        // Keep this in step with the switch in createLayer: a type reported here that lacks a case
        // there produces a null layer.
        return LayerType.isMainLayer(type) ||
                LayerType.OVERLAY_DEFINITION == type || LayerType.OVERLAY_SPEED == type;
    }

    @Override
    public LayerContainer createContainer(PlayerContext context) {
        // The two children below are each given this root and a view id, so those ids are looked
        // up under this layout.
        RootLayer rootLayer = new RootLayer(context, R.layout.ht);

        PlayerRootLayer playerRoot = new PlayerRootLayer(context, R.id.pz, rootLayer);
        PlayLayer playLayer = new PlayLayer(context, R.id.qq, rootLayer);

        // bind chains, so both children hang off the same root, in this order.
        rootLayer.bind(playerRoot)
                .bind(playLayer);

        return rootLayer;
    }

    private Layer createPlayerLayer(PlayerContext context) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_PlayerLayer", context.getVideoId(), "init");
        // Unlike the other builders, this wraps the holder's existing view instead of inflating a
        // layout.
        PlayerLayer playerLayer = new PlayerLayer(context, videoViewHolder.asView());
        PlayerTracer.warn("PlayerTrace_Hierarchy_PlayerLayer", context.getVideoId(), "init");
        return playerLayer;
    }

    private Layer createPayLayer(PlayerContext context) {
        // Only traces the request; no layer is built.
        PlayerTracer.verbose("PlayerTrace_Hierarchy_PayLayer", context.getVideoId(), "init");

        return null;
    }

    private Layer createControllerLayer(PlayerContext context) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_ControllerLayer", context.getVideoId(), "init");
        // 控制层
        ControllerLayer controllerLayer = new ControllerLayer(context, R.layout.he);
        // Every panel built below names controllerLayer as parent in its constructor, and all of
        // them are attached in one chain at the end.
        OfflineVideoLayer download = new OfflineVideoLayer(context, R.id.e0, controllerLayer);

        // Children added through addChild receive only view ids, not a parent; the panel
        // constructed with controllerLayer as parent holds them.
        ViewLayer gestureLayerPanel = new GestureLayerPanel(context, R.id.ib, controllerLayer)
                .addChild(new AdjustVolumeLayer(context, R.id.xn))
                .addChild(new BrightnessLayer(context, R.id.c8))
                .addChild(new ProgressLayer(context, R.id.jq, R.id.jn));
        ViewLayer loadingPanel = new LoadingPanel(context, R.id.lh, controllerLayer)
                .addChild(new LottieTimerLayer(context, 0, R.id.l_));

        // Two different TitleLayer classes are used: this panel takes the shared one by its full
        // name, while mainVisibility below takes this package's TitleLayer, which writes the
        // definition name on exit.
        ViewLayer backVisibility = new RotationVisibilityLayer(context, R.id.m4, controllerLayer)
                .addChild(new ClickActionLayer(context, R.id.m0, new PlaceholderLayer()))
                .addChild(new com.tencent.videolite.android.component.player.common.hierarchy.controls.TitleLayer(context, R.id.x9));

        ViewLayer mainVisibility = new VisibilityLayer(context, R.id.m2, controllerLayer)
                .addChild(new PlayPauseLayer(context, R.id.og))
                .addChild(new SeekLayer(context, R.id.e5, R.id.vz, R.id.ow))
                .addChild(new TitleLayer(context, R.id.eb))
                .addChild(new VideoSelectionLayer(context, R.id.g7))
                .addChild(new SpeedLayer(context, R.id.t_))
                .addChild(new PayEntryLayer(context, R.id.ot));

        TopTipsLayer tipsPanel = new TopTipsLayer(context, R.id.w6, controllerLayer, 5000);

        ViewLayer lockLayerPanel = new LockLayer(context, R.id.li, controllerLayer, 5000)
                .addChild(new LockViewLayer(context, R.id.lj))
                .addChild(new SeekBarLayer(context, R.id.c6));

        // All seven panels built above are added here: the two visibility panels first, then the
        // download layer, and the lock panel last.
        controllerLayer.addChildLayer(backVisibility)
                .addChildLayer(mainVisibility)
                .addChildLayer(download)
                .addChildLayer(gestureLayerPanel)
                .addChildLayer(tipsPanel)
                .addChildLayer(loadingPanel)
                .addChildLayer(lockLayerPanel);

        PlayerTracer.warn("PlayerTrace_Hierarchy_ControllerLayer", context.getVideoId(), "init");
        return controllerLayer;
    }

    private Layer createAdLayer(PlayerContext context) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_AdLayer", context.getVideoId(), "init");

        // ad容器
        AdLayer adLayer = new AdLayer(context, R.layout.hb);

        PlayerTracer.warn("PlayerTrace_Hierarchy_AdLayer", context.getVideoId(), "init");
        return adLayer;
    }

    private Layer createCarrierLayer(PlayerContext context) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_CarrierLayer", context.getVideoId(), "init");

        // Three levels: a CarrierLayer root from a layout, a group found by id under it, and a
        // size layer inside the group.
        Layer rootLayer = new CarrierLayer(context, R.layout.hd);

        CarrierGroupLayer carrierGroupLayer = new CarrierGroupLayer(context, R.id.cz, rootLayer);
        CarrierSizeLayer carrierSizeLayer = new CarrierSizeLayer(context, R.id.oy);

        // The argument is evaluated before bind runs, so the group already holds its size child
        // when it is bound to the root.
        rootLayer.bind(carrierGroupLayer.addChild(carrierSizeLayer));

        PlayerTracer.warn("PlayerTrace_Hierarchy_CarrierLayer", context.getVideoId(), "init");
        return rootLayer;
    }

    private Layer createErrorLayer(PlayerContext context) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_ErrorLayer", context.getVideoId(), "init");

        // Same three-level shape as the carrier tree; ErrorDetailLayer takes three view ids inside
        // the group.
        Layer rootLayer = new ErrorLayer(context, R.layout.hf);
        ErrorGroupLayer errorGroup = new ErrorGroupLayer(context, R.id.ga, rootLayer);
        ErrorDetailLayer errorDetail = new ErrorDetailLayer(context, R.id.g9, R.id.gc, R.id.gb);

        rootLayer.bind(errorGroup.addChild(errorDetail));

        PlayerTracer.warn("PlayerTrace_Hierarchy_ErrorLayer", context.getVideoId(), "init");
        return rootLayer;
    }


    private Layer createDefinitionLayer(PlayerContext context) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_OverlayLayer", context.getVideoId(), "definition layer init");
        // Layout-backed overlay root with one panel bound by id; the speed overlay below follows
        // the same shape.
        BaseLayer overlay = new DefinitionOverlayLayer(context, R.layout.hj);
        DefinitionPanelLayer panel = new DefinitionPanelLayer(context, R.id.nb, overlay);
        overlay.bind(panel);

        PlayerTracer.warn("PlayerTrace_Hierarchy_OverlayLayer", context.getVideoId(), "definition layer init");
        return overlay;
    }

    private Layer createSpeedLayer(PlayerContext context) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_OverlayLayer", context.getVideoId(), "speed layer init");
        // The full name is needed because this file imports the controls SpeedLayer for the
        // controller's speed control.
        BaseLayer overlay = new com.tencent.videolite.android.component.player.common.hierarchy.speed_layer.SpeedLayer(context, R.layout.hl);
        SpeedPanel panel = new SpeedPanel(context, R.id.nd, overlay);
        overlay.bind(panel);

        PlayerTracer.warn("PlayerTrace_Hierarchy_OverlayLayer", context.getVideoId(), "speed layer init");
        return overlay;
    }


}

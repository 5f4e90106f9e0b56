/*
 * Builds the layer trees of the long-video player. createLayer maps each supported LayerType to
 * one private builder, which constructs a new top layer from a layout resource and attaches child
 * layers tied to view ids through bind, addChildLayer or chained addChild calls; unsupported types
 * yield null. createContainer builds the root that holds a player root and a fullscreen root. Each
 * builder is wrapped in a verbose trace and a warn trace that share one tag and the context's
 * video id. The VideoViewHolder from the constructor is the only state, and only the player-layer
 * builder reads it.
 */
package com.tencent.videolite.android.component.player.longvideo_player.hierarchy;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;
import com.tencent.videolite.android.component.player.common.hierarchy.ad.AdLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.carrier.CarrierGroupLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.carrier.CarrierLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.carrier.CarrierSizeLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.ControllerLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.AdjustVolumeLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.BrightnessLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ButtonLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.CastStateLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ClickActionLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.DefinitionLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.H5PayLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.LottieTimerLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.PlayPauseLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ProgressLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ShareLayer2;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.SeekLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ShareLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.SpeedLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.TextButtonLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ThrowScreenLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.TitleLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.VideoSelectionLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.LockLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.LockViewLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.SeekBarLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.AlwaysShowLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.GestureLayerPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.GesturePanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.LoadingPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.NonFullscreenCastPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.OrientationHideLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.OrientationShowLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.ResetMenuPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.ScaleMenuPanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.TopTipsLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.definition.DefinitionOverlayLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.definition.DefinitionPanelLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.error.ErrorDetailLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.error.ErrorGroupLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.error.ErrorLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.more_layer.MoreListLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.more_layer.MoreOverlayLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.layers.GroupLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.layers.NotSupportLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.layers.VipEntryLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.pay.PayLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.player_layer.PlayerLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.root_layer.FullscreenLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.root_layer.PlayerRootLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.root_layer.RootLayer;

import com.tencent.videolite.android.component.player.common.hierarchy.speed_layer.SpeedPanel;
import com.tencent.videolite.android.component.player.feedplayer.overlay.widgets.FeedLongVideoLayer;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.BaseLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerContainer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerRegistry;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.longvideo_player.entry.PayEntryLayer;
import com.tencent.videolite.android.component.player.longvideo_player.vippay.h5.H5PayVipLayer;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.playback.VideoViewHolder;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;

public class LongVideoLayerFactory implements LayerRegistry {

    /**
     * Holds a VideoViewHolder, not the PlayerContext that each builder receives as an argument.
     * Only createPlayerLayer reads it, to pass its view to the player layer.
     */
    private VideoViewHolder playerContext;

    /**
     * A null holder is accepted here, but createPlayerLayer would then throw a
     * NullPointerException at asView.
     */
    public LongVideoLayerFactory(VideoViewHolder playerContext) {
        this.playerContext = playerContext;
    }

    /**
     * 获取layer类型对应的layer实例，由业务在layer工厂中注册
     *
     * @param layerType 预定义的layer类型
     * @return 返回有效的layer，无效则返回null
     */
    @Override
    public Layer createLayer(LayerType layerType, PlayerContext layerContext) {
        // Each of the ten cases calls one builder with the given context, so every call returns a
        // newly built tree and never a cached one. Any other LayerType reaches the default branch
        // and gets null.
        switch (layerType) {
            case PLAYER:
                return createPlayerLayer(layerContext);
            case CONTROLLER:
                return createControllerLayer(layerContext);
            case AD:
                return createAdLayer(layerContext);
            case CARRIER:
                return createCarrierLayer(layerContext);
            case ERROR:
                return createErrorLayer(layerContext);
            case NOT_SUPPORT:
                return createNotSupportLayer(layerContext);
            case PAY:
                return createPayLayer(layerContext);
            case OVERLAY_DEFINITION:
                return createDefinitionLayer(layerContext);
            case OVERLAY_SPEED:
                return createSpeedLayer(layerContext);
            case OVERLAY_MORE:
                return createMoreLayer(layerContext);

            default:
                return null;
        }
    }

    /**
     * 返回层级注册表中是否含有配置的层级
     */
    @Override
    public boolean containsLayer(LayerType type) {
        // This is decided separately from createLayer: a type counts if LayerType.isMainLayer
        // accepts it, plus the three overlay types that createLayer also builds. A new overlay
        // case added above is reported here only if it is listed here too or isMainLayer accepts
        // it.
        return LayerType.isMainLayer(type)
                || type == LayerType.OVERLAY_DEFINITION
                || type == LayerType.OVERLAY_SPEED
                || type == LayerType.OVERLAY_MORE;
    }

    @Override
    public LayerContainer createContainer(PlayerContext playerContext) {
        // The root is built from a layout resource. The player root and the fullscreen root each
        // take a view id plus the root as parent, and both are bound to the root, which is what
        // gets returned.
        RootLayer root = new RootLayer(playerContext, R.layout.ht);

        PlayerRootLayer playerRoot =
                new PlayerRootLayer(playerContext, R.id.pz, root);
        FullscreenLayer fullscreenRoot =
                new FullscreenLayer(playerContext, R.id.qq, root);
        root.bind(playerRoot)
                .bind(fullscreenRoot);
        return root;
    }

    /**
     * 播放层
     */
    private Layer createPlayerLayer(PlayerContext layerContext) {
        // The verbose and warn calls wrap construction with the same tag and video id.
        // layerContext must be non-null, since getVideoId runs before anything else.
        PlayerTracer.verbose("PlayerTrace_Hierarchy_PlayerLayer", layerContext.getVideoId(), "init");
        // The video view comes from the held VideoViewHolder rather than from layerContext, so
        // this is the one builder that depends on constructor state.
        Layer layer = new PlayerLayer(layerContext, playerContext.asView());
        PlayerTracer.warn("PlayerTrace_Hierarchy_PlayerLayer", layerContext.getVideoId(), "init");
        return layer;
    }

    /**
     * 付费层
     */
    private Layer createPayLayer(PlayerContext layerContext) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_PayLayer", layerContext.getVideoId(), "init");
        PayLayer layer = new PayLayer(layerContext, R.layout.hm);
        // The H5 pay-vip layer is the pay layer's only child and takes the pay layer as its third
        // argument. It is attached with addChildLayer, unlike in the carrier, error, not-support
        // and overlay builders, which use bind.
        layer.addChildLayer(
                new H5PayVipLayer(layerContext, R.id.o2, layer)
        );
        PlayerTracer.warn("PlayerTrace_Hierarchy_PayLayer", layerContext.getVideoId(), "init");
        return layer;
    }

    /**
     * 控制层，点播长视频
     */
    private Layer createControllerLayer(PlayerContext layerContext) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_ControllerLayer", layerContext.getVideoId(), "init");
        // Each panel below receives the controller as its third argument and collects its children
        // through chained addChild calls. The result of each chain is what is later handed to
        // controller.addChildLayer.
        ControllerLayer controller = new ControllerLayer(layerContext, R.layout.he);
        // GesturePanel gets no children; it is built first but attached after the bottom panel.
        GesturePanel leftPanel =
                new GesturePanel(layerContext, R.id.e0, controller);

        // The gesture panel's three children are built here, and within this panel only
        // ProgressLayer takes two view ids.
        ViewLayer gestureLayerPanel =
                new GestureLayerPanel(layerContext, R.id.ib, controller)
                        .addChild(new AdjustVolumeLayer(layerContext, R.id.xn))
                        .addChild(new BrightnessLayer(layerContext, R.id.c8))
                        .addChild(new ProgressLayer(layerContext, R.id.jq, R.id.jn));

        ViewLayer loadingPanel =
                new LoadingPanel(layerContext, R.id.lh, controller)
                        .addChild(new LottieTimerLayer(layerContext, 0, R.id.l_));

        // The top and right panels each get their own H5PayLayer and ThrowScreenLayer on the same
        // view ids, differing only in the boolean passed: true here and false in the right panel.
        // Each also gets its own ShareLayer on R.id.mh.
        ViewLayer topPanel = new OrientationShowLayer(layerContext, R.id.u6, controller)
                .addChild(new CarrierIconLayer(layerContext, R.id.j7))
                .addChild(new H5PayLayer(layerContext, true, R.id.o8))
                .addChild(new ThrowScreenLayer(layerContext, true, R.id.f0))
                .addChild(new ShareLayer(layerContext, R.id.mh))
        ;
        // PlayPauseLayer and SeekLayer appear again in the bottom panel with identical view ids.
        // Each panel owns separate instances, so a change to one panel's copy does not carry over
        // to the other.
        ViewLayer centerControlPanel = new OrientationHideLayer(layerContext, R.id.u5, controller)
                .addChild(new PlayPauseLayer(layerContext, R.id.og))
                .addChild(new SeekLayer(layerContext, R.id.e5, R.id.vz, R.id.ow))
                .addChild(new ClickActionLayer(layerContext, R.id.i2, new OrientationConfig(Orientation.LANDSCAPE)))
        ;

        // This ClickActionLayer uses R.id.m0 with a PORTRAIT config, while the center panel's uses
        // R.id.i2 with LANDSCAPE; the two differ only in these arguments.
        ViewLayer rightPanel =
                new ScaleMenuPanel(layerContext, R.id.m4, controller)
                        .addChild(new ClickActionLayer(layerContext, R.id.m0, new OrientationConfig(Orientation.PORTRAIT)))
                        .addChild(new TitleLayer(layerContext, R.id.x9))
                        .addChild(new FeedLongVideoLayer(layerContext, R.id.j8))
                        .addChild(new H5PayLayer(layerContext, false, R.id.o8))
                        .addChild(new ShareLayer2(layerContext, R.id.l4))
                        .addChild(new ThrowScreenLayer(layerContext, false, R.id.f0))
                        .addChild(new ShareLayer(layerContext, R.id.mh))
        ;
        // This DefinitionLayer uses R.id.eb, whereas the always-show and cast panels each build
        // their own on R.id.ur.
        ViewLayer bottomPanel =
                new ResetMenuPanel(layerContext, R.id.m2, controller)
                        .addChild(new PlayPauseLayer(layerContext, R.id.og))
                        .addChild(new SeekLayer(layerContext, R.id.e5, R.id.vz, R.id.ow))
                        .addChild(new DefinitionLayer(layerContext, R.id.eb))
                        .addChild(new VideoSelectionLayer(layerContext, R.id.g7))
                        .addChild(new SpeedLayer(layerContext, R.id.t_))
                        .addChild(new PayEntryLayer(layerContext, R.id.ot))
        ;
        // TopTipsLayer is added without children and, like LockLayer, takes an extra int argument,
        // which is 5000 in both.
        TopTipsLayer topTips = new TopTipsLayer(layerContext, R.id.w6, controller, 5000);
        ViewLayer lockLayer =
                new LockLayer(layerContext, R.id.li, controller, 5000)
                        .addChild(new LockViewLayer(layerContext, R.id.lj))
                        .addChild(new SeekBarLayer(layerContext, R.id.c6));

        // alwaysShowLayer and nonFullscreenCastPanel are built with the same four child types on
        // the same view ids but as separate instances. An edit to one child list therefore leaves
        // the other unchanged.
        ViewLayer alwaysShowLayer =
                new AlwaysShowLayer(layerContext, R.id.f8, controller)
                        .addChild(new DefinitionLayer(layerContext, R.id.ur))
                        .addChild(new ButtonLayer(layerContext, R.id.d7))
                        .addChild(new CastStateLayer(layerContext, R.id.f9, R.id.f7, R.id.f4, R.id.f2))
                        .addChild(new TextButtonLayer(layerContext, R.id.f5));


        ViewLayer nonFullscreenCastPanel =
                new NonFullscreenCastPanel(layerContext, R.id.f3, controller)
                        .addChild(new DefinitionLayer(layerContext, R.id.ur))
                        .addChild(new ButtonLayer(layerContext, R.id.d7))
                        .addChild(new CastStateLayer(layerContext, R.id.f9, R.id.f7, R.id.f4, R.id.f2))
                        .addChild(new TextButtonLayer(layerContext, R.id.f5));


        // All eleven panels built above are attached here in this order. A panel that is built but
        // left out of this chain never reaches the controller.
        controller.addChildLayer(topPanel)
                .addChildLayer(centerControlPanel)
                .addChildLayer(rightPanel)
                .addChildLayer(bottomPanel)
                .addChildLayer(leftPanel)
                .addChildLayer(gestureLayerPanel)
                .addChildLayer(topTips)
                .addChildLayer(loadingPanel)
                .addChildLayer(alwaysShowLayer)
                .addChildLayer(nonFullscreenCastPanel)
                .addChildLayer(lockLayer)
        ;
        // This is logged only after every panel is attached, so a failure while building any child
        // leaves the verbose entry without its warn partner.
        PlayerTracer.warn("PlayerTrace_Hierarchy_ControllerLayer", layerContext.getVideoId(), "init");
        return controller;
    }

    /**
     * 广告播放层
     */
    private Layer createAdLayer(PlayerContext layerContext) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_AdLayer", layerContext.getVideoId(), "init");
        // The ad layer is returned bare; this factory gives it no child layers.
        Layer ad = new AdLayer(layerContext, R.layout.hb);
        PlayerTracer.warn("PlayerTrace_Hierarchy_AdLayer", layerContext.getVideoId(), "init");
        return ad;
    }

    /**
     * 运营商流量提示
     */
    private Layer createCarrierLayer(PlayerContext layerContext) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_CarrierLayer", layerContext.getVideoId(), "init");
        // bind is called through the Layer interface here, whereas the overlay builders below hold
        // BaseLayer. The group takes this layer as parent and carries CarrierSizeLayer as its only
        // child.
        Layer layer = new CarrierLayer(layerContext, R.layout.hd);
        layer.bind(
                new CarrierGroupLayer(layerContext, R.id.cz, layer)
                        .addChild(new CarrierSizeLayer(layerContext, R.id.oy))
        );
        PlayerTracer.warn("PlayerTrace_Hierarchy_CarrierLayer", layerContext.getVideoId(), "init");
        return layer;
    }

    /**
     * 错误层
     */
    private Layer createErrorLayer(PlayerContext layerContext) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_ErrorLayer", layerContext.getVideoId(), "init");
        Layer error = new ErrorLayer(layerContext, R.layout.hf);
        // ErrorDetailLayer, given three view ids, is the group's only child.
        error.bind(
                new ErrorGroupLayer(layerContext, R.id.ga, error)
                        .addChild(new ErrorDetailLayer(layerContext, R.id.g9, R.id.gc, R.id.gb)));

        PlayerTracer.warn("PlayerTrace_Hierarchy_ErrorLayer", layerContext.getVideoId(), "init");
        return error;
    }

    private Layer createDefinitionLayer(PlayerContext layerContext) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_OverlayLayer", layerContext.getVideoId(), "definition layer init");
        // Each overlay builder keeps its top layer as BaseLayer and binds exactly one panel that
        // names the overlay as parent. All three share one trace tag, and only the log message
        // tells them apart.
        BaseLayer layer = new DefinitionOverlayLayer(layerContext, R.layout.hj);
        layer.bind(new DefinitionPanelLayer(layerContext, R.id.nb, layer));
        PlayerTracer.warn("PlayerTrace_Hierarchy_OverlayLayer", layerContext.getVideoId(), "definition layer init");
        return layer;
    }

    private Layer createSpeedLayer(PlayerContext layerContext) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_OverlayLayer", layerContext.getVideoId(), "speed layer init");
        // This is fully qualified because the simple name SpeedLayer is already taken by the
        // imported controls class used in the bottom panel.
        BaseLayer layer = new com.tencent.videolite.android.component.player.common.hierarchy.speed_layer.SpeedLayer(layerContext, R.layout.hl);
        layer.bind(new SpeedPanel(layerContext, R.id.nd, layer));
        PlayerTracer.warn("PlayerTrace_Hierarchy_OverlayLayer", layerContext.getVideoId(), "speed layer init");
        return layer;
    }

    private Layer createMoreLayer(PlayerContext layerContext) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_OverlayLayer", layerContext.getVideoId(), "more layer init");
        BaseLayer layer = new MoreOverlayLayer(layerContext, R.layout.hk);
        layer.bind(new MoreListLayer(layerContext, R.id.na, layer));
        PlayerTracer.warn("PlayerTrace_Hierarchy_OverlayLayer", layerContext.getVideoId(), "more layer init");
        return layer;
    }

    private Layer createNotSupportLayer(PlayerContext layerContext) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_NotSupportLayer", layerContext.getVideoId(), "init");
        // Unlike the carrier and error builders, this one binds a generic GroupLayer rather than a
        // group class specific to the layer.
        Layer layer = new NotSupportLayer(layerContext, R.layout.hc);
        // The VIP entry (button, then title) sits inside a group bound to R.id.b6.
        layer.bind(new GroupLayer(layerContext, R.id.b6, layer)
                .addChild(new VipEntryLayer(layerContext, R.id.vip_entry_button, R.id.mz))
        );
        PlayerTracer.warn("PlayerTrace_Hierarchy_NotSupportLayer", layerContext.getVideoId(), "init");
        return layer;
    }
}

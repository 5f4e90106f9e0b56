/*
 * Long-video player on the reusable player base that supplies its layer hierarchy and its event
 * managers through two overrides. createLayerHierarchy starts from a fixed default layer list,
 * then appends the layer types and providers from each LayerConfig the builder carries.
 * createEventMgr collects eleven managers into one GlobalEventMgr, each built with the same
 * PlayerContext, among them the pay check manager and the handler that shows the PAY layer.
 */
package com.tencent.videolite.android.component.player.longvideo_player;

import com.tencent.videolite.android.component.player.longvideo_player.event.pay.PayLayerRequest;

import com.tencent.videolite.android.component.player.common.event.CastVideoEventMgr;
import com.tencent.videolite.android.component.player.common.event.CarrierNetworkMgr;
import com.tencent.videolite.android.component.player.common.event.ControllerVisibilityEventMgr;
import com.tencent.videolite.android.component.player.common.event.DialogEventMgr;
import com.tencent.videolite.android.component.player.common.event.HeadsetEventMgr;
import com.tencent.videolite.android.component.player.common.event.KeepScreenOnMgr;
import com.tencent.videolite.android.component.player.common.event.LoginPayEventMgr;
import com.tencent.videolite.android.component.player.common.event.OrientationMgr;
import com.tencent.videolite.android.component.player.common.event.ScreenshotMgr;
import com.tencent.videolite.android.component.player.reuse.AbsReusablePlayer;
import com.tencent.videolite.android.component.player.event.GlobalEventMgr;
import com.tencent.videolite.android.component.player.PlayerBuilder;
import com.tencent.videolite.android.component.player.hierarchy.HierarchyBuilder;
import com.tencent.videolite.android.component.player.hierarchy.LayerHierarchy;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerConfig;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.longvideo_player.hierarchy.LongVideoLayerFactory;
import com.tencent.videolite.android.component.player.longvideo_player.event.PayEventMgr;
import com.tencent.videolite.android.component.player.longvideo_player.event.PayLayerEventHandler;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class LongVideoPlayer extends AbsReusablePlayer {

    /**
     * Passes the builder straight to the base; this class keeps no fields of its own.
     */
    public LongVideoPlayer(PlayerBuilder builder) {
        super(builder);
    }

    @Override
    protected LayerHierarchy createLayerHierarchy(PlayerBuilder builder, PlayerContext playerContext) {
        // Defaults are added in this order and leave out ROOT, OVERLAY_SHARE and
        // OVERLAY_VIDEO_SELECTION; the factory gets the player bridge reference, the inflater gets
        // the hierarchy meta, and lazy init follows isReused().
        HierarchyBuilder hierarchyBuilder = HierarchyBuilder.create(playerContext).setLayerFactory(new LongVideoLayerFactory(playerContext.getPlayerBridgeRef())).setLayerInflater(playerContext.getHierarchyMeta()).setLazyInit(isReused()).addLayer(LayerType.PLAYER).addLayer(LayerType.PAY).addLayer(LayerType.CONTROLLER).addLayer(LayerType.AD).addLayer(LayerType.CARRIER).addLayer(LayerType.NOT_SUPPORT).addLayer(LayerType.ERROR).addLayer(LayerType.OVERLAY_SPEED).addLayer(LayerType.OVERLAY_DEFINITION).addLayer(LayerType.OVERLAY_MORE);
        // With no builder hierarchy, only the defaults above are built.
        if (builder.getHierarchy() != null) {
            for (LayerConfig layerConfig : builder.getHierarchy()) {
                // Each config's types are appended after the defaults in that config's order; a
                // type already in the default list is passed to addLayer again as is.
                for (LayerType type : layerConfig.getLayerOrder()) {
                    hierarchyBuilder.addLayer(type);
                }
                // A config without a provider adds only its order; a null provider is skipped, not
                // registered.
                if (layerConfig.getLayerProvider() != null) {
                    hierarchyBuilder.addExtraFactory(layerConfig.getLayerProvider());
                }
            }
        }
        // build runs only after all default and custom layers and every extra factory are
        // registered.
        return hierarchyBuilder.build();
    }

    @Override
    protected GlobalEventMgr createEventMgr(PlayerContext context) {
        // Every manager shares the same PlayerContext. PayEventMgr raises PayLayerRequest, and
        // PayLayerEventHandler reacts to it, so both must be registered.
        GlobalEventMgr globalEventMgr = new GlobalEventMgr();
        globalEventMgr.addEventMgr(new OrientationMgr(context));
        globalEventMgr.addEventMgr(new ControllerVisibilityEventMgr(context, 5000));
        globalEventMgr.addEventMgr(new PayLayerEventHandler(context));
        globalEventMgr.addEventMgr(new CarrierNetworkMgr(context));
        globalEventMgr.addEventMgr(new HeadsetEventMgr(context));
        globalEventMgr.addEventMgr(new KeepScreenOnMgr(context));
        globalEventMgr.addEventMgr(new LoginPayEventMgr(context));
        globalEventMgr.addEventMgr(new PayEventMgr(context));
        globalEventMgr.addEventMgr(new DialogEventMgr(context));
        globalEventMgr.addEventMgr(new CastVideoEventMgr(context));
        globalEventMgr.addEventMgr(new ScreenshotMgr(context));
        return globalEventMgr;
    }
}

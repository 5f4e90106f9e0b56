/*
 * Assembles the offline video player from the three parts AbsPlayerImpl asks for: an
 * OfflineVideoAdComponent as the playback controller, a layer hierarchy, and a GlobalEventMgr
 * holding nine event managers. That controller returns false from its no-network and carrier
 * handling. It turns ad exit-full-screen clicks into a PlaceholderLayer event. Orientation changes
 * are handled by OfflineOrientationEventMgr.
 */
package com.tencent.videolite.android.offlinevideo.player.layer;

import com.tencent.videolite.android.component.player.AbsPlayerImpl;
import com.tencent.videolite.android.component.player.PlayerBuilder;
import com.tencent.videolite.android.component.player.common.event.ControllerVisibilityEventMgr;
import com.tencent.videolite.android.component.player.common.event.DialogEventMgr;
import com.tencent.videolite.android.component.player.common.event.HeadsetEventMgr;
import com.tencent.videolite.android.component.player.common.event.KeepScreenOnMgr;
import com.tencent.videolite.android.component.player.common.event.LoginPayEventMgr;
import com.tencent.videolite.android.component.player.common.event.ScreenshotMgr;
import com.tencent.videolite.android.component.player.event.GlobalEventMgr;
import com.tencent.videolite.android.component.player.hierarchy.HierarchyBuilder;
import com.tencent.videolite.android.component.player.hierarchy.LayerHierarchy;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerConfig;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.longvideo_player.event.PayEventMgr;
import com.tencent.videolite.android.component.player.longvideo_player.event.PayLayerEventHandler;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.playback.PlaybackController;

public class OfflineVideoLayerFactory extends AbsPlayerImpl<PlaybackController> {

    public OfflineVideoLayerFactory(PlayerBuilder builder) {
        super(builder);
    }

    @Override
    protected PlaybackController createMediaPlayer(PlayerContext context) {
        return new OfflineVideoAdComponent(context);
    }

    @Override
    protected LayerHierarchy createLayerHierarchy(PlayerBuilder builder,
                                                  PlayerContext context) {
        // The six fixed layers are always added first. Any extra layers from the builder therefore
        // come after ERROR, in the order they are configured.
        HierarchyBuilder hierarchyBuilder = HierarchyBuilder.create(context)
                .setLayerFactory(new LayerFactory(context.getPlayerBridgeRef()))
                .setLayerInflater(context.getHierarchyMeta())
                .addLayer(LayerType.PLAYER)
                .addLayer(LayerType.CONTROLLER)
                .addLayer(LayerType.AD)
                .addLayer(LayerType.CARRIER)
                .addLayer(LayerType.OVERLAY_SPEED)
                .addLayer(LayerType.ERROR);
        // 追加 PlayerBuilder 中配置的额外图层
        if (builder.getHierarchy() != null) {
            // Each LayerConfig adds its layer types in its own order, then its provider as an
            // extra factory if that provider is non-null. A config without a provider adds only
            // layer types. Example: configs A [X, Y] and B [Z] give ERROR, X, Y, Z at the end.
            for (LayerConfig layerConfig : builder.getHierarchy()) {
                for (LayerType layerType : layerConfig.getLayerOrder()) {
                    hierarchyBuilder.addLayer(layerType);
                }
                if (layerConfig.getLayerProvider() != null) {
                    hierarchyBuilder.addExtraFactory(layerConfig.getLayerProvider());
                }
            }
        }

        return hierarchyBuilder.build();
    }

    @Override
    protected GlobalEventMgr createEventMgr(PlayerContext context) {
        GlobalEventMgr globalEventMgr = new GlobalEventMgr();
        // Every manager receives the same PlayerContext. OfflineOrientationEventMgr registers its
        // configuration callbacks in its constructor, so it starts listening as soon as this
        // method runs.
        globalEventMgr.addEventMgr(new OfflineOrientationEventMgr(context));
        globalEventMgr.addEventMgr(new ControllerVisibilityEventMgr(context, 5000));
        globalEventMgr.addEventMgr(new PayLayerEventHandler(context));
        globalEventMgr.addEventMgr(new HeadsetEventMgr(context));
        globalEventMgr.addEventMgr(new KeepScreenOnMgr(context));
        globalEventMgr.addEventMgr(new PayEventMgr(context));
        globalEventMgr.addEventMgr(new DialogEventMgr(context));
        globalEventMgr.addEventMgr(new LoginPayEventMgr(context));
        globalEventMgr.addEventMgr(new ScreenshotMgr(context));
        return globalEventMgr;
    }
}

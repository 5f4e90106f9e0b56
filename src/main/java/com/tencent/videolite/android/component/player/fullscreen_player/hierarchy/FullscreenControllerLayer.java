/*
 * Keeps a controller layer's own view and all of its child layers in step, so that showing or
 * hiding the layer repeats the same call on each child after updating its own view. The layer
 * subscribes to the player event bus from construction until release.
 */
package com.tencent.videolite.android.component.player.fullscreen_player.hierarchy;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerCallbacks;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

import org.greenrobot.eventbus.Subscribe;

/**
 * 全屏模式下的控制layer，显示隐藏时同步所有子layer
 */
public class FullscreenControllerLayer extends ViewLayer {

    public FullscreenControllerLayer(PlayerContext playerContext, int rootLayerId, Layer parentLayer) {
        super(playerContext, rootLayerId, parentLayer);
        // Registered as soon as the layer exists, so release() must run to unregister it from the
        // bus.
        getEventBus().register(this);
    }

    @Override
    public void show() {
        super.show();
        DensityUtils.setVisible(view, true);
       // Every child simply follows the parent's state, with no per-child filtering, unlike the
       // lock layer's seek bar rule.
       for (LayerCallbacks layer: children) {
           layer.show();
       }
    }

    @Override
    public void hide() {
        super.hide();
        DensityUtils.setVisible(view, false);
        for (LayerCallbacks layer: children) {
            layer.hide();
        }
    }

    @Override
    public void release() {
        super.release();
        getEventBus().unregister(this);
    }


    @Subscribe
    public void onUpdatePlayerStatusEvent(PlayerStateHolder holder) {

    }
}

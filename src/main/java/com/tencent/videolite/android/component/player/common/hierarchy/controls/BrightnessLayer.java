/*
 * Component layer around one AdjustBrightnessView. show seeds the view with the system brightness
 * divided by the maximum and makes it visible. hide makes it invisible. adjustBrightness passes
 * gesture deltas to the view.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.view.View;

import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basiccomponent.controller.BrightnessController;
import com.tencent.videolite.android.component.player.common.ui.panel_view.AdjustBrightnessView;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

/**
 * 亮度调节Layer
 */
public class BrightnessLayer extends ComponentLayer {

    private AdjustBrightnessView brightnessView;

    public BrightnessLayer(PlayerContext playerContext, int... viewIds) {
        super(playerContext, viewIds);
    }

    @Override
    public void initViews(LayerHost host, int... viewIds) {
        // Only the first view id is used.
        brightnessView = (AdjustBrightnessView) host.findView(viewIds[0]);
    }

    @Override
    public void show() {
        // A new controller is created on each show, so the starting degree comes from the system
        // value at that moment.
        BrightnessController controller = new BrightnessController();
        brightnessView.setCurrentDegree(controller.getSystemBrightness() / controller.getMaxBrightness());
        ViewUtils.setVisibility(brightnessView, View.VISIBLE);
        super.show();
    }

    @Override
    public void hide() {
        // INVISIBLE rather than GONE, so the view keeps its layout space between adjustments.
        ViewUtils.setVisibility(brightnessView, View.INVISIBLE);
        super.hide();
    }

    @Override
    public void onExit() {
    }

    public void adjustBrightness(float percentDelta) {
        // The delta reaches the view unchanged; this layer keeps no brightness value of its own.
        brightnessView.setDeltaDegree(percentDelta);
    }
}

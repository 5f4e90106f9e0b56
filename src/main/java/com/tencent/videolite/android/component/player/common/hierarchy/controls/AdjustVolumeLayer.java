/*
 * Shows a volume panel inside the player. On show it seeds the panel from the current system
 * volume, and applyDeltaDegree forwards relative changes to it; hide only makes the panel
 * invisible.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.view.View;

import com.tencent.videolite.android.basiccomponent.controller.VolumeController;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.player.common.ui.panel_view.AdjustVolumeView;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class AdjustVolumeLayer extends ComponentLayer {

    private AdjustVolumeView volumeView;

    public AdjustVolumeLayer(PlayerContext playerContext, int... resIds) {
        super(playerContext, resIds);
    }

    @Override
    public void initViews(LayerHost host, int... resIds) {
        volumeView = (AdjustVolumeView) host.findView(resIds[0]);
    }

    @Override
    public void show() {
        // A fresh controller is built on every show, so the panel always starts from the system
        // volume at that moment rather than from a cached value.
        VolumeController volumeManager = new VolumeController();
        volumeView.setCurrentDegree(volumeManager.getSystemVolume() / volumeManager.getMaxVolume());

        ViewUtils.setVisibility(volumeView, View.VISIBLE);
        super.show();
    }

    @Override
    public void hide() {
        // INVISIBLE rather than GONE keeps the panel's space in the layout.
        ViewUtils.setVisibility(volumeView, View.INVISIBLE);
        super.hide();
    }

    @Override
    public void onExit() {

    }

    public void applyDeltaDegree(float degree) {
        volumeView.setDeltaDegree(degree);
    }
}

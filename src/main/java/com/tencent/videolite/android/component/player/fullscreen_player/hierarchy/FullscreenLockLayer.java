package com.tencent.videolite.android.component.player.fullscreen_player.hierarchy;

import com.tencent.videolite.android.an.report.ReportBuilder;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.LockLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.SeekBarLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerCallbacks;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

import java.util.Map;

/**
 * Lock control for the fullscreen player; it reports lock clicks and exposures with a lock or
 * unlock key.
 */
public class FullscreenLockLayer extends LockLayer {

    public FullscreenLockLayer(PlayerContext playerContext, int rootId, Layer layer, int secondsCount) {
        super(playerContext, rootId, layer, secondsCount);
    }

    @Override
    protected void onLockChanged() {
        Map<String, String> reportParams = getReportParams();
        new ReportBuilder()
                .setButtonClickType()
                .addParams(reportParams)
                .setModId(getReportPlayMode())
                .setThirdModId(getReportKey())
                .setReportKey(getReportKey())
                .report();
    }

    @Override
    protected void showLayers() {
        // Message 1 is dropped first, so an earlier one cannot run after this show.
        handler.removeMessages(1);
        // While unlocked, only SeekBarLayer children enter and the rest hide. While locked, every
        // child hides.
        for (LayerCallbacks layer : children) {
            if (layer instanceof SeekBarLayer && !isLocked()) {
                layer.onEnter();
            } else {
                layer.hide();
            }
        }
        // When locked, the sibling visibility layer enters in place of the hidden children.
        if (isLocked()) {
            FullscreenVisibilityLayer visibilityLayer = parentLayer.getComponent(FullscreenVisibilityLayer.class);
            if (visibilityLayer != null) {
                visibilityLayer.onEnter();
            }
        }
        scheduleAutoHide();

        Map<String, String> reportParams = getReportParams();
        new ReportBuilder()
                .setExposureType()
                .addParams(reportParams)
                .setModId(getReportPlayMode())
                .setThirdModId(getReportKey())
                .setReportKey(getReportKey())
                .report();
    }

    @Override
    protected void hideLayers() {
        // Every child gets onEnter here; when locked, the visibility layer is hidden instead.
        handler.removeMessages(1);
        for (LayerCallbacks layer : children) {
            layer.onEnter();
        }
        if (isLocked()) {
            FullscreenVisibilityLayer visibilityLayer = parentLayer.getComponent(FullscreenVisibilityLayer.class);
            if (visibilityLayer != null) {
                visibilityLayer.hide();
            }
        }
    }

    private String getReportPlayMode() {
        if (playerContext.getPlayerInfo().hasState(2)) {
            return "full";
        }
        return "small";
    }

    @Override
    protected String getReportKey() {
        // "unlock" while locked and "lock" otherwise.
        return isLocked() ? "unlock" : "lock";
    }

}

/*
 * A lock control for the full-screen player that decides which sibling controls appear as its
 * panel is shown or hidden, and reports lock clicks and exposures. While locked, showing the panel
 * hides the parent's FullscreenVisibilityLayer and hiding the panel shows that layer again, so the
 * two alternate on screen.
 */
package com.tencent.videolite.android.component.player.fullscreen_player.hierarchy;

import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.LockLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.SeekBarLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerCallbacks;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

import java.util.Map;

public class FullscreenLockLayer extends LockLayer {

    public FullscreenLockLayer(PlayerContext playerContext, int rootId, Layer layer, int secondsCount) {
        super(playerContext, rootId, layer, secondsCount);
    }

    @Override
    protected void onLockChanged() {
        Map<String, String> reportParams = getReportParams();
        new ReportAssistant()
                .setButtonClickType()
                .addParams(reportParams)
                .setModId(getReportPlayMode())
                .setThirdModId(getReportKey())
                .setReportKey(getReportKey())
                .report();
    }

    @Override
    protected void showLayers() {
        // Drops any pending handler message 1 first, so an earlier queued message can't act on the
        // new state. scheduleAutoHide is called again at the end.
        handler.removeMessages(1);
        for (LayerCallbacks layer : children) {
            // When unlocked, the seek bar child is hidden and every other child is shown. When
            // locked, all children are shown.
            if (layer instanceof SeekBarLayer && !isLocked()) {
                layer.hide();
            } else {
                layer.show();
            }
        }
        if (isLocked()) {
            // Looked up on the parent each time, and skipped when the parent has none.
            FullscreenVisibilityLayer visibilityLayer = parentLayer.getComponent(FullscreenVisibilityLayer.class);
            if (visibilityLayer != null) {
                visibilityLayer.hide();
            }
        }
        scheduleAutoHide();

        Map<String, String> reportParams = getReportParams();
        new ReportAssistant()
                .setExposureType()
                .addParams(reportParams)
                .setModId(getReportPlayMode())
                .setThirdModId(getReportKey())
                .setReportKey(getReportKey())
                .report();
    }

    @Override
    protected void hideLayers() {
        handler.removeMessages(1);
        for (LayerCallbacks layer : children) {
            layer.hide();
        }
        if (isLocked()) {
            FullscreenVisibilityLayer visibilityLayer = parentLayer.getComponent(FullscreenVisibilityLayer.class);
            if (visibilityLayer != null) {
                visibilityLayer.show();
            }
        }
    }

    private String getReportPlayMode() {
        if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
            return "full";
        }
        return "small";
    }

    @Override
    protected String getReportKey() {
        return isLocked() ? "unlock" : "lock";
    }

}

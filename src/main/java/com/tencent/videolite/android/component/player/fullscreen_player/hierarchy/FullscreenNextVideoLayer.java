/*
 * An entry layer built on PayEntryLayer whose payment hooks instead send "next" exposure and click
 * reports, and which recomputes its visibility whenever a VideoInfoRef event announces a video
 * change.
 */
package com.tencent.videolite.android.component.player.fullscreen_player.hierarchy;

import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.component.player.common.data.VideoInfoRef;
import com.tencent.videolite.android.component.player.longvideo_player.entry.PayEntryLayer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

public class FullscreenNextVideoLayer extends PayEntryLayer {

    public FullscreenNextVideoLayer(PlayerContext playerContext, int... layerResId) {
        super(playerContext, layerResId);
    }

    /**
     * Sent whenever the base class reports that the controller was shown, using the same key as
     * both the third module id and the report key.
     */
    @Override
    protected void onControllerShown() {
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
    public void onPayClick() {
        Map<String, String> reportParams = getReportParams();
        new ReportAssistant()
                .setButtonClickType()
                .addParams(reportParams)
                .setModId(getReportPlayMode())
                .setThirdModId(getReportKey())
                .setReportKey(getReportKey())
                .report();
    }

    private String getReportPlayMode() {
        if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
            return "full";
        }
        return "small";
    }


    @Subscribe
    public void onOnVideoChangeEvent(VideoInfoRef videoInfoRef) {
        updateVisibility();
    }

    @Override
    public String getReportKey() {
        return "next";
    }
}

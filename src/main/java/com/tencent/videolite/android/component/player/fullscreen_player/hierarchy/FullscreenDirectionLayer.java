/*
 * A play/pause control whose hooks send exposure and click reports. Each report uses the inherited
 * stateName as both the third module id and the report key, and takes its module id from status
 * flag 2. The play and pause icons are replaced with this layer's own drawables.
 */
package com.tencent.videolite.android.component.player.fullscreen_player.hierarchy;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.PlayPauseLayer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

import java.util.Map;

/**
 * 全屏播放/暂停控制条
 */
public class FullscreenDirectionLayer extends PlayPauseLayer {

    public FullscreenDirectionLayer(PlayerContext playerContext, int layerResId) {
        super(playerContext, layerResId);
    }

    @Override
    protected void onPlayPauseClick() {
        Map<String, String> reportParams = getReportParams();
        new ReportAssistant()
                .setButtonClickType()
                .addParams(reportParams)
                .setModId(getReportPlayMode())
                .setThirdModId(stateName)
                .setReportKey(getReportKey())
                .report();
    }

    @Override
    protected void onControllerShown() {
        // This is the same report as a click except for the exposure type, and it is sent each
        // time the base class signals that the controller was shown.
        Map<String, String> reportParams = getReportParams();
        new ReportAssistant()
                .setExposureType()
                .addParams(reportParams)
                .setModId(getReportPlayMode())
                .setThirdModId(stateName)
                .setReportKey(getReportKey())
                .report();
    }

    @Override
    public String getReportKey() {
        return stateName;
    }


    /**
     * Evaluated on every report, so a click and an exposure can carry different modes if flag 2
     * changes between them.
     */
    private String getReportPlayMode() {
        if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
            return "full";
        }
        return "small";
    }

    @Override
    protected int getPauseIconRes() {
        return R.drawable.ix;
    }

    @Override
    protected int getPlayIconRes() {
        return R.drawable.iy;
    }
}

/*
 * Sends usage reports for a control whose ClickActionLayer base is built with a landscape
 * OrientationConfig. The constructor registers on the event bus, and release() unregisters before
 * the base release, so DisplayModeHolder events stop once the layer is torn down. Each compact
 * display mode event sends one exposure report. Each click sends a button-click report under
 * full_screen and an exposure report under full_screen_pg.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.report.ReportAssistant;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

public class FullScreenLayer extends ClickActionLayer {
    public FullScreenLayer(PlayerContext playerContext, int imageLayerId) {
        super(playerContext, imageLayerId, new OrientationConfig(Orientation.LANDSCAPE));
        getEventBus().register(this);
    }

    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }

    @Override
    public String getReportKey() {
        return "full_screen";
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder holder) {
        // Events in any other display mode are ignored, so exposure is counted only when the
        // compact controller is shown.
        if (holder.isCompact()) {
            Map<String, String> reportParams = getReportParams();
            new ReportAssistant()
                    .setExposureType()
                    .addParams(reportParams)
                    .setThirdModId(getReportKey())
                    .setReportKey(getReportKey())
                    .report();
        }
    }

    @Override
    protected void onClicked() {
        // The base click handling runs first, and both reports below share one parameter map.
        super.onClicked();
        Map<String, String> reportParams = getReportParams();
        new ReportAssistant()
                .setButtonClickType()
                .addParams(reportParams)
                .setThirdModId(getReportKey())
                .setReportKey(getReportKey())
                .report();
        new ReportAssistant()
                .setExposureType()
                .addParams(reportParams)
                .setReportKey("full_screen_pg")
                .setThirdModId("full_screen_pg")
                .report();
    }
}

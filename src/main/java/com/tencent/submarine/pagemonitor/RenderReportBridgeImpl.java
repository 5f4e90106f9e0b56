/*
 * Implements the bridge on top of remote config. Reporting follows a toggle, the sample size comes
 * from an integer config, events go to VideoReportUtils with a null second argument, and debug
 * mode is always off.
 */
package com.tencent.submarine.pagemonitor;

import com.tencent.raft.raftannotation.RServiceImpl;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import java.util.Map;

@RServiceImpl(
        bindInterface = RenderReportBridge.class
)
public class RenderReportBridgeImpl implements RenderReportBridge {
    public RenderReportBridgeImpl() {
    }

    @Override
    public boolean reportEnable() {
        return TabManagerHelper.isToggleOn("toggle_page_first_render_report");
    }

    @Override
    public void reportEvent(String event, Map<String, Object> reportInfo) {
        VideoReportUtils.reportEvent(event, null, reportInfo);
    }

    @Override
    public int getReportSampleSize() {
        int config = TabManagerHelper.getConfigInt("config_app_first_render_report_sample_rate");
        // A negative config falls back to 5. Zero disables sampling, and any value of 100 or more
        // always hits in hitReportSample.
        return config >= 0 ? config : 5;
    }

    @Override
    public boolean debugMode() {
        return false;
    }
}

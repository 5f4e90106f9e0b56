package com.tencent.rmonitor.base.config.data;

import androidx.annotation.NonNull;

/**
 * Fd leak plugin settings: how many dumps may be reported, the event ratios, and the switch bits
 * of the fd monitor (1 local analysis, 2 detail data) and of hprof stripping.
 */
public class FdLeakPluginConfig extends RPluginConfig {

    public int dumpReportMaxNum = 1;

    public float detailEventSampleRatio = 0.1f;

    public float reportEventSampleRatio = 1.0f;

    public int fdMonitorSwitch;

    public int hprofStripSwitch;

    public FdLeakPluginConfig() {
        super("fd_leak", 151, 1048576, false, 800, 0.1f);
    }

    public FdLeakPluginConfig(@NonNull FdLeakPluginConfig config) {
        super(config);
        update(config);
    }

    @Override
    public void update(RPluginConfig config) {
        super.update(config);
        if (config instanceof FdLeakPluginConfig) {
            FdLeakPluginConfig fdConfig = (FdLeakPluginConfig) config;
            dumpReportMaxNum = fdConfig.dumpReportMaxNum;
            detailEventSampleRatio = fdConfig.detailEventSampleRatio;
            reportEventSampleRatio = fdConfig.reportEventSampleRatio;
            fdMonitorSwitch = fdConfig.fdMonitorSwitch;
            hprofStripSwitch = fdConfig.hprofStripSwitch;
        }
    }

    @NonNull
    @Override
    public FdLeakPluginConfig clone() {
        return new FdLeakPluginConfig(this);
    }
}

/*
 * Forwards tags and spans straight to a VBLaunchMonitorService; report does nothing, so the REPORT
 * operation sends data only through BeaconLaunchReporter.
 */
package com.tencent.submarine.rmonitor.launch.reporter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.apm.service.VBLaunchMonitorService;

class RMonitorLaunchReporter implements LaunchReporter {

    /**
     * Each instance owns its own service object, and ReportExecutor creates a single instance.
     */
    private final VBLaunchMonitorService launchMonitorService = new VBLaunchMonitorService();

    @Override
    public void addTag(@NonNull final String tag) {
        launchMonitorService.addTag(tag);
    }

    @Override
    public void beginSpan(@NonNull final String spanName, @Nullable final String scene) {
        launchMonitorService.beginSpan(spanName, scene);
    }

    @Override
    public void endSpan(@NonNull final String spanName) {
        launchMonitorService.endSpan(spanName);
    }

    @Override
    public void report() {

    }
}

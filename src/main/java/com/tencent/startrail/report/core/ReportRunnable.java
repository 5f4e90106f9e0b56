package com.tencent.startrail.report.core;

import com.tencent.startrail.device.DeviceInfoReporter;

/**
 * The scheduled device-status report of a scene: reports when it is due and schedules the next.
 */
public class ReportRunnable implements Runnable {

    private final int scene;

    public ReportRunnable(int scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        DeviceInfoReporter.reportDevStatIfDue(scene);
    }
}

package com.tencent.tab.sdk.core.export.injector.report;

import androidx.annotation.NonNull;

/**
 * Sends TAB's exposure events; the host hands in its implementation.
 */
public interface ITabReport {
    boolean reportBeaconEvent(@NonNull TabBeaconReportInfo info);
}

package com.tencent.odk;

/**
 * When cached events are sent: each at once, only on Wi-Fi, in timed batches, or at app launch.
 */
public enum OdkStatReportStrategy {
    INSTANT,
    ONLY_WIFI,
    BATCH,
    APP_LAUNCH
}

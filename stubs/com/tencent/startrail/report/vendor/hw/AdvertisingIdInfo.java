// Small working replacement for the phone maker's advertising-id result (the maker's id SDK is not
// in this build): the id and whether ad tracking is limited.
package com.tencent.startrail.report.vendor.hw;

public class AdvertisingIdInfo {

    public final String id;
    public final boolean isLimitAdTrackingEnabled;

    public AdvertisingIdInfo(String id, boolean isLimitAdTrackingEnabled) {
        this.id = id;
        this.isLimitAdTrackingEnabled = isLimitAdTrackingEnabled;
    }
}

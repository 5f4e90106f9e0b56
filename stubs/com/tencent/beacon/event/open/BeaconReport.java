// Plain stand-in for the Beacon analytics SDK: the SDK is not in this build, so start and the
// device setters have no effect and report() sends nothing; it answers a failed EventResult.
package com.tencent.beacon.event.open;

import android.content.Context;

import com.tencent.beacon.base.util.BeaconLogger;

public final class BeaconReport {
    public static final int ERROR_NOT_AVAILABLE = -1;
    private static final BeaconReport INSTANCE = new BeaconReport();

    private BeaconReport() {
    }

    public static BeaconReport getInstance() {
        return INSTANCE;
    }

    public void start(Context context, String appKey, BeaconConfig config) {
    }

    public EventResult report(BeaconEvent event) {
        return new EventResult(-1, ERROR_NOT_AVAILABLE, "beacon sdk not available");
    }

    public void setLogger(BeaconLogger logger) {
    }

    public void setAppVersion(String version) {
    }

    public void setChannelID(String channelId) {
    }

    public void setOAID(String oaid) {
    }

    public void setImei(String imei) {
    }

    public void setAndroidID(String androidId) {
    }

    public void setWifiMacAddress(String mac) {
    }

    public void setWifiSSID(String ssid) {
    }

    public void setModel(String model) {
    }
}

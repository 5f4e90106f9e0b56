/*
 * Forwards Wi-Fi and telephony location reads unchanged, with platform exceptions and nulls passed
 * to the caller.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

/**
 * Privacy-monitored location-related reads: each call makes the Android call it names.
 */
public class LocationMonitor {

    public static WifiInfo getConnectionInfo(WifiManager manager) {
        return manager.getConnectionInfo();
    }

    @SuppressWarnings("MissingPermission")
    public static ServiceState getServiceState(TelephonyManager manager) {
        return manager.getServiceState();
    }

    public static void listen(TelephonyManager manager, PhoneStateListener listener, int events) {
        // Passing PhoneStateListener.LISTEN_NONE as events stops the listener from receiving
        // updates.
        manager.listen(listener, events);
    }
}

/*
 * Each method makes exactly the one platform read it is named after and returns its result
 * unchanged. Failures and nulls from the platform reach the caller as they are.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Privacy-monitored device information reads: each call makes the Android call it names.
 */
public class DeviceInfoMonitor {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getString(ContentResolver resolver, String name) {
        // Settings.Secure.getString returns null when the setting has no value.
        return Settings.Secure.getString(resolver, name);
    }

    public static String getNetworkOperator(TelephonyManager manager) {
        return manager.getNetworkOperator();
    }

    public static String getSimOperator(TelephonyManager manager) {
        return manager.getSimOperator();
    }

    @SuppressWarnings("MissingPermission")
    public static String getSubscriberId(TelephonyManager manager) {
        // The annotation only silences lint. Without the phone-state permission the platform
        // throws SecurityException, and it propagates to the caller.
        return manager.getSubscriberId();
    }

    @SuppressWarnings("MissingPermission")
    public static String getLine1Number(TelephonyManager manager) {
        return manager.getLine1Number();
    }
}

/*
 * Forwards the two package-manager lookups unchanged; errors and nulls from the platform reach the
 * caller.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Privacy-monitored package queries: each call makes the Android call it names.
 */
public class InstalledAppListMonitor {

    public static PackageInfo getPackageInfo(PackageManager manager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the package is not installed.
        return manager.getPackageInfo(packageName, flags);
    }

    public static Intent getLaunchIntentForPackage(PackageManager manager, String packageName) {
        // Returns null when the package has no launcher activity.
        return manager.getLaunchIntentForPackage(packageName);
    }
}

/*
 * Reads the installed app's version name by asking the package manager for this app's own package
 * entry through InstalledAppListMonitor rather than PackageManager directly.
 */
package com.tencent.qqlive.modules.vb.launchspeeder.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.Logger;

public class CommonUtils {

    private static final String TAG = "CommonUtils";

    /**
     * Returns an empty string when the package lookup throws NameNotFoundException; the result can
     * still be null if the manifest declares no versionName, since PackageInfo then leaves it
     * unset.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";

        try {
            PackageInfo packageInfo = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(),
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getAppVersionName failed:" + e.toString());
        }

        return versionName;
    }
}

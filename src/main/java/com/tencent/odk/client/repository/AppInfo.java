/*
 * Gathers facts about the app, the device and its network for the error reports. Most methods
 * return a fallback instead of throwing: "" for text, -1 for the connection type, null for the
 * process name. The two network methods share activeNetwork, which checks the ACCESS_NETWORK_STATE
 * permission first, so without that permission the device reads as offline. Only the methods that
 * query a system service or the package manager use the context.
 */
package com.tencent.odk.client.repository;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;

import com.tencent.odk.client.utils.Logger;

import java.util.List;

/**
 * Facts about the app, the device and its network that the reports carry.
 */
public class AppInfo {

    public static boolean hasPermission(Context context, String permission) {
        try {
            // Checks the permission for the app's own package; any thrown error counts as not
            // granted.
            return context.getPackageManager().checkPermission(permission, context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable e) {
            Logger.error("checkPermission", e);
            return false;
        }
    }

    /** Name of the current process, or null when it cannot be found. */
    public static String getProcessName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Either a missing ActivityManager or a null process list leads to the null result
            // below.
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                // Finds the entry whose pid equals this process's pid; if no entry matches, the
                // method returns null.
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Throwable e) {
            Logger.error("getProcessName", e);
        }
        return null;
    }

    public static String getOsVersion(Context context) {
        // The context is not read, and unlike getDeviceModel there is no null guard here;
        // ReportJob wraps the result in nonNull.
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName may be null, so it is mapped to "".
            return info.versionName == null ? "" : info.versionName;
        } catch (Throwable e) {
            Logger.error("getAppVersion", e);
            return "";
        }
    }

    /** SIM operator code (MCC+MNC), empty when unknown. */
    public static String getOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The code is MCC followed by MNC, for example "310" and "260" giving "310260"; null
            // becomes "".
            String op = tm == null ? null : tm.getSimOperator();
            return op == null ? "" : op;
        } catch (Throwable e) {
            Logger.error("getOperator", e);
            return "";
        }
    }

    /** Type name of the active network ("WIFI", "MOBILE", ...), empty when offline. */
    public static String getNetworkName(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Also "" when the permission is missing or the lookup fails, because activeNetwork then
        // returns null.
        return info == null || info.getTypeName() == null ? "" : info.getTypeName();
    }

    /** Type of the active network as ConnectivityManager numbers it, -1 when offline. */
    public static int getConnectionType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // ConnectivityManager numbers types such as TYPE_MOBILE 0 and TYPE_WIFI 1. A missing
        // permission or a failed lookup also gives -1.
        return info == null ? -1 : info.getType();
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            // Checking first makes a missing permission return null quietly instead of going
            // through the catch.
            if (!hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
                return null;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable e) {
            Logger.error("getActiveNetworkInfo", e);
            return null;
        }
    }
}

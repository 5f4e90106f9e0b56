/*
 * Package-manager, permission and process-list lookups on a Context, for the calling process.
 * getVersionInfo is the only package lookup. The two version getters call it with flags 0 and turn
 * its null into their own defaults.
 */
package talvarix.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;

/**
 * Package and process queries on a context. Lookups that fail give null, "" or -1.
 */
public final class ContextUtils {
    public static VersionInfo getVersionInfo(Context context, String packageName, int flags) {
        try {
            PackageInfo info = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), packageName, flags);
            // A null PackageInfo and any Throwable from the lookup both become null, so callers
            // need only a null check.
            return info == null ? null : new VersionInfo(info.versionName, info.versionCode);
        } catch (Throwable t) {
            return null;
        }
    }

    public static String getAppVersionName(Context context, String packageName) {
        VersionInfo info = getVersionInfo(context, packageName, 0);
        return info == null ? "" : info.getVersionName();
    }

    public static int getAppVersionCode(Context context, String packageName) {
        VersionInfo info = getVersionInfo(context, packageName, 0);
        return info == null ? -1 : info.getVersionCode();
    }

    /**
     * The check uses this process's own pid and uid, so it answers whether the current app holds
     * the permission.
     */
    public static boolean checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Walks the running-process entries and returns the name of the first one whose pid is this
     * process's.
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.pid == Process.myPid()) {
                    return p.processName;
                }
            }
        }
        return "";
    }
}

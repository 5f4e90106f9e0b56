/*
 * Lists the package names of installed packages as a JSON array for the JS API, passing the
 * caller's flags straight to the package manager.
 */
package jalmerex.sdk.internal;

import android.content.pm.PackageInfo;

import org.json.JSONArray;

import java.util.List;

import talvarix.internal.SdkEnv;

/**
 * The installed packages' names, for the JS API.
 */
class PackageListHelper {
    static Object getInstalledPackages(int flags) {
        JSONArray names = new JSONArray();
        // Any failure, from the context or the package manager, is swallowed: the result is the
        // names gathered so far, or an empty array, and never an exception.
        try {
            List<PackageInfo> list = SdkEnv.getAppContext().getPackageManager().getInstalledPackages(flags);
            for (PackageInfo info : list) {
                names.put(info.packageName);
            }
        } catch (Throwable ignored) {
        }
        return names;
    }
}

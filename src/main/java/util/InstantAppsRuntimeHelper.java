package util;

import android.os.Build;

public final class InstantAppsRuntimeHelper {

    private InstantAppsRuntimeHelper() {
    }

    /**
     * True where the platform answers PackageManager.isInstantApp() itself (API 26 and up).
     */
    public static boolean isInstantAppApiAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}

package talvarix.internal;

import android.os.Build;

/**
 * Platform version checks.
 */
public final class SdkVersion {
    /** True on Android 8.1 (API 27) and later. */
    public static boolean isOreoMr1OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }
}

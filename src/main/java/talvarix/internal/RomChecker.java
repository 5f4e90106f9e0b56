/*
 * Static checks of the device maker. Most lowercase Build.MANUFACTURER and test it for a fixed
 * substring. One checks a package-manager system feature, and one returns the build display
 * string. Each boolean check returns false rather than throwing, for example when a null context
 * makes getPackageManager fail.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Build;

public final class RomChecker {
    public static boolean isXiaomi() {
        try {
            // contains matches anywhere in the name, so the substring inside a longer manufacturer
            // string also counts.
            if (Build.MANUFACTURER.toLowerCase().contains("xiaomi")) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean hasOnePlusFeature(Context context) {
        try {
            // Checks a declared system feature instead of the manufacturer string.
            return context.getPackageManager().hasSystemFeature("com.oneplus.mobilephone");
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean isHuawei() {
        try {
            if (Build.MANUFACTURER.toLowerCase().contains("huawei")) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean isOppo() {
        try {
            if (Build.MANUFACTURER.toLowerCase().contains("oppo")) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean isVivo() {
        try {
            if (Build.MANUFACTURER.toLowerCase().contains("vivo")) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean isMeizu() {
        try {
            if (Build.MANUFACTURER.toLowerCase().contains("meizu")) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean isLenovoOrMotorola() {
        try {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            // Either substring counts as a match.
            return manufacturer.contains("lenovo") || manufacturer.contains("motorola");
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * The ROM's display name (ro.build.display.id).
     */
    public static String getRomName() {
        return Build.DISPLAY;
    }
}

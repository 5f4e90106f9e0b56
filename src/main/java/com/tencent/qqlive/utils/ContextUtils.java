package com.tencent.qqlive.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

/**
 * The application context and the platform-level checks made against it.
 */
public class ContextUtils {

    public static Context getAppContext() {
        return UtilsConfig.getAppContext();
    }

    public static boolean isDebug() {
        return UtilsConfig.isDebug();
    }

    private static boolean atLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    public static boolean isHoneycombOrAbove() {
        return atLeast(Build.VERSION_CODES.HONEYCOMB);
    }

    public static boolean supportsClipData() {
        return atLeast(Build.VERSION_CODES.JELLY_BEAN);
    }

    public static boolean supportsGetMaxLines() {
        return atLeast(Build.VERSION_CODES.JELLY_BEAN);
    }

    /** From JELLY_BEAN_MR2 (18), where TextDirectionHeuristic is public API. */
    public static boolean isHighApiLevel() {
        return atLeast(Build.VERSION_CODES.JELLY_BEAN_MR2);
    }

    /**
     * Whether shared external storage is not mounted for reading and writing.
     */
    public static boolean isExternalStorageDisabled() {
        return !android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    public static boolean isApi17OrAbove() {
        return atLeast(Build.VERSION_CODES.JELLY_BEAN_MR1);
    }

    public static boolean isBlurSupported() {
        return atLeast(Build.VERSION_CODES.JELLY_BEAN_MR1);
    }

    public static boolean hasJellyBeanMr2() {
        return atLeast(Build.VERSION_CODES.JELLY_BEAN_MR2);
    }

    /** Path clipping on a hardware layer needs API 18; below it the view draws in software. */
    public static boolean needsSoftwareLayer() {
        return !atLeast(Build.VERSION_CODES.JELLY_BEAN_MR2);
    }

    /** Composed gradients on a hardware layer need API 18; below it the view draws in software. */
    public static boolean isSoftwareLayerRequired() {
        return !atLeast(Build.VERSION_CODES.JELLY_BEAN_MR2);
    }

    public static boolean isKitKatOrAbove() {
        return atLeast(Build.VERSION_CODES.KITKAT);
    }

    public static boolean isLollipopOrAbove() {
        return atLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    /** The navigation bar colour can be set from API 21 on. */
    public static boolean isNavBarHidden() {
        return atLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    public static boolean isMarshmallowOrLater() {
        return atLeast(Build.VERSION_CODES.M);
    }

    public static boolean isPermissionRequired() {
        return atLeast(Build.VERSION_CODES.M);
    }

    public static boolean isNougatOrAbove() {
        return atLeast(Build.VERSION_CODES.N);
    }

    public static boolean isAndroidN() {
        return atLeast(Build.VERSION_CODES.N);
    }

    public static boolean isMultiWindowSupported() {
        return atLeast(Build.VERSION_CODES.N);
    }

    public static boolean isFileProviderRequired() {
        return atLeast(Build.VERSION_CODES.N);
    }

    public static boolean isOreoOrAbove() {
        return atLeast(Build.VERSION_CODES.O);
    }

    /** Scoped storage applies from API 29 on. */
    public static boolean isStorageRestricted() {
        return atLeast(Build.VERSION_CODES.Q);
    }

    public static boolean isLowEndDevice() {
        Context context = getAppContext();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    public static boolean isAppActive() {
        return AppSwitchObserver.isAppOnForeground(getAppContext());
    }

    public static boolean isRunningInForeground() {
        return AppSwitchObserver.isAppOnForeground(getAppContext());
    }
}

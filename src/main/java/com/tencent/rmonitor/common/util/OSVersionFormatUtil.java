package com.tencent.rmonitor.common.util;

public class OSVersionFormatUtil {

    /**
     * The short form, e.g. "Android 13".
     */
    public static String formatOsVersion(int sdkInt, String osVersion) {
        return "Android " + (osVersion == null || osVersion.isEmpty() ? String.valueOf(sdkInt) : osVersion);
    }

    /**
     * The long form with the API level, e.g. "Android 13 (API 33)".
     */
    public static String makeOsVersion(int sdkInt, String osVersion) {
        return formatOsVersion(sdkInt, osVersion) + " (API " + sdkInt + ")";
    }
}

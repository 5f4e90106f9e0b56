// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia.tvkcommon.version;

public class AppInfo {
    private static String appVersionName;
    private static String packageName;

    public static String getAppVersionName() {
        return appVersionName;
    }

    public static String getPackageName() {
        return packageName;
    }
}

// plain stand-in for the TVK/ThumbPlayer player SDK (a small working replacement: it does the real work)
package com.tencent.qqlive.tvkplayer.tools.baseinfo;

/** Versions like "V1.2.3.4": compared number by number, a leading "V" ignored. */
public class VersionUtils {
    private static String sdkVersion = "";

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static int compareVersion(String a, String b) {
        String[] left = strip(a).split("\\.");
        String[] right = strip(b).split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? Integer.parseInt(left[i]) : 0;
            int r = i < right.length ? Integer.parseInt(right[i]) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    private static String strip(String version) {
        return version.startsWith("V") || version.startsWith("v") ? version.substring(1) : version;
    }
}

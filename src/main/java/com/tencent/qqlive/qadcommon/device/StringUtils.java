/*
 * Returns "" for null and hands back any other string unchanged.
 */
package com.tencent.qqlive.qadcommon.device;

public class StringUtils {
    public static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }
}

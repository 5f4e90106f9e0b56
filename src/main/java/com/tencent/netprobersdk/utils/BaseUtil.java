package com.tencent.netprobersdk.utils;

/**
 * Small helpers shared by the SDK.
 */
public class BaseUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

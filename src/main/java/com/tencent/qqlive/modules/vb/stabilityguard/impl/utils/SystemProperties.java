package com.tencent.qqlive.modules.vb.stabilityguard.impl.utils;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (android.os.SystemProperties is hidden, so it is called by
 * reflection). An unknown key, or a failed call, gives "".
 */
public class SystemProperties {
    private static Method sGetMethod;

    public static String get(String key) {
        try {
            if (sGetMethod == null) {
                sGetMethod = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            }
            Object value = sGetMethod.invoke(null, key, "");
            return value == null ? "" : (String) value;
        } catch (Throwable t) {
            return "";
        }
    }
}

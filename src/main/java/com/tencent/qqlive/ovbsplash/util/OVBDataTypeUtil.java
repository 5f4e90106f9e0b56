package com.tencent.qqlive.ovbsplash.util;

/**
 * Unboxes the optional fields of the protocol messages: a field that is not set (null) gives the
 * default value.
 */
public class OVBDataTypeUtil {

    public static int getFromInteger(Integer value, int defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static long getFromLong(Long value, long defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static boolean getFromBoolean(Boolean value, boolean defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static float getFromFloat(Float value, float defaultValue) {
        return value != null ? value : defaultValue;
    }
}

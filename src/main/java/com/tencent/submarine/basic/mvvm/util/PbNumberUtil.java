/*
 * Unboxes possibly-null wrapper values and strings, replacing null with either a built-in default
 * or one the caller passes. The one-argument forms use zero for numbers, false for Boolean, the
 * character '0' for Character and "" for String. The two-argument forms return the caller's
 * default.
 */
package com.tencent.submarine.basic.mvvm.util;

public class PbNumberUtil {

    public static int parse(Integer number) {
        // Unboxing a null Integer would throw a NullPointerException. The check returns 0 first,
        // and only the non-null branch unboxes.
        return null == number ? 0 : number;
    }

    public static float parse(Float number) {
        // The int literal 0 widens to 0.0f here; the same widening gives 0.0 for the Double form.
        return null == number ? 0 : number;
    }

    public static double parse(Double number) {
        return null == number ? 0 : number;
    }

    public static boolean parse(Boolean number) {
        return null == number ? false : number;
    }

    public static short parse(Short number) {
        return null == number ? 0 : number;
    }

    public static long parse(Long number) {
        return null == number ? 0 : number;
    }

    public static byte parse(Byte number) {
        return null == number ? 0 : number;
    }

    public static char parse(Character number) {
        return null == number ? '0' : number;
    }

    public static int parse(Integer number, int defaultValue) {
        // For example, parse(null, -1) returns -1, while parse(7, -1) returns 7.
        return null == number ? defaultValue : number;
    }

    public static float parse(Float number, float defaultValue) {
        return null == number ? defaultValue : number;
    }

    public static double parse(Double number, double defaultValue) {
        return null == number ? defaultValue : number;
    }

    public static boolean parse(Boolean number, boolean defaultValue) {
        return null == number ? defaultValue : number;
    }

    public static short parse(Short number, short defaultValue) {
        return null == number ? defaultValue : number;
    }

    public static long parse(Long number, long defaultValue) {
        return null == number ? defaultValue : number;
    }

    public static byte parse(Byte number, byte defaultValue) {
        return null == number ? defaultValue : number;
    }

    public static char parse(Character number, char defaultValue) {
        return null == number ? defaultValue : number;
    }

    /**
     * 字符串的安全获取
     */
    public static String parse(String str) {
        // Null becomes "", so callers can use String methods without their own null check.
        return null == str ? "" : str;
    }

    public static String parse(String str, String defaultValue) {
        // The default may itself be null, and then null is returned.
        return null == str ? defaultValue : str;
    }
}

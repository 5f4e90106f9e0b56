package com.tencent.qqlive.utils;

import java.text.DecimalFormat;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * "null" in any letter case counts as null-like, so "Null" and "NULL" give true.
     */
    public static boolean isNullString(final String objString) {
        return (objString == null || "".equals(objString) || "NULL".equals(objString.toUpperCase()));
    }

    public static int toInt(Object obj, int defaultValue) {
        // String.valueOf turns a null object into "null", which isNullString rejects, so null
        // returns the default without parsing. Input that parseInt rejects, such as "3.5" or "
        // 12", also gives the default.
        if (isNullString(String.valueOf(obj)))
            return defaultValue;
        try {
            return Integer.parseInt(String.valueOf(obj));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Parsed by Float.parseFloat, so "3.5" gives 3.5 and "1e3" gives 1000.0; unparseable text
     * gives the default.
     */
    public static float toFloat(Object obj, float defaultValue) {
        if (isNullString(String.valueOf(obj)))
            return defaultValue;
        try {
            return Float.parseFloat(String.valueOf(obj));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int toInt(String obj) {
        return toInt(obj, 0);
    }

    /**
     * Accepts whatever Double.parseDouble accepts, including surrounding spaces, "NaN", "Infinity"
     * and "1e5". Null throws inside the try and gives false.
     */
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getString(int id) {
        return UtilsConfig.getAppContext().getResources().getString(id);
    }

    /** The string resource formatted with the given arguments. */
    public static String getString(int id, Object... formatArgs) {
        return UtilsConfig.getAppContext().getResources().getString(id, formatArgs);
    }

    public static boolean isEmpty(CharSequence str) {
        return Utils.isEmpty(str);
    }

    public static boolean isEmpty(Object[] array) {
        return Utils.isEmpty(array);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /** Blank counts as empty here, unlike isEmpty. */
    public static boolean isEmptyStr(String str) {
        // trim removes leading and trailing characters up to and including the space character, so
        // "  " counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /** The text, or the fallback when the text is null. */
    public static String toStr(String str, String fallback) {
        return str != null ? str : fallback;
    }

    public static String join(java.util.Collection<?> items, String separator) {
        // A null collection gives ""; elements are joined by their toString values.
        return items == null ? "" : android.text.TextUtils.join(separator, items);
    }

    public static String urlDecode(String str) {
        try {
            // Decodes as UTF-8 and turns '+' into a space. A malformed escape such as "%zz"
            // throws, and the input is returned unchanged; null input also comes back as null.
            return java.net.URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    public static String getString3(int id) {
        return getString(id);
    }

    public static String nullToEmpty(String str) {
        return (str != null ? str : "");
    }

    /**
     * Pattern "#0.0" keeps at least one integer digit and exactly one decimal, so 0.5 gives "0.5".
     * DecimalFormat rounds half-even by default, so 0.25 gives "0.2".
     */
    protected static DecimalFormat decimalFormat = new DecimalFormat("#0.0");// 格式化小数

    public static String defaultText = null;
}

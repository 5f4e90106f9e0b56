/*
 * Thin wrappers over TextUtils and StringUtils, plus a splitter of "k=v" lists into a map and a
 * byte-size formatter.
 */
package com.tencent.submarine.basic.basicapi.helper;

import android.text.TextUtils;

import com.tencent.qqlive.utils.StringUtils;

import java.util.Locale;
import java.util.Map;

/**
 * 字符串工具
 */
public class StringHelper {

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean equal(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static String getSafely(String str) {
        return StringUtils.nullToEmpty(str);
    }

    /**
     * URL 解码；解不开时返回原串
     */
    public static String strDecode(String str) {
        return StringUtils.urlDecode(str);
    }

    /**
     * 把 "k1=v1&k2=v2" 这样的串拆进 map
     */
    public static void stringToMap(String str, String itemSeparator, Map<String, String> map, String kvSeparator) {
        if (isEmpty(str) || map == null) {
            return;
        }
        // The item separator is quoted, so "." or "|" split literally rather than as regex; the
        // key/value separator is searched as plain text.
        for (String item : str.split(java.util.regex.Pattern.quote(itemSeparator))) {
            int index = item.indexOf(kvSeparator);
            // index > 0 skips items with no separator or an empty key. Only the first separator
            // splits, so "a=b=c" gives key a with value b=c. A later duplicate key overwrites the
            // earlier one.
            if (index > 0) {
                map.put(item.substring(0, index), item.substring(index + kvSeparator.length()));
            }
        }
    }

    /**
     * 字节数转成 1.5K、20.0M 这样的可读串
     */
    public static String bytesToHuman(long size) {
        final String[] units = {"B", "K", "M", "G", "T"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches T. 1536 gives 1.5K,
        // and 20971520 gives 20.0M. Sizes under 1024, negatives included, stay in B.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps "." as the decimal point whatever the device locale.
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}

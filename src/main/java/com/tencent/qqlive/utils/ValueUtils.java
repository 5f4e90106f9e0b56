/*
 * Null-safe emptiness checks for text, collections, maps and arrays, plus defaulting helpers that
 * substitute a fallback for null, empty or unparseable input.
 */
package com.tencent.qqlive.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 基础值类型相关的工具类
 */
public class ValueUtils {

    /**
     * 判断String是否为空字符串
     *
     * @param text
     * @return
     */
    public static boolean isEmpty(final CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(final CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * 判断List<?>是否为空
     *
     * @param collection
     * @return
     */
    public static boolean isEmpty(final Collection collection) {
        return collection == null || collection.size() == 0;
    }

    public static boolean isEmpty(final Map values) {
        return values == null || values.size() == 0;
    }

    /**
     * 判断数组是否为空
     *
     * @param array 数组
     * @return 是否为空
     */
    public static <T> boolean isEmpty(final T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 当字符串是空字符串的时候，返回一个默认值
     *
     * @param src
     * @param defaultStr
     * @return
     */
    public static String defaultIfEmpty(String src, String defaultStr) {
        // Only null or "" count as empty, so a blank " " is returned as is.
        return isEmpty(src) ? defaultStr : src;
    }

    public static int parseIntOr(String val, int defaultValue) {
        try {
            // Null and "" return the default without parsing. "4.2" or an overflowing
            // "99999999999" throw NumberFormatException, which also returns the default.
            return isNotEmpty(val) ? Integer.parseInt(val) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 当val1不为null时，返回val1；否则返回val2
     *
     * @param val1
     * @param val2
     * @param <T>
     * @return
     */
    public static <T> T firstNonNull(T val1, T val2) {
        // Only null triggers the fallback; val2 is returned even when it is null too.
        return val1 == null ? val2 : val1;
    }
}

/*
 * Null-tolerant helpers: sizeOf treats a null list as size 0 and isEmptyMap treats null as empty.
 * firstNonNull returns v1 unless it is null, else v2, which may itself be null.
 */
package com.tencent.qqlive.module.videoreport.util;

import java.util.List;
import java.util.Map;

public class CollectionUtils {
    /**
     * 获取安全的集合的长度，
     * 当集合没有初始化时，返回0；
     * @param collection
     * @return
     */
    public static <T> int sizeOf(List<T> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isEmptyMap(Map map) {
        return map == null || map.isEmpty();
    }

    public static <T> T firstNonNull(T v1, T v2) {
        return v1 == null ? v2 : v1;
    }
}

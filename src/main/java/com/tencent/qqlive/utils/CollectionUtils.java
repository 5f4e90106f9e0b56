package com.tencent.qqlive.utils;

import java.util.Collection;

/**
 * 集合相关的工具类
 */
public class CollectionUtils {

    public static int size(Collection<?> collection) {
        // A null collection counts as size 0.
        return collection == null ? 0 : collection.size();
    }
}

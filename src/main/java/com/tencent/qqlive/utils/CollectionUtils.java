/*
 * Null-tolerant collection helpers: size and isEmpty treat null as empty, and filter copies the
 * elements a Filter accepts, in iteration order, into a new ArrayList. A null filter, like a null
 * collection, yields an empty list rather than an error.
 */
package com.tencent.qqlive.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 集合相关的工具类
 */
public class CollectionUtils {

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Keeps the elements the filter accepts, in order; a null collection gives an empty list.
     */
    public static <T> List<T> filter(Collection<T> collection, Filter<T> filter) {
        List<T> result = new ArrayList<>();
        if (collection == null || filter == null) {
            return result;
        }
        for (T item : collection) {
            if (filter.doFilter(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Predicate used by filter; returning true keeps the element.
     */
    public interface Filter<T> {
        boolean doFilter(T o);
    }
}

/*
 * Static, null-tolerant helpers for arrays, lists and maps. A null collection is treated as empty,
 * reads return null or -1, and writes do nothing. Out-of-range indexes also return null instead of
 * throwing.
 */
package com.tencent.submarine.basic.basicapi.helper;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 集合工具类: <br/>
 * 注意:以下方法如果传入的集合对象引用是null, 方法实现为容错并不会抛出"java.lang.NullPointerException ()" 异常, 直接return.
 */
public class CollectionHelper {
    /**
     * 集合工具类采用static方式: 所以构造函数做了 private处理
     */
    private CollectionHelper() {
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException("i am static boy");
    }

    /**
     * <p>
     * 功能描述: 填充<br/>
     *
     * @param array         需要填充的数组对象引用
     * @param replaceObject 用来填充的对象
     */
    public static <T> void fill(T[] array, T replaceObject) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length; i++) {
            array[i] = replaceObject;
        }
    }

    /**
     * <p>
     * 功能描述: 获取指定索引的元素对象<br/>
     */
    public static <T> T get(T[] array, int index) {
        if (array == null) {
            return null;
        }
        // A null result is ambiguous: it can mean a null array, a bad index or a stored null
        // element.
        if (index < 0 || index >= array.length) {
            return null;
        }
        return array[index];
    }

    /**
     * <p>
     * 功能描述:返回指定对象的第一次匹配的索引<br/>
     */
    public static <T> int indexOf(T[] array, T object) {
        if (array == null) {
            return -1;
        }
        // Null is matched by identity and other values by equals, so indexOf(new String[]{"a",
        // null}, null) returns 1 and indexOf(new String[]{"a", null}, "a") returns 0.
        if (object == null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == null) {
                    return i;
                }
            }
        }
        else {
            for (int i = 0; i < array.length; i++) {
                if (object.equals(array[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * <p>
     * 功能描述: 判断数组是否为空:长度是否为0 <br/>
     */
    public static <T> boolean isEmpty(T[] array) {
        // Treats a null array the same as one of length zero.
        return array == null || array.length == 0;
    }

    /***
     * <p>
     * 功能描述: 集合中所有的元素都替换为制定元素<br/>
     */
    public static <T> void fill(List<T> list, T replaceObject) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // set is used, so a list that does not support set, such as an unmodifiable one,
            // throws UnsupportedOperationException. The list's size is never changed.
            list.set(i, replaceObject);
        }
    }

    /**
     * <p>
     * 功能描述: 获取指定索引的元素对象<br/>
     */
    public static <T> T get(List<T> list, int index) {
        if (list == null) {
            return null;
        }

        if (index < 0 || index >= list.size()) {
            return null;
        }

        return list.get(index);
    }

    /**
     * <p>
     * 功能描述:返回指定对象的第一次匹配的索引<br/>
     */
    public static <T> int indexOf(List<T> list, T object) {
        if (list == null) {
            return -1;
        }

        // List.indexOf already handles a null object, so only the null list needs checking.
        return list.indexOf(object);
    }

    /**
     * <p>
     * 功能描述:判断元素是否为0<br/>
     */
    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    /**
     * <p>
     * 功能描述: 判断Map是否为空: <br/>
     *
     */
    public static <K, V> boolean isEmpty(final Map<K, V> map) {
        return map == null || map.isEmpty();
    }

}

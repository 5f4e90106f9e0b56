/*
 * Hands out an integer view type for each Cell class, keyed by its fully qualified class name, so
 * the same class always maps to the same type within the process.
 */
package com.tencent.submarine.basic.mvvm;

import java.util.HashMap;

public class GlobalViewType {

    // 用于全局分配一个整数值，给任意两个 Cell 类型，记录并返回不同 View 类型。

    // 最大数量的 View 类型。
    public static int MAX_COUNT = 500;

    private static HashMap<String, Integer> viewTypeMap = new HashMap<>();

    private static int mCurMaxViewType = 5;

    public static final int TYPE_RECYCLER_FIX_PAGE = 1001;

    // 轮播图
    public static final int TYPE_CAROUSEL = 5;
    /**
     * 轮播卡片、滑动横向卡片
     */
    public static final int TYPE_LANDSCAPE_SCROLL = 3;

    /**
     * Example: the first class asked for gets 5 and the next new class gets 6; asking again for
     * the first class returns 5 from the map.
     */
    public static int getViewType(Class cls) {
        String className = cls.getName();
        Integer viewType = viewTypeMap.get(className);
        if (viewType == null) {
            viewType = mCurMaxViewType;
            viewTypeMap.put(className, mCurMaxViewType);
            mCurMaxViewType++;
        }
        return viewType;
    }

}

/*
 * Orders arguments as Strings by natural compareTo, clamped to -1, 0 or 1.
 */
package com.tencent.startrail.device;

import java.util.Comparator;

/**
 * 比较两个字符串的大小（按 compareTo 语义）。
 * 用于提供排序所需的比较逻辑。
 */
public class StringComparator implements Comparator<Object> {
    @Override
    public int compare(Object object1, Object object2) {
        // A null first argument throws inside the try and the pair compares as 0, but non-String
        // arguments fail at the casts, which sit outside the try.
        int i = 0;
        String string1 = (String) object1;
        String string2 = (String) object2;
        try {
            if (string1.compareTo(string2) > 0) {
                i = 1;
            } else if (string1.compareTo(string2) < 0) {
                i = -1;
            }
        } catch (Throwable ignored) {
        }
        return i;
    }
}

/*
 * Null-tolerant emptiness checks: null and zero-length strings, collections and maps all count as
 * empty.
 */
package com.tencent.raft.raftannotation.utils;

import java.util.Collection;
import java.util.Map;

public class Utils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }
}

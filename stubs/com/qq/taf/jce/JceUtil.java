// small working replacement for the JCE runtime (com.qq.taf.jce)
package com.qq.taf.jce;

import java.util.Arrays;

/** Field comparison used by the structs' equals. */
public final class JceUtil {
    private JceUtil() {
    }

    /** Null-safe equality; arrays compare by content. */
    public static boolean equals(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a.getClass().isArray() && b.getClass().isArray()) {
            return Arrays.deepEquals(new Object[]{a}, new Object[]{b});
        }
        return a.equals(b);
    }
}

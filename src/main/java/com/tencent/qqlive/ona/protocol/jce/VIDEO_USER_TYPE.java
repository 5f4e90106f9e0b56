/*
 * Enum-style set of four account types, each with a wire value from 1 to 4 and a name. convert
 * looks up an instance by either one and returns null when none matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class VIDEO_USER_TYPE implements Serializable {
    public static final int _MOBILE_TYPE = 4;
    public static final int _QQ_TYPE = 2;
    public static final int _VIDEO_INNER_TYPE = 3;
    public static final int _WX_TYPE = 1;
    /**
     * Declared ahead of the constants so the array exists when their constructors store themselves
     * at indexes 0 to 3.
     */
    private static VIDEO_USER_TYPE[] __values = new VIDEO_USER_TYPE[4];
    public static final VIDEO_USER_TYPE WX_TYPE = new VIDEO_USER_TYPE(0, 1, "WX_TYPE");
    public static final VIDEO_USER_TYPE QQ_TYPE = new VIDEO_USER_TYPE(1, 2, "QQ_TYPE");
    public static final VIDEO_USER_TYPE VIDEO_INNER_TYPE = new VIDEO_USER_TYPE(2, 3, "VIDEO_INNER_TYPE");
    public static final VIDEO_USER_TYPE MOBILE_TYPE = new VIDEO_USER_TYPE(3, 4, "MOBILE_TYPE");
    private int __value;
    private String __T = new String();

    private VIDEO_USER_TYPE(int index, int value, String str) {
        this.__T = str;
        this.__value = value;
        __values[index] = this;
    }

    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }

    /**
     * Scans all four entries in index order; for example, convert(2) returns QQ_TYPE and
     * convert(5) returns null.
     */
    public static VIDEO_USER_TYPE convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * The name match is exact and case-sensitive, through equals.
     */
    public static VIDEO_USER_TYPE convert(String str) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(str)) {
                return __values[i];
            }
        }
        return null;
    }
}

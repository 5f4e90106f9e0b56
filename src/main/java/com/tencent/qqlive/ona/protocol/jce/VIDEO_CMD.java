/*
 * Enum-style holder for one command constant that pairs a numeric code with its name. convert maps
 * either the code or the name back to that single instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class VIDEO_CMD implements Serializable {
    public static final int _GET_USER_PROFILE = 60674;
    /**
     * Sized for exactly one entry, and it must precede GET_USER_PROFILE because that constant's
     * constructor writes into this array during static initialization.
     */
    private static VIDEO_CMD[] __values = new VIDEO_CMD[1];
    public static final VIDEO_CMD GET_USER_PROFILE = new VIDEO_CMD(0, 60674, "GET_USER_PROFILE");
    private int __value;
    private String __T = new String();

    private VIDEO_CMD(int index, int value, String str) {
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

    public static VIDEO_CMD convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Returns null for any name other than GET_USER_PROFILE, including a null argument.
     */
    public static VIDEO_CMD convert(String str) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(str)) {
                return __values[i];
            }
        }
        return null;
    }
}

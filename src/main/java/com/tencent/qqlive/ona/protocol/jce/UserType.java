/*
 * Enum-style set of four user kinds, each pairing a wire value with its name. convert maps either
 * an int or a name back to the shared instance and returns null when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class UserType implements Serializable {
    public static final int _ADMIN_USER = 4;
    public static final int _ANONYMOUS_USER = 1;
    public static final int _CREATE_USER = 8;
    public static final int _NORMAL_USER = 2;
    /**
     * Must be declared before the constants: static fields initialize in text order, and each
     * constructor stores itself here at its index.
     */
    private static UserType[] __values = new UserType[4];
    public static final UserType ANONYMOUS_USER = new UserType(0, 1, "ANONYMOUS_USER");
    public static final UserType NORMAL_USER = new UserType(1, 2, "NORMAL_USER");
    public static final UserType ADMIN_USER = new UserType(2, 4, "ADMIN_USER");
    public static final UserType CREATE_USER = new UserType(3, 8, "CREATE_USER");
    private int __value;
    private String __T = new String();

    private UserType(int index, int value, String str) {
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
     * Linear scan of the four instances; for example, convert(4) returns ADMIN_USER and convert(3)
     * returns null.
     */
    public static UserType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    public static UserType convert(String str) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(str)) {
                return __values[i];
            }
        }
        return null;
    }
}

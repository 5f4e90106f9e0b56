/*
 * Represents a navigation item type as two fixed instances, each holding an int code and a name.
 * The constructor registers each one into a shared array that the convert methods scan by code or
 * by name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ENavigationItemType implements Serializable {
    public static final int _EnumNavigationItemCover = 2;
    public static final int _EnumNavigationItemVideo = 1;
    private static ENavigationItemType[] __values = new ENavigationItemType[2];
    public static final ENavigationItemType EnumNavigationItemCover = new ENavigationItemType(1, 2, "EnumNavigationItemCover");
    public static final ENavigationItemType EnumNavigationItemVideo = new ENavigationItemType(0, 1, "EnumNavigationItemVideo");
    private String __T = new String();
    private int __value;

    private ENavigationItemType(int index, int value, String T) {
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    public static ENavigationItemType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }

    /**
     * Compares against toString(), which is the stored name, and the match is case-sensitive.
     * convert("EnumNavigationItemCover") returns that instance, while a null or unknown name
     * returns null.
     */
    public static ENavigationItemType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}

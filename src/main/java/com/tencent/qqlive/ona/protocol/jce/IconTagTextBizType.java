/*
 * Defines a fixed set of ten search business types, each pairing an int code with its constant
 * name, and lookups from a code or a name back to the shared instance. The private constructor
 * registers every instance in __values at its index, and both convert methods scan that array.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class IconTagTextBizType implements Serializable {
    /**
     * These int constants carry the same codes as the instances below, listed alphabetically
     * rather than by value.
     */
    public static final int _SEARCH_BIZ_TYPE_DEFAULT = 0;
    public static final int _SEARCH_BIZ_TYPE_FILTER = 1;
    public static final int _SEARCH_BIZ_TYPE_FLIP_CARD = 3;
    public static final int _SEARCH_BIZ_TYPE_GAME = 6;
    public static final int _SEARCH_BIZ_TYPE_GIFT_CENTER = 7;
    public static final int _SEARCH_BIZ_TYPE_MESSAGE = 2;
    public static final int _SEARCH_BIZ_TYPE_MY_TICKET = 9;
    public static final int _SEARCH_BIZ_TYPE_UPLOAD = 5;
    public static final int _SEARCH_BIZ_TYPE_USER_CENTER = 8;
    public static final int _SEARCH_BIZ_TYPE_WATCH_HISTORY = 4;
    /**
     * Must stay declared before the instances: static initializers run in text order and each
     * constructor writes into this array, so moving it below them would make the first constructor
     * throw a NullPointerException. Its length of 10 is the highest index 9 plus one, so adding a
     * type needs a larger array.
     */
    private static IconTagTextBizType[] __values = new IconTagTextBizType[10];
    public static final IconTagTextBizType SEARCH_BIZ_TYPE_DEFAULT = new IconTagTextBizType(0, 0, "SEARCH_BIZ_TYPE_DEFAULT");
    public static final IconTagTextBizType SEARCH_BIZ_TYPE_FILTER = new IconTagTextBizType(1, 1, "SEARCH_BIZ_TYPE_FILTER");
    public static final IconTagTextBizType SEARCH_BIZ_TYPE_MESSAGE = new IconTagTextBizType(2, 2, "SEARCH_BIZ_TYPE_MESSAGE");
    public static final IconTagTextBizType SEARCH_BIZ_TYPE_FLIP_CARD = new IconTagTextBizType(3, 3, "SEARCH_BIZ_TYPE_FLIP_CARD");
    public static final IconTagTextBizType SEARCH_BIZ_TYPE_WATCH_HISTORY = new IconTagTextBizType(4, 4, "SEARCH_BIZ_TYPE_WATCH_HISTORY");
    public static final IconTagTextBizType SEARCH_BIZ_TYPE_UPLOAD = new IconTagTextBizType(5, 5, "SEARCH_BIZ_TYPE_UPLOAD");
    public static final IconTagTextBizType SEARCH_BIZ_TYPE_GAME = new IconTagTextBizType(6, 6, "SEARCH_BIZ_TYPE_GAME");
    public static final IconTagTextBizType SEARCH_BIZ_TYPE_GIFT_CENTER = new IconTagTextBizType(7, 7, "SEARCH_BIZ_TYPE_GIFT_CENTER");
    public static final IconTagTextBizType SEARCH_BIZ_TYPE_USER_CENTER = new IconTagTextBizType(8, 8, "SEARCH_BIZ_TYPE_USER_CENTER");
    public static final IconTagTextBizType SEARCH_BIZ_TYPE_MY_TICKET = new IconTagTextBizType(9, 9, "SEARCH_BIZ_TYPE_MY_TICKET");
    private String __T = new String();
    private int __value;

    /**
     * Linear scan for the instance with that code; an unknown code such as 10 returns null.
     */
    public static IconTagTextBizType convert(int value) {
        for (int index = 0; index < __values.length; index++) {
            if (__values[index].value() == value) {
                return __values[index];
            }
        }
        return null;
    }

    /**
     * Matches the constant name through toString, case-sensitively; an unknown name or null
     * returns null.
     */
    public static IconTagTextBizType convert(String name) {
        for (int index = 0; index < __values.length; index++) {
            if (__values[index].toString().equals(name)) {
                return __values[index];
            }
        }
        return null;
    }

    /**
     * index picks the array slot and value the code; every instance here passes the same number
     * for both.
     */
    private IconTagTextBizType(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    @Override
    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }
}

/*
 * Enum-like type with five fixed instances, each holding a name and an int code from 1 to 5. Each
 * constructor registers its instance into __values at a given index. The two convert methods scan
 * that array to map a code or a name back to its instance, returning null when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ShowType implements Serializable {
    public static final int _SHOW_ALL = 1;
    public static final int _SHOW_CLIENT_ONLY = 3;
    public static final int _SHOW_CREATOR_ONLY = 4;
    public static final int _SHOW_NOT_CREATOR_ONLY = 5;
    public static final int _SHOW_OWNER_ONLY = 2;
    // Must be initialized before the constants below, whose constructors register into it.
    private static ShowType[] __values = new ShowType[5];
    public static final ShowType SHOW_ALL = new ShowType(0, 1, "SHOW_ALL");
    public static final ShowType SHOW_CLIENT_ONLY = new ShowType(2, 3, "SHOW_CLIENT_ONLY");
    public static final ShowType SHOW_CREATOR_ONLY = new ShowType(3, 4, "SHOW_CREATOR_ONLY");
    public static final ShowType SHOW_NOT_CREATOR_ONLY = new ShowType(4, 5, "SHOW_NOT_CREATOR_ONLY");
    /**
     * Declared last but stored at index 1, so __values ends up ordered by code, with value equal
     * to index plus 1.
     */
    public static final ShowType SHOW_OWNER_ONLY = new ShowType(1, 2, "SHOW_OWNER_ONLY");
    private String __T = new String();
    private int __value;

    private ShowType(int index, int value, String showType) {
        this.__T = showType;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Linear scan by code. For example, convert(4) passes indexes 0 to 2 and returns
     * SHOW_CREATOR_ONLY at index 3, while convert(0) or convert(6) returns null.
     */
    public static ShowType convert(int value) {
        int index = 0;
        while (index < __values.length) {
            if (__values[index].value() != value) {
                index++;
            } else {
                return __values[index];
            }
        }
        return null;
    }

    public static ShowType convert(String showType) {
        int index = 0;
        while (index < __values.length) {
            // A null name never equals any entry, so convert(null) returns null.
            if (!__values[index].toString().equals(showType)) {
                index++;
            } else {
                return __values[index];
            }
        }
        return null;
    }

    public final String toString() {
        return this.__T;
    }

    public final int value() {
        return this.__value;
    }
}

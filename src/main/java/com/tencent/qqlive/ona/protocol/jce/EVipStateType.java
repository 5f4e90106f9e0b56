/*
 * Represents three VIP state codes as fixed instances with int values 0 to 2 and names, plus
 * convert lookups from a code or a name back to the instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EVipStateType implements Serializable {
    public static final int _EnumVipStateTypeNone = 1;
    public static final int _EnumVipStateTypeUnknown = 0;
    public static final int _EnumVipStateTypeVip = 2;
    /**
     * Initialised above the first instance because the constructor writes into it; the instance
     * fields declared between the constants belong to each object and do not affect this ordering.
     */
    private static EVipStateType[] __values = new EVipStateType[3];
    public static final EVipStateType EnumVipStateTypeUnknown = new EVipStateType(0, 0, "EnumVipStateTypeUnknown");
    private int __value;
    private String __T = new String();
    public static final EVipStateType EnumVipStateTypeNone = new EVipStateType(1, 1, "EnumVipStateTypeNone");
    public static final EVipStateType EnumVipStateTypeVip = new EVipStateType(2, 2, "EnumVipStateTypeVip");

    private EVipStateType(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Slot and value happen to coincide here (0, 1, 2), but the lookup still scans by value, so
     * convert(5) or any negative code returns null rather than causing an index error.
     */
    public static EVipStateType convert(int value) {
        int i = 0;
        while (true) {
            EVipStateType[] types = __values;
            if (i >= types.length) {
                return null;
            }
            if (types[i].value() == value) {
                return __values[i];
            }
            i++;
        }
    }

    /**
     * Case-sensitive match on the constant's name; a null or unknown name returns null.
     */
    public static EVipStateType convert(String name) {
        int i = 0;
        while (true) {
            EVipStateType[] types = __values;
            if (i >= types.length) {
                return null;
            }
            if (types[i].toString().equals(name)) {
                return __values[i];
            }
            i++;
        }
    }

    public final String toString() {
        return this.__T;
    }

    public final int value() {
        return this.__value;
    }
}

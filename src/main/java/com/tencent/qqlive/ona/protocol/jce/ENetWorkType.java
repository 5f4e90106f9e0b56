/*
 * Describes a network type as three fixed instances with codes 0 to 2, each with a name. They are
 * registered into a shared array that the convert methods search by code or by name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ENetWorkType implements Serializable {
    public static final int _EnumNetWorkTypeISP = 1;
    public static final int _EnumNetWorkTypeUnknown = 0;
    public static final int _EnumNetWorkTypeWIFI = 2;
    /**
     * Here each slot index equals its instance's code.
     */
    private static ENetWorkType[] __values = new ENetWorkType[3];
    public static final ENetWorkType EnumNetWorkTypeISP = new ENetWorkType(1, 1, "EnumNetWorkTypeISP");
    public static final ENetWorkType EnumNetWorkTypeUnknown = new ENetWorkType(0, 0, "EnumNetWorkTypeUnknown");
    public static final ENetWorkType EnumNetWorkTypeWIFI = new ENetWorkType(2, 2, "EnumNetWorkTypeWIFI");
    private String __T = new String();
    private int __value;

    private ENetWorkType(int index, int value, String T) {
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * convert(0) returns EnumNetWorkTypeUnknown. An unlisted code such as 3 returns null, not that
     * instance.
     */
    public static ENetWorkType convert(int value) {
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

    public static ENetWorkType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}

/*
 * Maps four device platform constants between their wire integer, their name and a shared
 * instance, in the style of a JCE enum. Each constructor call registers its instance in the
 * __values table at the given index. The two convert methods scan that table linearly and return
 * null when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class DevicePlatType implements Serializable {
    /**
     * Must be declared before the constants, because static fields initialize in textual order and
     * the constructors would otherwise store into a null array.
     */
    private static DevicePlatType[] __values = new DevicePlatType[4];
    public static final int _DEV_PLAT_APAD = 6;
    public static final int _DEV_PLAT_APHONE = 8;
    public static final DevicePlatType DEV_PLAT_APAD = new DevicePlatType(1, 6, "DEV_PLAT_APAD");
    public static final DevicePlatType DEV_PLAT_APHONE = new DevicePlatType(3, 8, "DEV_PLAT_APHONE");
    public static final int _DEV_PLAT_IPAD = 5;
    public static final DevicePlatType DEV_PLAT_IPAD = new DevicePlatType(0, 5, "DEV_PLAT_IPAD");
    public static final int _DEV_PLAT_IPHONE = 7;
    public static final DevicePlatType DEV_PLAT_IPHONE = new DevicePlatType(2, 7, "DEV_PLAT_IPHONE");
    private int __value;
    private String __T = new String();

    public String toString() {
        return this.__T;
    }

    /**
     * index is the slot in __values (0 to 3) and is distinct from value, the integer carried on
     * the wire.
     */
    private DevicePlatType(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    public int value() {
        return this.__value;
    }

    /**
     * Example: convert(7) checks slot 0 (value 5) and slot 1 (value 6), matches slot 2 and returns
     * DEV_PLAT_IPHONE, while convert(1) returns null.
     */
    public static DevicePlatType convert(int i) {
        int index = 0;
        while (true) {
            DevicePlatType[] types = __values;
            if (index >= types.length) {
                return null;
            }
            if (types[index].value() == i) {
                return __values[index];
            }
            index++;
        }
    }

    /**
     * Matches the exact, case-sensitive name that was given to the constructor.
     */
    public static DevicePlatType convert(String name) {
        int i = 0;
        while (true) {
            DevicePlatType[] types = __values;
            if (i >= types.length) {
                return null;
            }
            if (types[i].toString().equals(name)) {
                return __values[i];
            }
            i++;
        }
    }
}

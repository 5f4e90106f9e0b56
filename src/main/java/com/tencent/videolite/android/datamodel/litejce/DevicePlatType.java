/*
 * Enumerates four device platforms as fixed instances that pair an int value, 5 to 8, with the
 * constant's name. Each private constructor call stores its instance in the static array at the
 * slot it is given. The two convert methods search that array by int or by name.
 */
package com.tencent.videolite.android.datamodel.litejce;

import java.io.Serializable;

/** 
 * 设备类型平台枚举
 */
public final class DevicePlatType implements Serializable {
    // Must be initialized before the constants below, whose constructors register into it.
    private static DevicePlatType[] __values = new DevicePlatType[4];
    public static final int _DEV_PLAT_IPAD = 5;
    public static final DevicePlatType DEV_PLAT_IPAD = new DevicePlatType(0, _DEV_PLAT_IPAD, "DEV_PLAT_IPAD");
    public static final int _DEV_PLAT_APAD = 6;
    public static final DevicePlatType DEV_PLAT_APAD = new DevicePlatType(1, _DEV_PLAT_APAD, "DEV_PLAT_APAD");
    public static final int _DEV_PLAT_IPHONE = 7;
    public static final DevicePlatType DEV_PLAT_IPHONE = new DevicePlatType(2, _DEV_PLAT_IPHONE, "DEV_PLAT_IPHONE");
    public static final int _DEV_PLAT_APHONE = 8;
    public static final DevicePlatType DEV_PLAT_APHONE = new DevicePlatType(3, _DEV_PLAT_APHONE, "DEV_PLAT_APHONE");
    private int __value;
    private String __T = new String();

    /**
     * The index is the slot in __values, not the value: DEV_PLAT_IPAD sits at slot 0 with value 5.
     */
    private DevicePlatType(int index, int value, String s) {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    /**
     * Linear scan by value: convert(7) returns DEV_PLAT_IPHONE from slot 2, while convert(0) or
     * convert(9) returns null.
     */
    public static DevicePlatType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive name match; an unknown or null name gives null.
     */
    public static DevicePlatType convert(String s) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(s)) {
                return __values[i];
            }
        }
        return null;
    }

    public int value() {
        return __value;
    }

    public String toString() {
        return __T;
    }
}

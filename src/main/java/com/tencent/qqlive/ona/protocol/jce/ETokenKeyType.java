/*
 * Maps six token key kinds to int codes and names through fixed instances registered in a static
 * array, with convert methods to look an instance up by code or by name. Codes are sparse and
 * unrelated to array slots, so lookups scan the array rather than index into it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ETokenKeyType implements Serializable {
    public static final int _Enum321Key = 50;
    public static final int _EnumAccessToken = 100;
    public static final int _EnumLsky = 7;
    public static final int _EnumSkey = 1;
    public static final int _EnumVuserkey = 9;
    public static final int _EnumWxCode = 101;
    /**
     * Declared before the instances so the constructor can fill it during static initialisation;
     * its size of 6 equals the number of instances.
     */
    private static ETokenKeyType[] __values = new ETokenKeyType[6];
    public static final ETokenKeyType EnumSkey = new ETokenKeyType(0, 1, "EnumSkey");
    public static final ETokenKeyType EnumLsky = new ETokenKeyType(1, 7, "EnumLsky");
    public static final ETokenKeyType EnumVuserkey = new ETokenKeyType(2, 9, "EnumVuserkey");
    public static final ETokenKeyType Enum321Key = new ETokenKeyType(3, 50, "Enum321Key");
    public static final ETokenKeyType EnumAccessToken = new ETokenKeyType(4, 100, "EnumAccessToken");
    public static final ETokenKeyType EnumWxCode = new ETokenKeyType(5, 101, "EnumWxCode");
    private int __value;
    private String __T = new String();

    private ETokenKeyType(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Because the codes are sparse (1, 7, 9, 50, 100, 101), a slot is not a code: convert(9) walks
     * slots 0 to 2 and returns EnumVuserkey, while convert(2) finds nothing and returns null.
     */
    public static ETokenKeyType convert(int value) {
        int i = 0;
        while (true) {
            ETokenKeyType[] types = __values;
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
     * Exact name match against toString; an unknown or null name returns null.
     */
    public static ETokenKeyType convert(String name) {
        int i = 0;
        while (true) {
            ETokenKeyType[] types = __values;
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

/*
 * Hand-rolled enum of six token key types, each pairing a wire code with a display name. The
 * instances are created once during class initialization, and each constructor stores itself in
 * the shared values array at its index. convert looks an instance up by code or by name, while
 * value and toString return those two fields.
 */
package com.tencent.videolite.android.datamodel.litejce;

import java.io.Serializable;

public final class ETokenKeyType implements Serializable {
    public static final int _EnumSkey = 1;
    public static final int _EnumLsky = 7;
    public static final int _EnumVuserkey = 9;
    public static final int _Enum321Key = 50;
    public static final int _EnumAccessToken = 100;
    public static final int _EnumWxCode = 101;
    // Must be initialized before the instances below, whose constructors register themselves here
    private static ETokenKeyType[] values = new ETokenKeyType[6];
    public static final ETokenKeyType EnumSkey = new ETokenKeyType(0, 1, "EnumSkey");
    public static final ETokenKeyType EnumLsky = new ETokenKeyType(1, 7, "EnumLsky");
    public static final ETokenKeyType EnumVuserkey = new ETokenKeyType(2, 9, "EnumVuserkey");
    public static final ETokenKeyType Enum321Key = new ETokenKeyType(3, 50, "Enum321Key");
    public static final ETokenKeyType EnumAccessToken = new ETokenKeyType(4, 100, "EnumAccessToken");
    public static final ETokenKeyType EnumWxCode = new ETokenKeyType(5, 101, "EnumWxCode");


    public int value() {
        return this.code;
    }

    /**
     * Scans all six entries in order. For example, convert(50) returns Enum321Key, while a code
     * not in the table, such as 2, returns null, so callers must check the result.
     */
    public static ETokenKeyType convert(int value) {
        for (int i = 0; i < values.length; ++i) {
            if (values[i].value() == value) {
                return values[i];
            }
        }

        return null;
    }

    /**
     * Compares the name exactly and case-sensitively through toString: "EnumWxCode" gives
     * EnumWxCode, but "enumwxcode" or null gives null.
     */
    public static ETokenKeyType convert(String name) {
        for (int i = 0; i < values.length; ++i) {
            if (values[i].toString().equals(name)) {
                return values[i];
            }
        }

        return null;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /**
     * The index is the slot in values (0 to 5) and is separate from the wire code. Two instances
     * given the same index would overwrite each other in the lookup table.
     */
    private ETokenKeyType(int index, int value, String name) {
        this.name = new String();
        this.name = name;
        this.code = value;
        values[index] = this;
    }

    private int code;
    private String name;
}

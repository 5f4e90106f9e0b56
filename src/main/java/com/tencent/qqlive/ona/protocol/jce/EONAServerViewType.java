/*
 * Represents two server view types as fixed instances, each holding a large int code and a name.
 * The constructor registers them in a shared array that the convert methods search by code or by
 * name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EONAServerViewType implements Serializable {
    public static final int _EnumServerONAFilter = 1080002;
    public static final int _EnumServerONAPlugin = 1080001;
    private static EONAServerViewType[] __values = new EONAServerViewType[2];
    public static final EONAServerViewType EnumServerONAFilter = new EONAServerViewType(1, 1080002, "EnumServerONAFilter");
    public static final EONAServerViewType EnumServerONAPlugin = new EONAServerViewType(0, 1080001, "EnumServerONAPlugin");
    private String __T = new String();
    private int __value;

    private EONAServerViewType(int index, int value, String T) {
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * The codes are not small indices, so lookup compares values instead of indexing the array.
     * convert(1080002) checks slot 0, then matches EnumServerONAFilter in slot 1.
     */
    public static EONAServerViewType convert(int value) {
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

    public static EONAServerViewType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}

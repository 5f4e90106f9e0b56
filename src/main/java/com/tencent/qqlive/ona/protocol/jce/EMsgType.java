/*
 * Enumerates six message types as fixed instances carrying an int code and a name. Each
 * constructor call writes its instance into the shared __values array at the given slot. The two
 * convert methods search that array linearly to recover an instance from a code or a name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EMsgType implements Serializable {
    public static final int _EMsgPushFlop = 6;
    public static final int _EMsgPushGuide = 5;
    public static final int _EMsgTypeAnswer = 4;
    public static final int _EMsgTypeComment = 1;
    public static final int _EMsgTypeLike = 2;
    public static final int _EMsgTypeNotice = 3;
    /**
     * Sized to exactly six. A new constant needs this length raised and an unused slot of its own;
     * otherwise the constructor throws ArrayIndexOutOfBoundsException or overwrites another entry.
     */
    private static EMsgType[] __values = new EMsgType[6];
    public static final EMsgType EMsgPushFlop = new EMsgType(5, 6, "EMsgPushFlop");
    public static final EMsgType EMsgPushGuide = new EMsgType(4, 5, "EMsgPushGuide");
    public static final EMsgType EMsgTypeAnswer = new EMsgType(3, 4, "EMsgTypeAnswer");
    public static final EMsgType EMsgTypeComment = new EMsgType(0, 1, "EMsgTypeComment");
    public static final EMsgType EMsgTypeLike = new EMsgType(1, 2, "EMsgTypeLike");
    public static final EMsgType EMsgTypeNotice = new EMsgType(2, 3, "EMsgTypeNotice");
    private String __T = new String();
    private int __value;

    private EMsgType(int index, int value, String T) {
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * convert(4) checks slots 0 to 3 and returns EMsgTypeAnswer, while a code such as 0 or 7
     * returns null.
     */
    public static EMsgType convert(int value) {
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

    public static EMsgType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}

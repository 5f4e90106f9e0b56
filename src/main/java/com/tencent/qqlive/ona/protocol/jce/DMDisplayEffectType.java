/*
 * Emulates an enum of five display-effect kinds with fixed instances, each holding a name and an
 * int value. Construction registers each instance in the static __values array at its index. The
 * two convert methods scan that array to map an int value or a name back to an instance, and
 * return null when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class DMDisplayEffectType implements Serializable {
    public static final int _ColorEffect = 3;
    public static final int _EmojiEffect = 2;
    public static final int _FullScreenEffect = 1;
    public static final int _NoEffect = 0;
    public static final int _TextEffect = 4;
    // Must be initialized before the constants below, whose constructors register into it.
    private static DMDisplayEffectType[] __values = new DMDisplayEffectType[5];
    public static final DMDisplayEffectType ColorEffect = new DMDisplayEffectType(3, 3, "ColorEffect");
    public static final DMDisplayEffectType EmojiEffect = new DMDisplayEffectType(2, 2, "EmojiEffect");
    public static final DMDisplayEffectType FullScreenEffect = new DMDisplayEffectType(1, 1, "FullScreenEffect");
    public static final DMDisplayEffectType NoEffect = new DMDisplayEffectType(0, 0, "NoEffect");
    public static final DMDisplayEffectType TextEffect = new DMDisplayEffectType(4, 4, "TextEffect");
    private String __T = new String();
    private int __value;

    /**
     * Index and value are equal for all five constants, so slot n of __values holds the constant
     * whose value is n.
     */
    private DMDisplayEffectType(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Linear scan by value: convert(2) returns EmojiEffect, while convert(5) finds no match and
     * returns null.
     */
    public static DMDisplayEffectType convert(int value) {
        for (int index = 0; index < __values.length; index++) {
            if (__values[index].value() == value) {
                return __values[index];
            }
        }
        return null;
    }

    /**
     * Matches the exact, case-sensitive name, so convert("emojieffect") returns null; a null name
     * also returns null, since equals(null) is false.
     */
    public static DMDisplayEffectType convert(String name) {
        for (int index = 0; index < __values.length; index++) {
            if (__values[index].toString().equals(name)) {
                return __values[index];
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }
}

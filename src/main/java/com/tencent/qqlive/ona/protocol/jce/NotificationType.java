/*
 * Models a two-member enumeration as a serializable class with the fixed instances MSG_TYPE (value
 * 1) and SYS_TYPE (value 2). Each instance is registered by its constructor into a private array
 * at a given index. convert maps an int value or a name back to its instance by linear scan, and
 * returns null when none matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class NotificationType implements Serializable {
    public static final int _MSG_TYPE = 1;
    public static final int _SYS_TYPE = 2;
    /**
     * This must be declared before the constants, because static initializers run in text order
     * and the constructors store into this array as they run. Its size equals the number of
     * constants.
     */
    private static NotificationType[] __values = new NotificationType[2];
    public static final NotificationType MSG_TYPE = new NotificationType(0, 1, "MSG_TYPE");
    public static final NotificationType SYS_TYPE = new NotificationType(1, 2, "SYS_TYPE");
    private String __T = new String();
    private int __value;

    private NotificationType(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        // The array index differs from the value: index 0 holds value 1, and index 1 holds value
        // 2.
        __values[index] = this;
    }

    @Override
    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }

    public static NotificationType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            // Example: convert(2) skips MSG_TYPE (value 1) and returns SYS_TYPE, while convert(3)
            // finds no match and returns null.
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    public static NotificationType convert(String str) {
        for (int i = 0; i < __values.length; i++) {
            // The match is case-sensitive on the name passed to the constructor, and a null str
            // matches nothing, so the result is null.
            if (__values[i].toString().equals(str)) {
                return __values[i];
            }
        }
        return null;
    }
}

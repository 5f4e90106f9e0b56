/*
 * Emulates an enum of six message kinds, each pairing a name with an int value from 1 to 6. The
 * private constructor stores each instance in the static __values array at its index, which is one
 * less than its value. Both convert methods scan that array linearly and return null when nothing
 * matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class MessageType implements Serializable {
    public static final MessageType CMD_TYPE;
    public static final int _CMD_TYPE = 6;
    public static final int _LOGIN_TYPE = 4;
    public static final int _SHARE_TYPE = 5;
    public static final int _SYSTEM_TYPE = 3;
    public static final int _TEXT_TYPE = 1;
    public static final int _VOICE_TYPE = 2;
    public static final MessageType LOGIN_TYPE;
    public static final MessageType SHARE_TYPE;
    public static final MessageType SYSTEM_TYPE;
    public static final MessageType TEXT_TYPE;
    public static final MessageType VOICE_TYPE;
    /**
     * Declared before the static block so that the array exists when the constructors run, since
     * static initializers execute in textual order.
     */
    private static MessageType[] __values = new MessageType[6];
    private String __T = new String();
    private int __value;

    static {
        TEXT_TYPE = new MessageType(0, 1, "TEXT_TYPE");
        VOICE_TYPE = new MessageType(1, 2, "VOICE_TYPE");
        SYSTEM_TYPE = new MessageType(2, 3, "SYSTEM_TYPE");
        LOGIN_TYPE = new MessageType(3, 4, "LOGIN_TYPE");
        SHARE_TYPE = new MessageType(4, 5, "SHARE_TYPE");
        CMD_TYPE = new MessageType(5, 6, "CMD_TYPE");
    }

    private MessageType(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * For example, convert(2) returns VOICE_TYPE, while convert(0) and convert(7) return null.
     */
    public static MessageType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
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

    /**
     * Names are matched with case-sensitive equals against names such as "TEXT_TYPE", so a null
     * name matches nothing and yields null.
     */
    public static MessageType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}

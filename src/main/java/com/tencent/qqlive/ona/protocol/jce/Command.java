/*
 * Enumeration-style class of six named commands, each pairing a numeric wire value with its name.
 * The constructor registers every instance in the static __values array at its given index. The
 * two convert methods scan that array to map a value or a name back to an instance, returning null
 * when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class Command implements Serializable {
    public static final int _CMD_BIND = 59635;
    public static final int _CMD_CHECK_LOGIN = 59634;
    public static final int _CMD_LOGIN = 59624;
    public static final int _CMD_LOGOUT = 59626;
    public static final int _CMD_REFRESH = 59587;
    public static final int _CMD_UNBIND = 59625;
    // Must be initialized before the instances below register themselves
    private static Command[] __values = new Command[6];
    public static final Command CMD_CHECK_LOGIN = new Command(4, _CMD_CHECK_LOGIN, "CMD_CHECK_LOGIN");
    public static final Command CMD_LOGIN = new Command(0, _CMD_LOGIN, "CMD_LOGIN");
    public static final Command CMD_LOGOUT = new Command(1, _CMD_LOGOUT, "CMD_LOGOUT");
    public static final Command CMD_REFRESH = new Command(3, _CMD_REFRESH, "CMD_REFRESH");
    public static final Command CMD_UNBIND = new Command(2, _CMD_UNBIND, "CMD_UNBIND");
    public static final Command CMD_BIND = new Command(5, _CMD_BIND, "CMD_BIND");

    private Command(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }

    public static Command convert(int value) {
        // The scan runs in index order, not declaration order: LOGIN (0), LOGOUT (1), UNBIND (2),
        // REFRESH (3), CHECK_LOGIN (4), BIND (5). For example, convert(59624) stops at index 0 and
        // returns CMD_LOGIN.
        for (int index = 0; index < __values.length; index++) {
            if (__values[index].value() == value) {
                return __values[index];
            }
        }
        return null;
    }

    public static Command convert(String name) {
        for (int index = 0; index < __values.length; index++) {
            if (__values[index].toString().equals(name)) {
                return __values[index];
            }
        }
        return null;
    }

    private String __T = new String();
    private int __value;
}

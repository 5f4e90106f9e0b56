/*
 * Represents the live-on sub-status as two fixed instances, each holding an int code and a name.
 * The constructor registers them into a shared array that the convert methods search by code or by
 * name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ELiveOnSubStatus implements Serializable {
    public static final int _EOnInterrupt = 2;
    public static final int _EOnNormal = 1;
    private static ELiveOnSubStatus[] __values = new ELiveOnSubStatus[2];
    public static final ELiveOnSubStatus EOnInterrupt = new ELiveOnSubStatus(1, 2, "EOnInterrupt");
    public static final ELiveOnSubStatus EOnNormal = new ELiveOnSubStatus(0, 1, "EOnNormal");
    private String __T = new String();
    private int __value;

    private ELiveOnSubStatus(int index, int value, String T) {
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Scans both slots in turn: convert(2) returns EOnInterrupt from slot 1, while any code other
     * than 1 or 2 returns null.
     */
    public static ELiveOnSubStatus convert(int value) {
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

    public static ELiveOnSubStatus convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}

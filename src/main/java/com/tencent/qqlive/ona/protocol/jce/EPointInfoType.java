/*
 * Represents a point info type as two fixed instances with codes 0 and 1, each with a name. The
 * constructor registers them into a shared array that the convert methods search by code or by
 * name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EPointInfoType implements Serializable {
    public static final int _EPointInfoTypeRewardAd = 1;
    public static final int _EPointInfoTypeUnknown = 0;
    private static EPointInfoType[] __values = new EPointInfoType[2];
    public static final EPointInfoType EPointInfoTypeRewardAd = new EPointInfoType(1, 1, "EPointInfoTypeRewardAd");
    public static final EPointInfoType EPointInfoTypeUnknown = new EPointInfoType(0, 0, "EPointInfoTypeUnknown");
    private String __T = new String();
    private int __value;

    /**
     * Runs during static initialization, once per constant. Because it is private, these two are
     * the only instances the class itself creates.
     */
    private EPointInfoType(int index, int value, String T) {
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    public static EPointInfoType convert(int value) {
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

    public static EPointInfoType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}

/*
 * Represents a splash ad video type as two fixed instances with codes 0 and 1, each with a name.
 * The constructor places them in a shared array that the convert methods search by code or by
 * name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ESplashAdVideoType implements Serializable {
    public static final int _ESplashAdVideoTypeBroken = 1;
    public static final int _ESplashAdVideoTypeNormal = 0;
    private static ESplashAdVideoType[] __values = new ESplashAdVideoType[2];
    public static final ESplashAdVideoType ESplashAdVideoTypeBroken = new ESplashAdVideoType(1, 1, "ESplashAdVideoTypeBroken");
    public static final ESplashAdVideoType ESplashAdVideoTypeNormal = new ESplashAdVideoType(0, 0, "ESplashAdVideoTypeNormal");
    private static final long serialVersionUID = 0;
    /**
     * The field initializer runs before the constructor body, which then replaces this empty
     * string with the instance's name.
     */
    private String __T = new String();
    private int __value;

    private ESplashAdVideoType(int index, int value, String T) {
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    public static ESplashAdVideoType convert(int value) {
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

    /**
     * A null argument matches nothing, since equals(null) is false, so the method returns null.
     */
    public static ESplashAdVideoType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}

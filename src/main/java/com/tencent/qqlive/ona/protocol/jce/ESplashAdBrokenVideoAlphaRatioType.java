/*
 * Enumerates four ratio kinds with codes 0 to 3 as fixed instances with names. The constructor
 * stores each instance in the shared __values array at a slot equal to its code. The convert
 * methods search that array to turn a code or a name back into an instance, and return null on no
 * match.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ESplashAdBrokenVideoAlphaRatioType implements Serializable {
    public static final int _ESplashAdBrokenVideoAlphaRatioType1To1 = 2;
    public static final int _ESplashAdBrokenVideoAlphaRatioType3To1 = 3;
    public static final int _ESplashAdBrokenVideoAlphaRatioTypeNormal = 1;
    public static final int _ESplashAdBrokenVideoAlphaRatioTypeUnknown = 0;
    /**
     * Must come before the constants, because static initializers run top to bottom and each
     * constructor writes into this array.
     */
    private static ESplashAdBrokenVideoAlphaRatioType[] __values = new ESplashAdBrokenVideoAlphaRatioType[4];
    public static final ESplashAdBrokenVideoAlphaRatioType ESplashAdBrokenVideoAlphaRatioType1To1 = new ESplashAdBrokenVideoAlphaRatioType(2, 2, "ESplashAdBrokenVideoAlphaRatioType1To1");
    public static final ESplashAdBrokenVideoAlphaRatioType ESplashAdBrokenVideoAlphaRatioType3To1 = new ESplashAdBrokenVideoAlphaRatioType(3, 3, "ESplashAdBrokenVideoAlphaRatioType3To1");
    public static final ESplashAdBrokenVideoAlphaRatioType ESplashAdBrokenVideoAlphaRatioTypeNormal = new ESplashAdBrokenVideoAlphaRatioType(1, 1, "ESplashAdBrokenVideoAlphaRatioTypeNormal");
    public static final ESplashAdBrokenVideoAlphaRatioType ESplashAdBrokenVideoAlphaRatioTypeUnknown = new ESplashAdBrokenVideoAlphaRatioType(0, 0, "ESplashAdBrokenVideoAlphaRatioTypeUnknown");
    private static final long serialVersionUID = 0;
    private String __T = new String();
    private int __value;

    private ESplashAdBrokenVideoAlphaRatioType(int index, int value, String T) {
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Since slot equals code here, convert(3) reaches ESplashAdBrokenVideoAlphaRatioType3To1 on
     * the last of four checks. Negative or larger codes return null.
     */
    public static ESplashAdBrokenVideoAlphaRatioType convert(int value) {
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

    public static ESplashAdBrokenVideoAlphaRatioType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}

/*
 * Models three splash ad UI types with codes 0 to 2 as fixed instances, each carrying a name. The
 * constructor registers every instance in a shared array, which the convert methods scan to find
 * an instance by code or by name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ESplashAdUIType implements Serializable {
    public static final int _ESplashAdTypeFullScreenPicture = 0;
    public static final int _ESplashAdTypeMraidRichMedia = 2;
    public static final int _ESplashAdTypeVidVideo = 1;
    private static ESplashAdUIType[] __values = new ESplashAdUIType[3];
    public static final ESplashAdUIType ESplashAdTypeFullScreenPicture = new ESplashAdUIType(0, 0, "ESplashAdTypeFullScreenPicture");
    public static final ESplashAdUIType ESplashAdTypeMraidRichMedia = new ESplashAdUIType(2, 2, "ESplashAdTypeMraidRichMedia");
    public static final ESplashAdUIType ESplashAdTypeVidVideo = new ESplashAdUIType(1, 1, "ESplashAdTypeVidVideo");
    /**
     * Fixed version id for Java serialization of these instances.
     */
    private static final long serialVersionUID = 0;
    private String __T = new String();
    private int __value;

    private ESplashAdUIType(int index, int value, String T) {
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * convert(1) checks slot 0, then returns ESplashAdTypeVidVideo from slot 1. Unmatched codes
     * yield null, so callers must handle a null result.
     */
    public static ESplashAdUIType convert(int value) {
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

    public static ESplashAdUIType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}

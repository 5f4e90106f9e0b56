/*
 * Maps one ad view type between its integer code, 1024, and its name. The private constructor
 * registers the single instance into a static array, and both convert methods scan that array,
 * returning null when nothing matches, for example for convert(7) or convert(null).
 */
package com.tencent.videolite.android.datamodel.qadjce;

import java.io.Serializable;

public final class ELiteVideoAdViewType implements Serializable {
    public static final int _EnumONAAdFeedImagePoster = 1024;
    /**
     * Declared above the instance so the array already exists when its constructor fills slot 0.
     * Its length must equal the number of instances.
     */
    private static ELiteVideoAdViewType[] __values = new ELiteVideoAdViewType[1];
    public static final ELiteVideoAdViewType EnumONAAdFeedImagePoster = new ELiteVideoAdViewType(0, 1024, "EnumONAAdFeedImagePoster");
    private String __T = new String();
    private int __value;

    private ELiteVideoAdViewType(int index, int value, String T) {
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    public static ELiteVideoAdViewType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    public static ELiteVideoAdViewType convert(String str) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(str)) {
                return __values[i];
            }
        }
        return null;
    }

    public int value() {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }
}

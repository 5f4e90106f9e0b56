/*
 * Acts as a hand-built enum for three focus background display modes, each with an int value and a
 * name, and looks entries up by either the int or the name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class AdFocusBackgroundShowType implements Serializable
{
    /**
     * 默认拉伸
     */
    public static final int _AD_FOCUS_BACKGROUND_SHOW_TYPE_DEFAULT = 0;

    /**
     * 分图
     */
    public static final int _AD_FOCUS_BACKGROUND_SHOW_TYPE_SPLICE = 1;

    /**
     * 磨砂
     */
    public static final int _AD_FOCUS_BACKGROUND_SHOW_TYPE_CLEAR = 2;
    private static final long serialVersionUID = 0;
    /**
     * Must be declared before the three constants, because static fields initialise in textual
     * order and each constructor stores itself into this array, which would otherwise still be
     * null.
     */
    private static AdFocusBackgroundShowType[] __values = new AdFocusBackgroundShowType[3];
    public static final AdFocusBackgroundShowType AD_FOCUS_BACKGROUND_SHOW_TYPE_DEFAULT = new AdFocusBackgroundShowType(0, 0, "AD_FOCUS_BACKGROUND_SHOW_TYPE_DEFAULT");
    public static final AdFocusBackgroundShowType AD_FOCUS_BACKGROUND_SHOW_TYPE_SPLICE = new AdFocusBackgroundShowType(1, 1, "AD_FOCUS_BACKGROUND_SHOW_TYPE_SPLICE");
    public static final AdFocusBackgroundShowType AD_FOCUS_BACKGROUND_SHOW_TYPE_CLEAR = new AdFocusBackgroundShowType(2, 2, "AD_FOCUS_BACKGROUND_SHOW_TYPE_CLEAR");
    private String __T = new String();
    private int __value;
    

    public String toString() {
        return this.__T;
    }

    /**
     * Scans all three entries for a matching value. For example, convert(1) skips DEFAULT's 0 and
     * returns SPLICE, while an unknown value such as 5 returns null.
     */
    public static AdFocusBackgroundShowType convert( int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    public static AdFocusBackgroundShowType convert( String name) {
        for (int i = 0; i < __values.length; i++) {
            // Compares against the full constant name, so
            // convert("AD_FOCUS_BACKGROUND_SHOW_TYPE_CLEAR") returns CLEAR, while a null or
            // shortened name gives null.
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }

    private AdFocusBackgroundShowType( int index,  int value,  String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    public int value() {
        return this.__value;
    }
}

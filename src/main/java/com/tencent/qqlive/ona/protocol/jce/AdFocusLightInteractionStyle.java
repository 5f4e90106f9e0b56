/*
 * Enum-style constant class with three fixed instances, each carrying an int code and its name.
 * The instances are registered in a static array so that convert can map either a code or a name
 * back to the shared instance. Instances are created only in the static block.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class AdFocusLightInteractionStyle implements Serializable {
    private static final long serialVersionUID = 0;
    private static AdFocusLightInteractionStyle[] __values;
    public static final int _AD_FOCUS_LIGHT_INTERACTION_STYLE_CENTER = 2;
    public static final int _AD_FOCUS_LIGHT_INTERACTION_STYLE_HIGHLIGHT = 1;
    public static final int _AD_FOCUS_LIGHT_INTERACTION_STYLE_UNKNOWN = 0;
    public static final AdFocusLightInteractionStyle AD_FOCUS_LIGHT_INTERACTION_STYLE_CENTER;
    public static final AdFocusLightInteractionStyle AD_FOCUS_LIGHT_INTERACTION_STYLE_HIGHLIGHT;
    public static final AdFocusLightInteractionStyle AD_FOCUS_LIGHT_INTERACTION_STYLE_UNKNOWN;
    private String __T;
    private int __value;

    /**
     * Registers the new instance at __values[index], so the static block must allocate the array
     * before the first constructor call.
     */
    private AdFocusLightInteractionStyle(int index, int value, String T) {
        this.__T = new String();
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Scans the three instances in order; for example, convert(1) returns the HIGHLIGHT instance,
     * and a code with no match, such as 5, yields null.
     */
    public static AdFocusLightInteractionStyle convert(int value) {
        int i = 0;
        while (i < __values.length) {
            if (__values[i].value() == value) {
                return __values[i];
            }
            i++;
        }
        return null;
    }

    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }

    static {
        __values = new AdFocusLightInteractionStyle[3];
        AD_FOCUS_LIGHT_INTERACTION_STYLE_UNKNOWN = new AdFocusLightInteractionStyle(0, 0, "AD_FOCUS_LIGHT_INTERACTION_STYLE_UNKNOWN");
        AD_FOCUS_LIGHT_INTERACTION_STYLE_HIGHLIGHT = new AdFocusLightInteractionStyle(1, 1, "AD_FOCUS_LIGHT_INTERACTION_STYLE_HIGHLIGHT");
        AD_FOCUS_LIGHT_INTERACTION_STYLE_CENTER = new AdFocusLightInteractionStyle(2, 2, "AD_FOCUS_LIGHT_INTERACTION_STYLE_CENTER");
    }

    /**
     * Matches the exact constant name, case-sensitive; a null or unknown name returns null.
     */
    public static AdFocusLightInteractionStyle convert(String str) {
        int i = 0;
        while (i < __values.length) {
            if (__values[i].toString().equals(str)) {
                return __values[i];
            }
            i++;
        }
        return null;
    }
}

/*
 * Enumerates three animation types with codes 0 to 2 as fixed instances with names. Each
 * constructor call records its instance in the shared __values array. The convert methods walk
 * that array to map a code or a name back to an instance, and give null when none matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ERainOfItemsAnimationType implements Serializable {
    public static final int _ERainOfItemsAnimationTypeNormal = 1;
    public static final int _ERainOfItemsAnimationTypePhysics = 2;
    public static final int _ERainOfItemsAnimationTypeUnknow = 0;
    /**
     * Fixes the serialization version id, so stream compatibility does not depend on a computed
     * default.
     */
    private static final long serialVersionUID = 0;
    private static ERainOfItemsAnimationType[] __values = new ERainOfItemsAnimationType[3];
    public static final ERainOfItemsAnimationType ERainOfItemsAnimationTypeNormal = new ERainOfItemsAnimationType(1, 1, "ERainOfItemsAnimationTypeNormal");
    public static final ERainOfItemsAnimationType ERainOfItemsAnimationTypePhysics = new ERainOfItemsAnimationType(2, 2, "ERainOfItemsAnimationTypePhysics");
    public static final ERainOfItemsAnimationType ERainOfItemsAnimationTypeUnknow = new ERainOfItemsAnimationType(0, 0, "ERainOfItemsAnimationTypeUnknow");
    private String __T = new String();
    private int __value;

    private ERainOfItemsAnimationType(int index, int value, String T) {
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    public static ERainOfItemsAnimationType convert(int value) {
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
     * Returns the first instance whose stored name equals the argument exactly. For example,
     * convert("ERainOfItemsAnimationTypePhysics") gives the instance with code 2.
     */
    public static ERainOfItemsAnimationType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}

/*
 * Emulates an enum of three keyword match rules. Each constant registers itself in __values at its
 * index, and convert maps a wire int or a name back to that shared instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class DMDisplayMatchRule implements Serializable {
    /**
     * Plain int codes equal to value() of the matching instance, usable where a constant
     * expression is needed, such as a switch case.
     */
    public static final int _KeyWordContainRule = 1;
    public static final int _KeyWordFullMatchRule = 2;
    public static final int _NoRule = 0;
    // Must be initialized before the instances below, which register themselves here
    private static DMDisplayMatchRule[] __values = new DMDisplayMatchRule[3];
    public static final DMDisplayMatchRule KeyWordContainRule = new DMDisplayMatchRule(1, 1, "KeyWordContainRule");
    public static final DMDisplayMatchRule KeyWordFullMatchRule = new DMDisplayMatchRule(2, 2, "KeyWordFullMatchRule");
    public static final DMDisplayMatchRule NoRule = new DMDisplayMatchRule(0, 0, "NoRule");
    private String __T = new String();
    private int __value;

    private DMDisplayMatchRule(int index, int value, String name) {
        __T = name;
        __value = value;
        __values[index] = this;
    }

    /**
     * Scans the registered instances in a line. convert(2) returns KeyWordFullMatchRule, while an
     * unknown code such as 5 returns null, so callers have to handle null.
     */
    public static DMDisplayMatchRule convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Matches the exact, case-sensitive name returned by toString. A null name matches nothing and
     * yields null.
     */
    public static DMDisplayMatchRule convert(String name) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].toString().equals(name)) {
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
}

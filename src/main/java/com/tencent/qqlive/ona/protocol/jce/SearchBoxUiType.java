/*
 * Enum-like type with two fixed instances, each holding an int value and a name, that maps an int
 * or a name to its instance. Each private constructor call stores the new instance in a static
 * array at its index. Both convert methods search that array linearly.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class SearchBoxUiType implements Serializable {
    public static final int _SEARCH_BOX_UI_TYPE_ABOVE_NAVI = 1;
    public static final int _SEARCH_BOX_UI_TYPE_DEFAULT = 0;
    /**
     * Static fields initialise in textual order, and the constructor stores into this array, so it
     * must stay declared before the two instances. Its length, 2, must equal the number of
     * instances, or the loops in convert meet a null slot.
     */
    private static SearchBoxUiType[] __values = new SearchBoxUiType[2];
    public static final SearchBoxUiType SEARCH_BOX_UI_TYPE_DEFAULT = new SearchBoxUiType(0, 0, "SEARCH_BOX_UI_TYPE_DEFAULT");
    public static final SearchBoxUiType SEARCH_BOX_UI_TYPE_ABOVE_NAVI = new SearchBoxUiType(1, 1, "SEARCH_BOX_UI_TYPE_ABOVE_NAVI");

    private String __T = new String();
    private int __value;
    
    /**
     * The index picks the array slot and the value is the int that convert matches; here both are
     * the same for each instance.
     */
    private SearchBoxUiType(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Returns the first instance whose value equals the argument, or null. For example, convert(1)
     * skips index 0 (value 0) and returns SEARCH_BOX_UI_TYPE_ABOVE_NAVI, while convert(2) matches
     * nothing and returns null.
     */
    public static SearchBoxUiType convert(int value) {
        int index = 0;
        while (true) {
            if (index >= __values.length) {
                return null;
            }
            if (__values[index].value() == value) {
                return __values[index];
            }
            index++;
        }
    }
    
    public String toString() {
        return this.__T;
    }
    
    public int value() {
        return this.__value;
    }
    
    /**
     * Matches by exact, case-sensitive name through equals, so a null or unknown name returns
     * null.
     */
    public static SearchBoxUiType convert(String name) {
        int index = 0;
        while (true) {
            if (index >= __values.length) {
                return null;
            }
            if (__values[index].toString().equals(name)) {
                return __values[index];
            }
            index++;
        }
    }
}

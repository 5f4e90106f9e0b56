/*
 * Implements a three-value enum of ad anchor request modes. Its constants register themselves by
 * index in the values array, and convert(int) and convert(String) scan that array and return null
 * on no match.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdAnchorRequestMode implements Serializable {

    // Must be initialized before the instances below, which register themselves here
    private static EAdAnchorRequestMode[] values = new EAdAnchorRequestMode[3];
    public static final EAdAnchorRequestMode EAdAnchorRequestUnknown = new EAdAnchorRequestMode(0, 0, "EAdAnchorRequestUnknown");
    /**
     * Constants are declared out of index order, so slot 2 is filled before slot 1. Lookups still
     * find all three, because every slot is set during class initialization.
     */
    public static final EAdAnchorRequestMode EAdAnchorRequestNoPointItem = new EAdAnchorRequestMode(2, 2, "EAdAnchorRequestNoPointItem");
    private static final long serialVersionUID = 0;
    public static final int _EAdAnchorRequestNoPointItem = 2;
    public static final int _EAdAnchorRequestNormal = 1;
    public static final int _EAdAnchorRequestUnknown = 0;
    public static final EAdAnchorRequestMode EAdAnchorRequestNormal = new EAdAnchorRequestMode(1, 1, "EAdAnchorRequestNormal");

    private int value;

    private String name = new String();

    private EAdAnchorRequestMode(int index, int value, String name) {
        this.name = name;
        this.value = value;
        values[index] = this;
    }

    public final int value() {
        return this.value;
    }

    public final String toString() {
        return this.name;
    }

    /**
     * For example, convert(1) checks slot 0, which holds code 0, then matches slot 1 and returns
     * EAdAnchorRequestNormal.
     */
    public static EAdAnchorRequestMode convert(int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == value) {
                return values[i];
            }
        }
        return null;
    }

    public static EAdAnchorRequestMode convert(String name) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].toString().equals(name)) {
                return values[i];
            }
        }
        return null;
    }
}

/*
 * Implements a two-value enum of clickable ad areas, with the default area as code 0 and the
 * action button as code 1. Lookups by code or by name return null when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdClickableArea implements Serializable {

    // Must be initialized before the instances below, which register themselves here
    private static EAdClickableArea[] values = new EAdClickableArea[2];
    private static final long serialVersionUID = 0;
    public static final int _EAdClickAreaActionButton = 1;
    public static final int _EAdClickAreaDefault = 0;

    private int value;

    public static final EAdClickableArea EAdClickAreaDefault = new EAdClickableArea(0, 0, "EAdClickAreaDefault");
    public static final EAdClickableArea EAdClickAreaActionButton = new EAdClickableArea(1, 1, "EAdClickAreaActionButton");

    private String name = new String();

    /**
     * Both constants pass the same number for index and value, so values[i].value() equals i in
     * this class.
     */
    private EAdClickableArea(int index, int value, String name) {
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

    public static EAdClickableArea convert(int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == value) {
                return values[i];
            }
        }
        return null;
    }

    /**
     * A name such as "EAdClickAreaActionButton" returns the constant in slot 1; the comparison is
     * case-sensitive.
     */
    public static EAdClickableArea convert(String name) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].toString().equals(name)) {
                return values[i];
            }
        }
        return null;
    }
}

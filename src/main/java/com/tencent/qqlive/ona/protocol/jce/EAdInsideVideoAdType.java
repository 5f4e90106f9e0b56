/*
 * Declares a fixed set of constant instances, each with a label and an int value, and keeps them
 * in a static array that the two convert methods scan to map an int or a label back to its
 * constant. Here there is one constant, Image, with value 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdInsideVideoAdType implements Serializable {
    private static final long serialVersionUID = 0;
    /**
     * Sized to the constant count and declared before the constants, so the array exists when each
     * constructor stores itself at its index.
     */
    private static EAdInsideVideoAdType[] values = new EAdInsideVideoAdType[1];
    public static final int _EAdInsideVideoAdTypeImage = 0;
    public static final EAdInsideVideoAdType EAdInsideVideoAdTypeImage = new EAdInsideVideoAdType(0, _EAdInsideVideoAdTypeImage, "EAdInsideVideoAdTypeImage");
    private String label = new String();
    private int numericValue;

    /** A linear scan; a value that matches no constant returns null. */
    public static EAdInsideVideoAdType convert(int value) {
        for (EAdInsideVideoAdType item : values) {
            if (item.value() == value) {
                return item;
            }
        }
        return null;
    }

    public static EAdInsideVideoAdType convert(String name) {
        for (EAdInsideVideoAdType item : values) {
            if (item.toString().equals(name)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return this.label;
    }

    public int value() {
        return this.numericValue;
    }

    private EAdInsideVideoAdType(int index, int numericValue, String label) {
        this.label = label;
        this.numericValue = numericValue;
        values[index] = this;
    }
}

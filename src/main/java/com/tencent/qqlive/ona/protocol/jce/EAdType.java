/*
 * One labelled int constant, Middle with value 0, is registered in a static array so that convert
 * can map the int 0 or its label back to the single shared instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdType implements Serializable {
    private static final long serialVersionUID = 0;
    private static EAdType[] values = new EAdType[1];
    public static final int _EAdTypeMiddle = 0;
    public static final EAdType EAdTypeMiddle = new EAdType(0, _EAdTypeMiddle, "EAdTypeMiddle");
    private String label = new String();
    private int numericValue;

    /** A linear scan; a value that matches no constant returns null. */
    public static EAdType convert(int value) {
        for (EAdType item : values) {
            if (item.value() == value) {
                return item;
            }
        }
        return null;
    }

    /**
     * Matches the stored label exactly, case included; any other string, including null, returns
     * null.
     */
    public static EAdType convert(String name) {
        for (EAdType item : values) {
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

    /**
     * Each new instance writes itself into values at index, so creating the constants is what
     * fills the lookup array.
     */
    private EAdType(int index, int numericValue, String label) {
        this.label = label;
        this.numericValue = numericValue;
        values[index] = this;
    }
}

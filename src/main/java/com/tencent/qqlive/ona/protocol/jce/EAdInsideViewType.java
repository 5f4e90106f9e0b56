/*
 * Uses the same pattern of labelled int constants looked up through a static array, but declares
 * no constants, so both convert methods scan an empty array and return null for every input.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdInsideViewType implements Serializable {
    private static final long serialVersionUID = 0;
    private static EAdInsideViewType[] values = new EAdInsideViewType[0];
    private String label = new String();
    private int numericValue;

    /** A linear scan; a value that matches no constant returns null. */
    public static EAdInsideViewType convert(int value) {
        for (EAdInsideViewType item : values) {
            if (item.value() == value) {
                return item;
            }
        }
        return null;
    }

    public static EAdInsideViewType convert(String name) {
        for (EAdInsideViewType item : values) {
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
     * Stores the new instance at slot index of values; index must be below the array's length,
     * which is zero here.
     */
    private EAdInsideViewType(int index, int numericValue, String label) {
        this.label = label;
        this.numericValue = numericValue;
        values[index] = this;
    }
}

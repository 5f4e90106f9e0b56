/*
 * Two constants, Download with value 0 and LookThrough with value 1, are each registered in a
 * static array that the convert methods scan to turn an int or a label back into the shared
 * instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdRewardCornerStyle implements Serializable {
    private static final long serialVersionUID = 0;
    /**
     * Declared before the constants and sized 2, so each constructor call can store its instance
     * at index 0 or 1.
     */
    private static EAdRewardCornerStyle[] values = new EAdRewardCornerStyle[2];
    public static final int _EAdRewardCornerStyleDownload = 0;
    public static final int _EAdRewardCornerStyleLookThrough = 1;
    public static final EAdRewardCornerStyle EAdRewardCornerStyleDownload = new EAdRewardCornerStyle(0, _EAdRewardCornerStyleDownload, "EAdRewardCornerStyleDownload");
    public static final EAdRewardCornerStyle EAdRewardCornerStyleLookThrough = new EAdRewardCornerStyle(1, _EAdRewardCornerStyleLookThrough, "EAdRewardCornerStyleLookThrough");
    private String label = new String();
    private int numericValue;

    /** A linear scan; a value that matches no constant returns null. */
    public static EAdRewardCornerStyle convert(int value) {
        for (EAdRewardCornerStyle item : values) {
            if (item.value() == value) {
                return item;
            }
        }
        return null;
    }

    /**
     * Compares labels case-sensitively; for example convert("EAdRewardCornerStyleLookThrough")
     * returns the value-1 constant, and a null or unknown name returns null.
     */
    public static EAdRewardCornerStyle convert(String name) {
        for (EAdRewardCornerStyle item : values) {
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

    private EAdRewardCornerStyle(int index, int numericValue, String label) {
        this.label = label;
        this.numericValue = numericValue;
        values[index] = this;
    }
}

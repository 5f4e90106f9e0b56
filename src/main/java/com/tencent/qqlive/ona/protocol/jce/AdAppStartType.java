/*
 * Enum-like class with four fixed instances, each pairing a numeric code from 0 to 3 with a label.
 * The private constructor registers each instance in the static values array at its index. The two
 * convert methods search that array, one by code and one by label. Static fields initialize in
 * textual order, so values must stay declared above the instances; otherwise the constructor would
 * write into a null array.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class AdAppStartType implements Serializable {
    private static final long serialVersionUID = 0;
    private static AdAppStartType[] values = new AdAppStartType[4];
    public static final int _AD_APP_START_TYPE_OTHER = 0;
    public static final int _AD_APP_START_TYPE_Default = 1;
    public static final int _AD_APP_START_TYPE_PUSH = 2;
    public static final int _AD_APP_START_TYPE_URL = 3;
    public static final AdAppStartType AD_APP_START_TYPE_OTHER = new AdAppStartType(0, 0, "AD_APP_START_TYPE_OTHER");
    public static final AdAppStartType AD_APP_START_TYPE_Default = new AdAppStartType(1, 1, "AD_APP_START_TYPE_Default");
    public static final AdAppStartType AD_APP_START_TYPE_PUSH = new AdAppStartType(2, 2, "AD_APP_START_TYPE_PUSH");
    public static final AdAppStartType AD_APP_START_TYPE_URL = new AdAppStartType(3, 3, "AD_APP_START_TYPE_URL");
    private String label = new String();
    private int numericValue;

    /**
     * Linear scan. For example, convert(2) returns AD_APP_START_TYPE_PUSH, while an unknown code
     * such as 7 returns null.
     */
    public static AdAppStartType convert(int value) {
        int index = 0;
        while (true) {
            if (index >= values.length) {
                return null;
            }
            if (values[index].value() == value) {
                return values[index];
            }
            index++;
        }
    }

    @Override
    public String toString() {
        return this.label;
    }

    public int value() {
        return this.numericValue;
    }

    /**
     * The match is exact and case-sensitive on the label, and a null or unknown name returns null.
     */
    public static AdAppStartType convert(String name) {
        int index = 0;
        while (true) {
            if (index >= values.length) {
                return null;
            }
            if (values[index].toString().equals(name)) {
                return values[index];
            }
            index++;
        }
    }

    private AdAppStartType(int index, int numericValue, String label) {
        this.label = label;
        this.numericValue = numericValue;
        values[index] = this;
    }
}

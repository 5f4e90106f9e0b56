/*
 * Turns loosely typed property values into String, Float or Boolean, using null to mean that no
 * value is available.
 */
package com.tencent.vigx.dynamicrender.element.property.setter;

import com.tencent.vigx.dynamicrender.StringUtils;

/**
 * Value conversions shared by the property setters.
 */
public final class SetterValues {
    private SetterValues() {
    }

    public static String toStr(Object v) {
        return v == null ? null : String.valueOf(v);
    }

    /**
     * Null for null input, or when parsing throws NumberFormatException.
     */
    public static Float toFloat(Object v) {
        if (v == null) {
            return null;
        }
        try {
            return StringUtils.parseFloat(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Boolean toBool(Object v) {
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v == null) {
            return null;
        }
        // Only "true", in any case and after trimming, gives true; "1" or "yes" give false rather
        // than null.
        return Boolean.valueOf(String.valueOf(v).trim());
    }
}

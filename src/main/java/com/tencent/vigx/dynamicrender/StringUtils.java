package com.tencent.vigx.dynamicrender;

/**
 * String helpers of the engine.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for a plain decimal number: optional sign, digits, at most one dot ("1", "-2.5", ".5").
     */
    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        int start = (str.charAt(0) == '-' || str.charAt(0) == '+') ? 1 : 0;
        boolean digit = false;
        boolean dot = false;
        for (int i = start; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if (c == '.' && !dot) {
                dot = true;
            } else {
                return false;
            }
        }
        return digit;
    }

    /**
     * A Number gives its float value, anything else is parsed from its text. Unparsable input
     * throws NumberFormatException.
     */
    public static Float parseFloat(Object value) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        return Float.parseFloat(String.valueOf(value).trim());
    }

    /** Null stays null; anything else becomes its trimmed text. */
    public static String parseString(Object value) {
        if (value == null) {
            return null;
        }
        return String.valueOf(value).trim();
    }
}

/*
 * Parses colour text into ARGB ints. parseColorRGBA reads CSS alpha-last hex and hands every other
 * form to parseColor. Failures log an error and give transparent.
 */
package com.tencent.vectorlayout.vnutil.tool;

import android.graphics.Color;

public class ColorUtils {
    private static final String TAG = "ColorUtils";

    /**
     * "#RRGGBB", "#AARRGGBB" or a colour name, as Color.parseColor reads them; anything else gives
     * 0 (transparent).
     */
    public static int parseColor(String color) {
        try {
            // A null argument throws NullPointerException at trim, which the catch also turns into
            // transparent.
            return Color.parseColor(color.trim());
        } catch (RuntimeException e) {
            VLLogger.e(TAG, "parseColor failed: " + color);
            return Color.TRANSPARENT;
        }
    }

    /**
     * CSS order, alpha last: "#RGB", "#RGBA", "#RRGGBB" or "#RRGGBBAA"; other text goes to
     * parseColor. Surrounding spaces are ignored.
     */
    public static int parseColorRGBA(String color) {
        if (color == null) {
            return Color.TRANSPARENT;
        }
        String value = color.trim();
        if (value.startsWith("#")) {
            String hex = value.substring(1);
            if (hex.length() == 3 || hex.length() == 4) {
                StringBuilder full = new StringBuilder();
                for (int i = 0; i < hex.length(); i++) {
                    // Each digit is doubled, so "#F0A" becomes "FF00AA" and "#F0A8" becomes
                    // "FF00AA88".
                    full.append(hex.charAt(i)).append(hex.charAt(i));
                }
                hex = full.toString();
            }
            try {
                if (hex.length() == 6) {
                    // Six digits get full alpha: "FF00AA" becomes 0xFFFF00AA.
                    return (int) (0xFF000000L | Long.parseLong(hex, 16));
                }
                if (hex.length() == 8) {
                    long rgba = Long.parseLong(hex, 16);
                    // Moves the last byte to the top: for "FF00AA80", (0x80 << 24) | 0xFF00AA
                    // gives 0x80FF00AA.
                    return (int) (((rgba & 0xFF) << 24) | (rgba >>> 8));
                }
            } catch (NumberFormatException e) {
                VLLogger.e(TAG, "parseColorRGBA failed: " + color);
                return Color.TRANSPARENT;
            }
        }
        // Reached for text without '#', and for '#' text of other lengths such as "#12345", which
        // Color.parseColor rejects, giving transparent.
        return parseColor(value);
    }
}

/*
 * Swaps a fixed set of hex color codes inside a string between their day and night values.
 */
package com.tencent.qqlive.skin;

import java.util.HashMap;
import java.util.Map;

public class SkinColorTransHelper {

    private static HashMap<String, String> sColorMap = new HashMap<>();

    static {
        sColorMap.put("000028", "E6E9F0");
        sColorMap.put("FFFFFF", "0F0F1E");
    }

    public static String filterColor(String color, boolean isNight) {
        if (color == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : sColorMap.entrySet()) {
            if (isNight) {
                // The lookahead skips a match followed by a hex digit. At night '#FFFFFF80' stays
                // unchanged, while '#80FFFFFF' becomes '#800F0F1E'. Matching is case-sensitive.
                color = color.replaceAll(entry.getKey() + "(?![0-9A-Fa-f])", entry.getValue());
            }
            else {
                color = color.replaceAll(entry.getValue() + "(?![0-9A-Fa-f])", entry.getKey());
            }
        }
        return color;
    }
}

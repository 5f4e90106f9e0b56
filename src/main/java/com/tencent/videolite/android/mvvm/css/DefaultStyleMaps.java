/*
 * Builds fallback text style maps, creating a new map on each call so that callers can change one
 * map without touching another. The two maps differ only in font-size: 15 for large and 13 for
 * small.
 */
package com.tencent.videolite.android.mvvm.css;

import java.util.HashMap;
import java.util.Map;

public class DefaultStyleMaps {

    public static Map<String, String> largeTextStyle() {
        Map<String, String> style = new HashMap<>();
        style.put("font-size", "15");
        style.put("text-align", "0");
        style.put("font-style", "normal");
        return style;
    }

    public static Map<String, String> smallTextStyle() {
        Map<String, String> style = new HashMap<>();
        style.put("font-size", "13");
        style.put("text-align", "0");
        style.put("font-style", "normal");
        return style;
    }
}

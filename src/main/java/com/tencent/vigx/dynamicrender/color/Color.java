/*
 * Normalises template colour strings into hex forms. getDefaultColor checks, in order, a small
 * table of named colours, then short hex (#RGB, #ARGB) expanded by doubling each digit, then
 * rgb()/rgba() converted to #AARRGGBB. Anything else, including full-length hex, returns null. A
 * resource loader can also be bound and read statically.
 */
package com.tencent.vigx.dynamicrender.color;

import com.tencent.vigx.dynamicrender.loader.IResourceLoader;

import java.util.HashMap;
import java.util.Locale;

/**
 * Normalises template colours to the "#RRGGBB" / "#AARRGGBB" form the renderers parse.
 */
public final class Color {
    private static final HashMap<String, String> sNamedColors = new HashMap<>();
    private static IResourceLoader sResLoader;

    static {
        // Keys are lowercase and the lookup lowercases its input, so "Orange" also matches.
        sNamedColors.put("transparent", "#00000000");
        sNamedColors.put("clear", "#00000000");
        sNamedColors.put("orange", "#FFA500");
        sNamedColors.put("pink", "#FFC0CB");
        sNamedColors.put("brown", "#A52A2A");
        sNamedColors.put("gold", "#FFD700");
    }

    private Color() {
    }

    public static void bindResLoader(IResourceLoader loader) {
        sResLoader = loader;
    }

    public static IResourceLoader getResLoader() {
        return sResLoader;
    }

    /**
     * Returns the normalised colour string, or null when the value needs no change (or is not a
     * colour this class knows): named extras, "#RGB", "#ARGB" and "rgb(r,g,b)" / "rgba(r,g,b,a)"
     * with a in 0..1.
     */
    public static String getDefaultColor(String color) {
        if (color == null) {
            return null;
        }
        String value = color.trim();
        String lower = value.toLowerCase(Locale.US);
        String named = sNamedColors.get(lower);
        if (named != null) {
            return named;
        }
        // Doubles each digit, e.g. "#F0A" becomes "#FF00AA" and "#8F0A" becomes "#88FF00AA"; other
        // lengths fall through and end as null.
        if (value.startsWith("#") && (value.length() == 4 || value.length() == 5)) {
            StringBuilder sb = new StringBuilder("#");
            for (int i = 1; i < value.length(); i++) {
                sb.append(value.charAt(i)).append(value.charAt(i));
            }
            return sb.toString();
        }
        // Covers rgb and rgba alike; only the number of parts decides whether alpha is read.
        if (lower.startsWith("rgb")) {
            int open = lower.indexOf('(');
            int close = lower.lastIndexOf(')');
            // A missing parenthesis, or a closing one before the opening one, is not a colour.
            if (open < 0 || close <= open) {
                return null;
            }
            String[] parts = lower.substring(open + 1, close).split(",");
            if (parts.length != 3 && parts.length != 4) {
                return null;
            }
            try {
                int r = clamp(Math.round(Float.parseFloat(parts[0].trim())));
                int g = clamp(Math.round(Float.parseFloat(parts[1].trim())));
                int b = clamp(Math.round(Float.parseFloat(parts[2].trim())));
                int a = 255;
                if (parts.length == 4) {
                    // Alpha is a fraction, e.g. 0.5 * 255 = 127.5 rounds to 128, written as 80.
                    a = clamp(Math.round(Float.parseFloat(parts[3].trim()) * 255));
                }
                // Alpha comes first, e.g. rgba(255,0,0,0.5) gives "#80FF0000" and rgb(255,0,0)
                // gives "#FFFF0000".
                return String.format(Locale.US, "#%02X%02X%02X%02X", a, r, g, b);
            } catch (NumberFormatException e) {
                // Any non-numeric part gives null rather than a partial colour.
                return null;
            }
        }
        return null;
    }

    /**
     * Out-of-range values are pinned, e.g. 300 becomes 255 and -5 becomes 0.
     */
    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }
}

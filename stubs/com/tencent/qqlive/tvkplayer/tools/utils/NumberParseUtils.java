// plain stand-in for the TVK/ThumbPlayer player SDK (a small working replacement: it does the real work)
package com.tencent.qqlive.tvkplayer.tools.utils;

public class NumberParseUtils {
    /** The number in the text, or the default when there is none. */
    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}

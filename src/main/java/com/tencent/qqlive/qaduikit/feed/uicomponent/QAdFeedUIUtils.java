/*
 * Cuts a string to at most maxLength UTF-16 characters for display, adding "..." unless told not
 * to. For example, "abcdef" with a maximum of 4 gives "abcd...", and null or empty input gives "".
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.text.TextUtils;

public class QAdFeedUIUtils{
    private static final String ELLIPSIZE = "...";
    public static String subString(String content, int maxLength) {
        return subString(content, maxLength, true);
    }

    public static String subString(String content, int maxLength, boolean isEllipsize) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        int strLength = content.length();
        if (strLength <= maxLength) {
            return content;
        }

        if (isEllipsize) {
            return content.substring(0, maxLength) + ELLIPSIZE;
        }

        return content.substring(0, maxLength);
    }

}

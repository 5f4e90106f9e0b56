/*
 * Treats marks at position 5 or 6 as a special style.
 */
package com.tencent.videolite.android.business.framework.ui.mark;

public class MarkUtils {

    public static boolean isSpecialStyle(MarkData data) {
        return data.getPosition() == 5 || data.getPosition() == 6;
    }

}

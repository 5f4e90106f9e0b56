/*
 * Reads a string switch value as on only when it parses to the integer 1. Null, empty or
 * unparsable text, and any other number such as "0" or "2", count as off.
 */
package com.tencent.videolite.android.basicapi.utils;

import android.text.TextUtils;

public class SwitchUtils {

    /**
     * 判断某个开关是否开启。 0 关闭  1 开启
     */
    public static boolean isSwitchOn(String switchValue) {
        if (TextUtils.isEmpty(switchValue)) {
            return false;
        }
        try {
            Integer intSwitch = Integer.valueOf(switchValue);
            if (intSwitch == 1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ignore) {
            return false;
        }
    }

}

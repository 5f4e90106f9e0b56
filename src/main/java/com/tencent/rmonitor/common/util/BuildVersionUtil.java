/*
 * Whether the device runs Jelly Bean (API 16) or later, computed once when the class loads.
 */
package com.tencent.rmonitor.common.util;

import android.os.Build;

public class BuildVersionUtil {

    public static final boolean isAtLeastJellyBean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
}

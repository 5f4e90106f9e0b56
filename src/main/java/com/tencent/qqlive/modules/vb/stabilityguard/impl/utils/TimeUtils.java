package com.tencent.qqlive.modules.vb.stabilityguard.impl.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting of the stability guard's reports.
 */
public class TimeUtils {

    /** The moment as "yyyy-MM-dd HH:mm:ss.SSS" in local time. */
    public static String formatMillis(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timeMillis));
    }

    /** Today's date as "yyyy-MM-dd". */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}

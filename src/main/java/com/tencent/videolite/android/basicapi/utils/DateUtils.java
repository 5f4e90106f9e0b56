package com.tencent.videolite.android.basicapi.utils;

import java.util.Calendar;

/**
 * Date helpers.
 */
public class DateUtils {

    /** Midnight (local time) of the day that holds the given time, in milliseconds. */
    public static long getStartOfDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}

/*
 * toGmtTimestamp wraps the input in a Date and reads it back, so the output equals the input (1000
 * gives 1000).
 */
package com.tencent.videolite.android.basicapi.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    public static long toGmtTimestamp(long timestamp) {
        String TIME_ZONE = "GMT+0";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-DD");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));
        Date date = new Date(timestamp);
        return date.getTime();
    }

}

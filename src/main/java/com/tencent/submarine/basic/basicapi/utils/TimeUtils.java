/*
 * Time helpers: period and duration formatting, calendar-day comparisons, time-of-day boundaries,
 * and a shared 800 ms fast-click guard. Calendar and SimpleDateFormat work use the default time
 * zone and locale. doFormatDuration writes into a static StringBuilder through a static Formatter,
 * clearing the builder before each use. getNowTime and getLastTimeOfMonth read the clock through
 * getServerTime, which returns System.currentTimeMillis.
 */
package com.tencent.submarine.basic.basicapi.utils;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    public static final int TIME_STATE_ON = 0;
    public static final int TIME_STATE_POST = 1;
    public static final int TIME_STATE_BEFORE = -1;
    public static final int TIME_STATE_ILLEGAL = -10001;
    private static final String TAG = "TimeUtils";
    private static final StringBuilder FORMAT_BUILDER = new StringBuilder();
    /**
     * The Formatter appends into FORMAT_BUILDER, which is why the builder is cleared before each
     * format.
     */
    private static final Formatter FORMATTER =
            new Formatter(FORMAT_BUILDER, Locale.getDefault());
    private static final String TIME_FORMAT_WITH_HOUR = "%d:%02d:%02d";
    private static final String TIME_FORMAT_WITHOUT_HOUR = "%02d:%02d";
    public static final long ONE_SECOND = 1000;
    public static final long ONE_MINUTE = ONE_SECOND * 60;
    public static final long ONE_HOUR = ONE_MINUTE * 60;
    public static final long ONE_DAY = ONE_HOUR * 24;
    /**
     * A fixed 30-day month, not the length of any calendar month.
     */
    public static final long ONE_MONTH = ONE_DAY * 30;
    private static final int MIN_CLICK_DELAY_TIME = 800;

    private static long lastClickTime;

    private TimeUtils() {
    }

    /**
     * 判断当前是否在某个时间范围内
     *
     * @param begin 起始时间
     * @param end   结束时间
     */
    public static int currentTimeState(long begin, long end) {

        if (begin > end) {
            return TIME_STATE_ILLEGAL;
        }

        // begin and end are compared in seconds; begin is inclusive and end is exclusive, and
        // begin == end always gives BEFORE or POST.
        long currentTime = System.currentTimeMillis() / 1000;
        if (currentTime < begin) {
            return TIME_STATE_BEFORE;
        } else if (currentTime < end) {
            return TIME_STATE_ON;
        } else {
            return TIME_STATE_POST;
        }
    }

    public static int dayDiffer(long current, long target) {
        Calendar currentC = getCalendar(current);
        Calendar targetC = getCalendar(target);
        // Only day-of-year is compared and the year is ignored: Jan 1 against Dec 31 of the year
        // before gives 1 − 365 = −364.
        return currentC.get(Calendar.DAY_OF_YEAR) - targetC.get(Calendar.DAY_OF_YEAR);
    }

    public static double dayDifferInDouble(long current, long target) {
        final long oneDayMills = 24 * 60 * 60 * 1000;
        // Positive when target is later; for example, 36 hours apart gives 1.5.
        return 1.0 * (target - current) / oneDayMills;
    }

    public static String doFormatDuration(long duration) {

        // duration is in seconds here.
        return doFormatDuration(duration, TIME_FORMAT_WITH_HOUR, TIME_FORMAT_WITHOUT_HOUR);
    }

    /**
     * 格式化时间（带小时与不带小时两套格式）
     *
     * @param duration                 时长
     * @param timeFormatWithHour       带小时的格式
     * @param timeFormatWithoutHour    不带小时的格式
     */
    private static String doFormatDuration(long duration, String timeFormatWithHour, String timeFormatWithoutHour) {
        String result = "";
        // Example: 3725 s gives 5 seconds, 62 total minutes, 2 minutes and 1 hour, which formats
        // as "1:02:05". Negative parts are clamped to 0.
        long remainedSeconds = duration % 60;
        long minute = duration / 60;
        long minutes = minute % 60;
        long hour = minute / 60;

        if (remainedSeconds < 0) {
            remainedSeconds = 0;
        }

        if (minutes < 0) {
            minutes = 0;
        }

        if (hour < 0) {
            hour = 0;
        }

        FORMAT_BUILDER.setLength(0);
        Object[] timeArgs = new Object[3];
        int len = 0;
        try {
            // Without hours only two arguments are filled; the unused third slot is ignored by the
            // two-field format.
            if (hour > 0) {
                timeArgs[len++] = hour;
            }
            timeArgs[len++] = minutes;
            timeArgs[len++] = remainedSeconds;

            if (hour > 0) {
                result = FORMATTER.format(timeFormatWithHour, timeArgs)
                        .toString();
            } else {
                result = FORMATTER.format(timeFormatWithoutHour, timeArgs)
                        .toString();
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }

        return result;
    }

    public static String formatDuration(long milliseconds) {
        // Milliseconds are rounded to the nearest second: 1499 → 1 and 1500 → 2.
        return doFormatDuration(Math.round((float) milliseconds / 1000));
    }

    public static String formatTime(long currentTimeMillis, String format) {
        // A new formatter is built per call, in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(currentTimeMillis));
    }

    public static String formatTime(long time) {
        return formatTime(time, "yyyy-MM-dd HH:mm:ss");
    }


    public static double hourDifferInDouble(long current, long target) {
        final long oneHourMills = 60 * 60 * 1000;
        return 1.0 * (target - current) / oneHourMills;

    }

    private static Calendar getCalendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        return calendar;
    }

    /**
     * 获取当前的绿化时间戳
     *
     * @return 时间戳
     */
    public static long getCurrentGreenTimestamp() {
        // getGreenTime returns the same millisecond value it is given, so this is the current
        // device time.
        return getGreenTime(System.currentTimeMillis());
    }

    public static long getDurationTillTomorrow(long now) {
        Date nowTime = new Date(now);
        Calendar cal = Calendar.getInstance();
        cal.setTime(nowTime);
        cal.add(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date thatTime = cal.getTime();
        // Milliseconds until the next local midnight; at 22:30 that is 1.5 h = 5,400,000 ms.
        return thatTime.getTime() - nowTime.getTime();
    }

    public static long getGreenTime(long ts) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-DD");
        format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return new Date(ts).getTime();
    }

    public static long getLastTimeOfMonth() {
        long time = getServerTime();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        // Sets the last day of the current month at 23:59:59; the next line zeroes the
        // milliseconds.
        cal.set(cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.getActualMaximum(Calendar.DATE), 23,
                59, 59);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static int getNowHour() {
        long now = getNowTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String timeString = simpleDateFormat.format(new Date(now));
        // Characters 11 to 12 of "yyyy-MM-dd HH:mm:ss" are the hour field HH.
        String string = timeString.substring(11, 13);
        return StringUtils.toInt(string);
    }

    /**
     * @return 当前的服务端时间或者屏幕时间
     */
    public static long getNowTime() {
        long serverTime = getServerTime();
        // A server time of 0 is treated as unknown and replaced by the device clock.
        if (serverTime == 0) {
            serverTime = System.currentTimeMillis();
        }
        return serverTime;
    }

    private static long getServerTime() {
        return System.currentTimeMillis();
    }

    public static long getTodayTimestamp() {
        Calendar cal = Calendar.getInstance();
        // Local midnight at the start of today, in milliseconds.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }

    public static boolean isCoolingTimeEnough(long last, long current,
            double enough) {
        // The order of last and current does not matter; enough is in hours, so 0.5 means 30
        // minutes.
        return Math.abs(hourDifferInDouble(last, current)) >= enough;
    }

    /**
     * 防止快速点击
     */
    public static boolean isFastClick() {
        long curTime = Calendar.getInstance().getTimeInMillis();

        // lastClickTime is static and shared by all callers. A rejected click does not update it,
        // so the 800 ms window counts from the last accepted click; the first call is always
        // accepted.
        if (curTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }

        lastClickTime = curTime;
        return false;
    }

    public static boolean isSameDay(long first, long second) {
        Calendar l1 = getCalendar(first);
        Calendar l2 = getCalendar(second);
        // The same calendar day requires both the year and the day-of-year to match, in the
        // default time zone.
        return l1.get(Calendar.YEAR) == l2.get(Calendar.YEAR)
                && l1.get(Calendar.DAY_OF_YEAR) == l2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameYear(long first, long second) {
        Calendar l1 = getCalendar(first);
        Calendar l2 = getCalendar(second);
        return l1.get(Calendar.YEAR) == l2.get(Calendar.YEAR);
    }

    public static boolean isToday(long time) {
        Calendar timeCal = Calendar.getInstance();
        timeCal.setTimeInMillis(time);

        Calendar todayCal = Calendar.getInstance();

        return todayCal.get(Calendar.YEAR) == timeCal.get(Calendar.YEAR) &&
                todayCal.get(Calendar.DAY_OF_YEAR) == timeCal.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 将毫秒格式的时间 转换为  mm:ss
     */
    public static String millionSecondsToMMSS(long time) {
        StringBuilder result = new StringBuilder();

        // Minutes are not capped at 59: 3,725,000 ms gives 62, so the result is "62:05".
        long mintue = (time / (1 * 60 * 1000));

        if (mintue < 10) {
            result.append("0");
        }

        result.append(mintue).append(":");

        long second = (time / (1 * 1000) % 60);

        if (second < 10) {
            result.append("0");
        }

        result.append(second);

        return result.toString();
    }

    /**
     * 转换为 hh:mm:ss 不满1小时的为 mm:ss
     */
    public static String millionSecondsTohhMMSS(long time) {
        long hour = (time / (1 * 60 * 60 * 1000));

        StringBuilder result = new StringBuilder();
        if (hour > 0) {
            result.append(hour).append(":");
        }
        // The hour has no padding and the remainder inside the hour is formatted as mm:ss:
        // 3,725,000 ms gives hour 1 and 125,000 ms, producing "1:02:05".
        result.append(millionSecondsToMMSS(time % (1 * 60 * 60 * 1000)));
        return result.toString();
    }
}

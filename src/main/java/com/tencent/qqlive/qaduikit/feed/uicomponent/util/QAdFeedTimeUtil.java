/*
 * Turns a remaining duration in milliseconds into display text for feed ads: a countdown clock, an
 * absolute month, day and time, or a tomorrow, tomorrow-night or after-tomorrow label followed by
 * HH:mm. Every method is static and holds no state. The date-based methods add the duration to the
 * current system time and format the result in the device's default time zone.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.util;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Feed 通用时间工具类
 */
public class QAdFeedTimeUtil {

    private static final String TAG = "QAdFeedTimeUtil";

    private static final int SIXTY = 60;
    // 0～9 小于10，补十位0
    private static final int DECIMAL = 10;

    private static final int TOTAL_HOUR_ONE_DAY = 24;

    private static final int THOUSAND = 1000;

    // 晚上18:00
    private static final int HOUR_OF_DAY_18 = 18;

    /**
     * Pads values below 10 with a leading zero; for example, 7 becomes "07" and 15 stays "15".
     */
    private static String getDecimalTimeFormat(int time){
        String timeString = String.valueOf(time);
        if(time < DECIMAL){
            timeString = "0" + timeString;
        }
        return timeString;
    }

    /**
     * 获取"剩余时间"样式的time文本
     * @param remainTime 剩余多少时间
     * @return 样式为XX:XX:XX文本，如00:15:40
     */
    public static String getRemainTimeStr(long remainTime) {
        // Milliseconds are cut to whole seconds before splitting. For example, 940000 ms is 940 s,
        // which gives 0 h, 15 min and 40 s, "00:15:40". Hours are not wrapped at 24, so 90000000
        // ms gives "25:00:00".
        int time = (int)(remainTime / THOUSAND);
        return getDecimalTimeFormat(time / (SIXTY * SIXTY)) + ":"
                + getDecimalTimeFormat(((time % (SIXTY * SIXTY)) / SIXTY))
                + ":" + getDecimalTimeFormat((time % SIXTY));
    }

    /**
     *  获取当前时间加上剩余时间后的日期文本
     * @param remainTime 剩余多少时间
     * @return 样式为M月d日 HH:mm
     */
    public static String getRemainDateStr(long remainTime) {
        // The result is an absolute point in time, not a duration, so the same remainTime produces
        // different text at different moments.
        Date date = new Date(remainTime + System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
        return format.format(date);
    }

    /**
     * 格式化当前时间加上剩余时间后的到期时间文本
     * @param remainTime 剩余多少毫秒
     * @return 晚于明天24点为"后天"样式，晚于明天18点为"明天晚上"样式，否则为"明天"样式，后接HH:mm
     */
    public static String getRemainCloseDateStr(long remainTime) {
        Date date = new Date(remainTime + System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String timeFormat = format.format(date);
        QAdLog.i(TAG, "timeFormat = " + timeFormat);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        // Setting hour 24 on tomorrow's date relies on Calendar's lenient rollover, so this cutoff
        // is 00:00 at the start of the day after tomorrow.
        cal.set(Calendar.HOUR_OF_DAY, TOTAL_HOUR_ONE_DAY);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // The due instant compared against both cutoffs; timeFormat above already holds its HH:mm
        // text.
        Date afterTomorrowDate = new Date(remainTime + System.currentTimeMillis());
        if (afterTomorrowDate.after(cal.getTime())) {
            // 后天到期
            return StringUtils.getString(R.string.ad_feed_bottom_after_tomorrow) + " " + timeFormat;
        } else {
            // 明天18:00之后到期使用"明天晚上"样式
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, HOUR_OF_DAY_18);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Example: called on Monday at 10:00 with 34 hours left, the due time is Tuesday
            // 20:00. That is after Tuesday 18:00 but not after Wednesday 00:00, so the
            // tomorrow-night text plus " 20:00" is returned. Any due time at or before tomorrow
            // 18:00, including one today, falls through to the plain tomorrow text.
            if (afterTomorrowDate.after(calendar.getTime())) {
                return StringUtils.getString(R.string.ad_feed_bottom_tomorrow_night) + " " + timeFormat;
            } else {
                return StringUtils.getString(R.string.ad_feed_bottom_tomorrow) + " " + timeFormat;
            }
        }
    }
}

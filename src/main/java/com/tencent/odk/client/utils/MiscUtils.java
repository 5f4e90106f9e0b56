package com.tencent.odk.client.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

import com.tencent.odk.StatConfig;

import java.io.Closeable;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Small helpers of the statistics engine.
 */
public class MiscUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Throwable e) {
            Logger.warn("close", e);
        }
    }

    public static long nanosToMillis(long nanos) {
        return TimeUnit.NANOSECONDS.toMillis(nanos);
    }

    /** Whether the time (milliseconds since the epoch) falls on today's local date. */
    public static boolean isToday(long timeMillis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /** Milliseconds since boot, sleep included. */
    public static long getElapsedTime(Context context) {
        return SystemClock.elapsedRealtime();
    }

    /** Bytes this app has received and sent since boot; 0 when the device does not count them. */
    public static long getTrafficBytes(Context context) {
        int uid = Process.myUid();
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        if (rx == TrafficStats.UNSUPPORTED || tx == TrafficStats.UNSUPPORTED) {
            return 0L;
        }
        return rx + tx;
    }

    public static byte[] toBytes(String s) {
        return s == null ? new byte[0] : s.getBytes(UTF8);
    }

    /**
     * The text of one event in a report body. Mode 0, the only one the engine sends, keeps the
     * event's JSON as it is.
     */
    public static String encode(String content, int mode) {
        return content;
    }

    /**
     * Percent-encodes what may not stand in a query string (spaces, control and non-ASCII
     * characters, '%', '#', '+'), leaving the '&' and '=' separators as they are.
     */
    public static String sanitize(String params) {
        if (params == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(params.length() + 16);
        for (byte b : params.getBytes(UTF8)) {
            int c = b & 0xFF;
            if (c <= 0x20 || c >= 0x7F || c == '%' || c == '#' || c == '+' || c == '"') {
                sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 0xF, 16)));
            } else {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    /**
     * The URL that a batch of count events is posted to: the configured report URL with the app
     * key and count added; null while no report URL is configured, so the post fails.
     */
    public static String buildReportUrl(Context context, int count) {
        String base = StatConfig.getStatReportUrl();
        if (base == null || base.length() == 0) {
            return null;
        }
        String appKey = StatConfig.getAppKey(context);
        return base + (base.indexOf('?') >= 0 ? '&' : '?') + "appkey=" + sanitize(appKey == null ? "" : appKey)
                + "&count=" + count;
    }
}

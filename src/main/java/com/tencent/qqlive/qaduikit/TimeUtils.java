/*
 * Turns a count of seconds into clock text, using a pattern with hours only when at least one
 * whole hour is present. All calls reuse one StringBuilder and one Formatter, which are built once
 * with the default locale at class load. Each call clears that shared buffer before it formats.
 * The three-argument form lets callers supply their own patterns, which must take three and two
 * numeric arguments.
 */
package com.tencent.qqlive.qaduikit;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.VisibleForTesting;

import java.util.Formatter;
import java.util.Locale;

public final class TimeUtils {
    public static final String TAG = "TimeUtils";
    @VisibleForTesting
    public static final String TIME_FORMAT_WITHOUT_HOUR = "%02d:%02d";
    @VisibleForTesting
    public static final String TIME_FORMAT_WITH_HOUR = "%d:%02d:%02d";
    private static final StringBuilder FORMAT_BUILDER;
    @SuppressLint({"ConstantLocale"})
    private static final Formatter FORMATTER;

    static {
        FORMAT_BUILDER = new StringBuilder();
        Locale locale = Locale.getDefault();
        FORMATTER = new Formatter(FORMAT_BUILDER, locale);
    }

    public static String doFormatDuration(long timeInSeconds) {
        // Uses the same patterns as the two public constants, so 3725 gives "1:02:05" and 125
        // gives "02:05".
        return doFormatDuration(timeInSeconds, "%d:%02d:%02d", "%02d:%02d");
    }

    public static String doFormatDuration(long timeInSeconds, String formatWithHour, String formatWithoutHour) {
        // Java's % and / keep the sign, so -5 would give -5 seconds; the clamps below raise each
        // part to zero, and -5 formats as "00:00".
        long seconds = timeInSeconds % 60;
        long minutes = timeInSeconds / 60 % 60;
        long hours = timeInSeconds / 3600;
        if (seconds < 0) {
            seconds = 0;
        }
        if (minutes < 0) {
            minutes = 0;
        }
        if (hours < 0) {
            hours = 0;
        }
        // Without this reset the Formatter would append to the text left by the previous call.
        TimeUtils.FORMAT_BUILDER.setLength(0);
        String result = "";
        try {
            // format returns the Formatter itself, and its toString yields the builder's contents,
            // which are exactly this call's output.
            result = hours > 0 ? TimeUtils.FORMATTER.format(formatWithHour, new Object[]{hours, minutes, seconds}).toString() : TimeUtils.FORMATTER.format(formatWithoutHour, new Object[]{minutes, seconds}).toString();
        } catch (Exception e) {
            // On a formatting failure, such as a pattern that does not match the arguments, the
            // empty string set above is returned.
            Log.d(TAG, e.getMessage());
        }
        return result;
    }
}

/*
 * Turns raw numbers into display text. Counts use Chinese units (万, 亿, 万亿, 亿亿) with one decimal.
 * Timestamps become formatted dates. Byte sizes become M or G, rounded up. isNumeric tests whether
 * a string parses as a double. Each call builds its own formatter object.
 */
package com.tencent.videolite.android.basicapi.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NumberFormatUtils {

    /**
     * 格式化数字
     */
    public static String formatCount(long count) {
        // Zero gives an empty string. A negative count fails every unit test below, because
        // integer division gives zero or less, so it prints as plain digits.
        if (count == 0) {
            return "";
        }
        // One decimal, half-even rounding: 123456 / 10000 = 12.3456, which becomes "12.3万".
        DecimalFormat df = new DecimalFormat("####0.0");
        if (count / 10000_0000_0000_0000l > 0) {
            return df.format(count / 10000_0000_0000_0000d) + "亿亿";
        } else if (count / 10000_0000_0000l > 0) {
            return df.format(count / 10000_0000_0000d) + "万亿";
        } else if (count / 1_0000_0000l > 0) {
            return df.format(count / 1_0000_0000d) + "亿";
        } else if (count / 1_0000 > 0) {
            return df.format(count / 1_0000d) + "万";
        }
        return String.valueOf(count);
    }

    public static String formatDate(long timeStamp, String format) {
        // A non-positive timestamp gives null rather than the epoch date. The input is in
        // milliseconds.
        if (timeStamp <= 0) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timeStamp));
    }

    public static String formatDateTime(long timeStamp) {
        if (timeStamp <= 0) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(timeStamp));
    }

    public static boolean isNumeric(String str) {
        try {
            // Any parse failure gives false, including a NullPointerException for null input.
            // Double.parseDouble also accepts "NaN" and surrounding spaces.
            double v = Double.parseDouble(str);
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    public static String formatDateOnly(long timeStamp) {
        if (timeStamp <= 0) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Unlike the other date helpers, this one takes seconds: 1 becomes 1000 ms.
        return sdf.format(new Date(timeStamp * 1000l));
    }

    public static String formatFileSize(long fileSize) {
        // All branches round up. 1.2 MB (1258291 bytes) gives "2M", 512 KB gives "0.5M", and 1.01
        // GB gives "1.1G".
        if (fileSize <= 0) return "0M";
        DecimalFormat decimalFormat = null;
        final long gbSize = 1024 * 1024 * 1024l;
        final long mbSize = 1024 * 1024l;
        String suffix = "M";
        if (fileSize >= gbSize) {
            suffix = "G";
            decimalFormat = new DecimalFormat(".0");
            decimalFormat.setRoundingMode(RoundingMode.UP);
            return decimalFormat.format((float) fileSize / gbSize) + suffix;
        } else if (fileSize >= mbSize) {
            decimalFormat = new DecimalFormat("#");
            decimalFormat.setRoundingMode(RoundingMode.UP);
            return decimalFormat.format((float) fileSize / mbSize) + suffix;
        } else {
            decimalFormat = new DecimalFormat("0.0");
            decimalFormat.setRoundingMode(RoundingMode.UP);
            return decimalFormat.format((float) fileSize / mbSize) + suffix;
        }
    }
}

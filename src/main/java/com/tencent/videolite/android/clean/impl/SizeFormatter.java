/*
 * Formats a size using the largest binary unit that does not exceed it, with at most two decimals;
 * for example, 1536 gives 1024 as the unit and 1.5, so "1.5K".
 */
package com.tencent.videolite.android.clean.impl;

import java.text.DecimalFormat;

/**
 * 文件大小格式化
 */
public class SizeFormatter {

    public static String formatSize(long size) {
        long[] units = new long[]{1024L * 1024L * 1024L * 1024L, 1024L * 1024L * 1024L, 1024L * 1024L, 1024L, 1L};
        String[] decorators = new String[]{"T", "G", "M", "K", "B"};
        // Zero and negative sizes give "0B".
        if (size < 1) {
            return "0" + decorators[decorators.length - 1];
        }
        String formatSize = null;
        for (int i = 0, unitsLength = units.length; i < unitsLength; i++) {
            long unit = units[i];
            // The last unit is 1 and size is at least 1 here, so the loop always matches and the
            // result is never null.
            if (size >= unit) {
                formatSize = formatScaled(size, unit, decorators[i]);
                break;
            }
        }
        return formatSize;
    }

    private static String formatScaled(long size, long unit, String decorator) {
        double scaleSize;
        if (unit > 1) {
            double raw = size;
            double scale = unit;
            scaleSize = raw / scale;
        } else {
            scaleSize = size;
        }
        // DecimalFormat drops trailing zeros, rounds half-even and uses the default locale's
        // decimal separator; 1048576 gives "1M".
        return new DecimalFormat("#.##").format(scaleSize) + decorator;
    }
}

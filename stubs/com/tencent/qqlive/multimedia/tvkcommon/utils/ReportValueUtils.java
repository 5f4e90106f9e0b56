// small working replacement for the TVK player SDK's ReportValueUtils (only the member its callers use)
package com.tencent.qqlive.multimedia.tvkcommon.utils;

public class ReportValueUtils {

    /** The string as a decimal int, or defaultValue when it is null or not a number. */
    public static int parseInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}

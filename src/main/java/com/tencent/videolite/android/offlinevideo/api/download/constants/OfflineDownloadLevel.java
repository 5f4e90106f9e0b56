/*
 * Maps the stored integer for the allowed download network (1 for WIFI, 2 for ALL) to and from
 * enum values.
 */
package com.tencent.videolite.android.offlinevideo.api.download.constants;

import com.tencent.videolite.android.log2.TraceLog;

public enum OfflineDownloadLevel {
    WIFI(1),
    ALL(2);

    private final int value;

    OfflineDownloadLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static OfflineDownloadLevel convert(int value) {
        if (value == WIFI.value) {
            return WIFI;
        }
        if (value == ALL.value) {
            return ALL;
        }

        // Any other number, such as 0 or 3, is traced as illegal, and convert returns WIFI instead
        // of throwing.
        TraceLog.illegalTrace("OfflineDownloadLevel", "convert", "not support level : " + value);
        return WIFI;
    }
}

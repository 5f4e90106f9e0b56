/*
 * Network policy for downloads, each level holding an int code that convert maps back to a
 * constant.
 */
package com.tencent.videolite.android.download.v2.dl.meta;

import com.tencent.videolite.android.log2.TraceLog;

/**
 * 离线下载(缓存)Level
 *
 */

public enum DownloadV2Level {
    //wifi环境下下载
    WIFI(1),
    //在wifi环境和非wifi环境下下载
    ALL(2);

    private final int value;
    private static final String TAG = "DownloadV2Level";

    DownloadV2Level(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes 1 and 2 map directly; any other code is logged as illegal and falls back to WIFI, so 0
     * or 3 both give WIFI.
     */
    public static DownloadV2Level convert(int level) {
        if (level == WIFI.getValue()) {
            return WIFI;
        } else if (level == ALL.getValue()) {
            return ALL;
        } else {
            TraceLog.illegalTrace(TAG, "convert", "not support level : " + level);
        }
        return WIFI;
    }
}

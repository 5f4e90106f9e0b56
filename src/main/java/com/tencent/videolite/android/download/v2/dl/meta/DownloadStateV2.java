/*
 * Download states, each with a numeric code, plus static helpers that group states into queued,
 * started, downloading, paused, finished and error. Codes are not contiguous: 6 and 9 have no
 * constant.
 */
package com.tencent.videolite.android.download.v2.dl.meta;

/**
 * 离线下载(缓存)状态
 */
public enum DownloadStateV2 {

    //未知
    UNKNOWN(0),
    //准备
    PREPARE(1),
    //等待中(准备下载)
    QUEUE_WAITING(2),
    //初次下载中
    FIRST_DOWNLOADING(3),
    //下载中
    DOWNLOADING(4),
    //等待WIFI中
    PAUSE_WAIT_FOR_WIFI(5),
    //由于用户原因暂停
    PAUSE_BY_USER(7),
    //完成
    FINISH(8),
    //删除
    DELETE(10),
    //错误
    ERROR(11);

    /**
     * 通过值获取枚举
     *
     * @param value
     * @return
     */
    public static DownloadStateV2 getOfflineDownloadStateFromValue(int value) {
        // Linear scan over all constants; any unmatched code, such as 6, 9 or a negative number,
        // comes back as UNKNOWN rather than null.
        DownloadStateV2[] states = DownloadStateV2.values();
        for (DownloadStateV2 state : states) {
            if (value == state.value) {
                return state;
            }
        }

        return UNKNOWN;
    }

    /**
     * 是否是下载态
     *
     * @param state
     * @return
     */
    public static boolean isInDownloadQueue(DownloadStateV2 state) {
        if(state == null) {
            return false;
        }
        // Counts every state except UNKNOWN and FINISH, so paused, error and DELETE states are
        // still in the queue.
        return (state != DownloadStateV2.UNKNOWN && state != DownloadStateV2.FINISH);
    }

    /**
     * 是否开始下载
     *
     * @param state
     * @return
     */
    public static boolean isStartingDownload(DownloadStateV2 state) {
        // FIRST_DOWNLOADING is not included here, though isDownloading accepts it.
        return (state == DownloadStateV2.DOWNLOADING || state == DownloadStateV2.QUEUE_WAITING);
    }

    /**
     * 是否下载中
     *
     * @param state
     * @return
     */
    public static boolean isDownloading(DownloadStateV2 state) {
        return (state == DownloadStateV2.DOWNLOADING || state == DownloadStateV2.FIRST_DOWNLOADING);
    }

    /**
     * 是否下载成功
     *
     * @param state
     * @return
     */
    public static boolean isDownloadFinished(DownloadStateV2 state) {
        return state == DownloadStateV2.FINISH;
    }


    /**
     * 是否是暂停中
     *
     * @param state
     * @return
     */
    public static boolean isPausing(DownloadStateV2 state) {
        // This helper and the others compare with ==, so a null state simply returns false.
        return (state == DownloadStateV2.PAUSE_BY_USER
                || state == DownloadStateV2.PAUSE_WAIT_FOR_WIFI);
    }

    public static boolean isWaiting(DownloadStateV2 state) {
        return (state == DownloadStateV2.QUEUE_WAITING);
    }

    /**
     * 是否错误
     *
     * @param state
     * @return
     */
    public static boolean isError(DownloadStateV2 state) {
        return state == DownloadStateV2.ERROR;
    }

    /**
     * Public and mutable; this is the code that getOfflineDownloadStateFromValue matches against.
     */
    public int value;

    DownloadStateV2(int value) {
        this.value = value;
    }
}

/*
 * Lists the lifecycle states of a download and the integer stored for each, plus static checks
 * that group the states. No state uses 6 or 9. Each check compares with ==, so a null argument
 * gives false rather than an exception.
 */
package com.tencent.submarine.basic.download.v2.dl.meta;

public enum DownloadStateV2 {

    UNKNOWN(0),
    PREPARE(1),
    QUEUE_WAITING(2),
    FIRST_DOWNLOADING(3),
    DOWNLOADING(4),
    PAUSE_WAIT_FOR_WIFI(5),
    PAUSE_BY_USER(7),
    FINISH(8),
    DELETE(10),
    ERROR(11);

    public int value;

    DownloadStateV2(int value) {
        this.value = value;
    }

    /**
     * Linear search over all states; for example, 7 gives PAUSE_BY_USER, while 6 or any unmatched
     * value gives UNKNOWN.
     */
    public static DownloadStateV2 getOfflineDownloadStateFromValue(int value) {
        for (DownloadStateV2 s : DownloadStateV2.values()) {
            if (value == s.value) {
                return s;
            }
        }
        return UNKNOWN;
    }

    public static boolean isDownloadFinished(DownloadStateV2 downloadState) {
        return downloadState == FINISH;
    }

    public static boolean isDownloading(DownloadStateV2 downloadState) {
        return downloadState == DOWNLOADING || downloadState == FIRST_DOWNLOADING;
    }

    public static boolean isError(DownloadStateV2 downloadState) {
        return downloadState == ERROR;
    }

    /**
     * Counts every non-null state except UNKNOWN and FINISH as queued, including DELETE, ERROR and
     * both pause states.
     */
    public static boolean isInDownloadQueue(DownloadStateV2 downloadState) {
        return downloadState != null && downloadState != UNKNOWN && downloadState != FINISH;
    }

    public static boolean isPausing(DownloadStateV2 downloadState) {
        return downloadState == PAUSE_BY_USER || downloadState == DownloadStateV2.PAUSE_WAIT_FOR_WIFI;
    }

    /**
     * Includes QUEUE_WAITING but not FIRST_DOWNLOADING, unlike isDownloading.
     */
    public static boolean isStartingDownload(DownloadStateV2 downloadState) {
        return downloadState == DOWNLOADING || downloadState == DownloadStateV2.QUEUE_WAITING;
    }

    public static boolean isWaiting(DownloadStateV2 downloadState) {
        return downloadState == DownloadStateV2.QUEUE_WAITING;
    }

}

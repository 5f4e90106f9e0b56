package com.tencent.videolite.android.offlinevideo.api.download.constants;

/**
 * State of an offline (cached) video download, stored by its int value.
 */
public enum OfflineDownloadState {
    UNKNOWN(0),
    QUEUE_WAITING(2),
    DOWNLOADING(4),
    PAUSE_WAIT_FOR_WIFI(5),
    PAUSE_INNER_ERROR(6),
    PAUSE_BY_USER(7),
    FINISH(8),
    NON_COPYRIGHT(9),
    DELETE(10),
    P2P_ERROR(11),
    P2P_QUEUE_WAITING(12);

    /** The stored int that getOfflineDownloadStateFromValue matches. */
    public int value;

    OfflineDownloadState(int value) {
        this.value = value;
    }

    /** The state stored under value; UNKNOWN when none is. */
    public static OfflineDownloadState getOfflineDownloadStateFromValue(int value) {
        for (OfflineDownloadState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return UNKNOWN;
    }

    /** Every state but null, UNKNOWN and FINISH is in the download queue. */
    public static boolean isInDownloadQueue(OfflineDownloadState state) {
        return state != null && state != UNKNOWN && state != FINISH;
    }

    public static boolean isStartingDownload(OfflineDownloadState state) {
        return state == DOWNLOADING || isWaiting(state);
    }

    public static boolean isDownloadFinished(OfflineDownloadState state) {
        return state == FINISH;
    }

    public static boolean isPausing(OfflineDownloadState state) {
        return state == PAUSE_BY_USER || state == PAUSE_WAIT_FOR_WIFI || state == PAUSE_INNER_ERROR;
    }

    public static boolean isWaiting(OfflineDownloadState state) {
        return state == QUEUE_WAITING || state == P2P_QUEUE_WAITING;
    }

    public static boolean isError(OfflineDownloadState state) {
        return state == P2P_ERROR || state == NON_COPYRIGHT;
    }

    public static boolean isPausingWithError(OfflineDownloadState state) {
        return isPausing(state) || isError(state);
    }
}

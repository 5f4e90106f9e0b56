/*
 * Maps the downloader's raw integer state to an OfflineDownloadState, with the extra inputs
 * deciding the paused and error cases; a null record or an unmatched integer yields UNKNOWN.
 */
package com.tencent.videolite.android.ac.state;

import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.DownloadEvent;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;

public class DownloadStateResolver {

    public static OfflineDownloadState resolveState(int state, OfflineRecord record, Object obj, int errorCode) {
        OfflineDownloadState logicState = OfflineDownloadState.UNKNOWN;
        if (record == null) {
            return logicState;
        }

        if (state == 0) {
            logicState = OfflineDownloadState.P2P_QUEUE_WAITING;
        } else if (state == 1) {
            logicState = OfflineDownloadState.DOWNLOADING;
        } else if (state == 2) {
            // For state 2 a DownloadEvent wins: its state is returned and also written into the
            // record, so a stored PAUSE_BY_USER event makes the record PAUSE_BY_USER. Without one,
            // the result is PAUSE_INNER_ERROR only if the record's stored state is not already
            // pausing; otherwise UNKNOWN is returned. Only this branch writes to the record.
            if (obj instanceof DownloadEvent) {
                DownloadEvent downloadEvent = (DownloadEvent) obj;
                record.downloadState = downloadEvent.state;
                logicState = downloadEvent.state;
            } else {
                if (!OfflineDownloadState.isPausing(record.downloadState)) {
                    logicState = OfflineDownloadState.PAUSE_INNER_ERROR;
                }
            }

        } else if (state == 3) {
            logicState = OfflineDownloadState.FINISH;
        } else if (state == 4) {
            // Only this one error code maps to NON_COPYRIGHT; every other code under state 4 gives
            // P2P_ERROR.
            if (errorCode == 1300083) {
                logicState = OfflineDownloadState.NON_COPYRIGHT;
            } else {
                logicState = OfflineDownloadState.P2P_ERROR;
            }
        }
        return logicState;
    }

    /**
     * Uses the same raw numbering as resolveState, where 1 is DOWNLOADING and 0 is the queued
     * state.
     */
    public static boolean isDownloading(int state) {
        return state == 1;
    }

    public static boolean isQueued(int state) {
        return state == 0;
    }
}

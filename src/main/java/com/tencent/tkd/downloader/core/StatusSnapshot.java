/*
 * Immutable holder that pairs a DownloadStatus with at most one extra detail. Each constructor
 * fills either the error detail or the pause reason and leaves the other null, and toString prints
 * all three fields for logging.
 */
package com.tencent.tkd.downloader.core;

import com.tencent.tkd.downloader.DownloadErrorDetail;
import com.tencent.tkd.downloader.DownloadStatus;
import com.tencent.tkd.downloader.PauseReason;

/**
 * A download status with an optional error detail or pause reason.
 */
final class StatusSnapshot {
    public final DownloadStatus status;
    /**
     * Null unless the error-detail constructor was used.
     */
    public final DownloadErrorDetail errorDetail;
    /**
     * Null unless the pause-reason constructor was used, and printed under the label cancelReason
     * by toString.
     */
    public final PauseReason pauseReason;

    /**
     * @param status
     */
    public StatusSnapshot(DownloadStatus status) {
        this.status = status;
        this.errorDetail = null;
        this.pauseReason = null;
    }

    /**
     * @param status
     * @param pauseReason
     */
    public StatusSnapshot(DownloadStatus status, PauseReason pauseReason) {
        this.status = status;
        this.errorDetail = null;
        this.pauseReason = pauseReason;
    }

    /**
     * @param status
     * @param errorDetail
     */
    public StatusSnapshot(DownloadStatus status, DownloadErrorDetail errorDetail) {
        // A literal null second argument does not compile, because both two-argument constructors
        // match; a cast is needed to pick one.
        this.status = status;
        this.errorDetail = errorDetail;
        this.pauseReason = null;
    }

    @Override
    public String toString() {
        return "status=" + status + ", error=" + errorDetail + ", cancelReason=" + pauseReason;
    }
}

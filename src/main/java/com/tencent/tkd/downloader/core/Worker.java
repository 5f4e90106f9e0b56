/*
 * Contract between a download task and one runnable worker: the task sets a slice allocator and
 * listeners before the worker runs, then controls it with stop or destroy.
 */
package com.tencent.tkd.downloader.core;

import com.tencent.tkd.downloader.DownloadErrorDetail;
import com.tencent.tkd.downloader.PauseReason;
import com.tencent.tkd.downloader.range.Range;
import com.tencent.tkd.downloader.network.IDownloadConnection;

public interface Worker extends Runnable {

    /**
     * Receives each written byte count and the range still left.
     */
    public interface ProgressListener {
        void onBytesWritten(long byteCount);

        void onSliceUpdated(Range slice);
    }

    /**
     * Chooses the worker's range from the first response it receives.
     */
    public interface SliceAllocator {
        Range allocateSlice(Worker worker, IDownloadConnection.Response conn, String downloadUrl);
    }

    /**
     * Receives slice errors while the worker runs and the final status when it ends.
     */
    public interface StateListener {
        void onError(Worker worker, DownloadErrorDetail error);

        void onStateChanged(int workerId, StatusSnapshot status);
    }

    int getWorkerId();

    void setSliceAllocator(SliceAllocator sliceAllocator);

    void setProgressListener(ProgressListener progressListener);

    void setStateListener(StateListener stateListener);

    void stop(PauseReason reason);

    void destroy();

    StringBuffer getLogs();

    DownloadStats getStats();
}

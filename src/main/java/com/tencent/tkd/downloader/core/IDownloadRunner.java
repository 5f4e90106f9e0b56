package com.tencent.tkd.downloader.core;

import com.tencent.tkd.downloader.DownloadErrorDetail;
import com.tencent.tkd.downloader.NotProguard;
import com.tencent.tkd.downloader.PauseReason;

/**
 * Interface, which describes class, that allows to manage downloading of single specified task
 */

@NotProguard
public interface IDownloadRunner {
    /**
     * Stops downloading and detaches callback
     */
    void destroy();

    /**
     * Starts downloading of some task
     */
    void start();

    /**
     * Pauses downloading and informs callback
     */
    void pause(PauseReason reason);

    /**
     * Gets DownloadTask instance, which is being downloaded in this runner
     */
    DownloadTask getDownloadTask();

    /**
     * Sets callback for notifying about operation status
     */
    void setCallback(Callback callback);

    /**
     * Interface, which should be implemented by callee, which aims on downloading task
     */
    @NotProguard
    interface Callback {
        /**
         * Called if downloading has been finished successfully
         */
        void onRunnerOk(IDownloadRunner runner, DownloadTask task);

        /**
         * Called if some error happen
         */
        void onRunnerFailed(IDownloadRunner runner, DownloadTask task, DownloadErrorDetail error);

        /**
         * Called if downloading has been paused
         */
        void onRunnerPause(IDownloadRunner runner, DownloadTask task, PauseReason reason);
    }

}

/*
 * Watches the system download provider and, on each change, polls DownloadManagerWrapper for one
 * download id, copies new sizes and state onto the SystemTask record, and dispatches progress or
 * state events only when they differ from what the record holds. SystemTask builds it, sets the id
 * after enqueue and then registers it. Until the id is set, onChange does nothing.
 */
package com.tencent.videolite.android.download.system;

import android.database.ContentObserver;
import android.os.Handler;

import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.submarine.basic.download.meta.DownloadState;
import com.tencent.videolite.android.downloadimpl.observer.DownloadObserver;

public class DownloadContentObserver extends ContentObserver {
    /**
     * Zero means nothing enqueued yet; isInvalid relies on this.
     */
    private long downloadId;
    private DownloadManagerWrapper manager;
    private SystemTask task;

    DownloadContentObserver(SystemTask task, Handler handler) {
        super(handler);
        this.manager = task.getManager();
        this.task = task;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public void register() {
        try {
            // With notifyForDescendants true, a change to any row under the URI calls onChange, so
            // the query below filters by this observer's id. A failure to register is swallowed
            // and the observer then gets no callbacks.
            AppGlobals.getAppContext().getContentResolver().registerContentObserver(DownloadManagerWrapper.CONTENT_URI, true, this);
        } catch (Exception e) {
        }
    }

    public void unregister() {
        try {
            AppGlobals.getAppContext().getContentResolver().unregisterContentObserver(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        if (!isInvalid()) {
            // Index 0 is read as the current size, 1 as the total and 2 as the status.
            int[] progressStateInfo = this.manager.query(this.downloadId);
            long currentSize = (long) progressStateInfo[0];
            int totalSize = progressStateInfo[1];
            com.tencent.videolite.android.downloadimpl.task.SystemTask taskInfo = (com.tencent.videolite.android.downloadimpl.task.SystemTask) this.task.getInfo();
            DownloadState previousState = taskInfo.getState();
            int previousReason = previousState != null ? previousState.reason : 0;
            DownloadState state = toDownloadState(progressStateInfo[2]);
            // Progress is sent unless the current size is unchanged and the total is either -1 or
            // unchanged. With a record at 500 of 1000, a query of 500 and -1 sends nothing, while
            // 600 and -1 sends progress and also stores -1 as the total.
            if (!(currentSize == taskInfo.getCurrentSize() && (totalSize == -1 || ((long) totalSize) == taskInfo.getTotalSize()))) {
                taskInfo.setCurrentSize(currentSize);
                taskInfo.setTotalSize((long) totalSize);
                DownloadObserver.getInstance().dispatchProgressChange(taskInfo.getUrl(), currentSize, (long) totalSize, taskInfo);
            }
            // The reason is compared too, because PAUSE carries 204 or 202, so a switch between
            // the two counts as a change; a null previous state counts as reason 0.
            if (previousState != state || previousReason != state.reason) {
                taskInfo.setState(state);
                if (state == DownloadState.FINISH) {
                    // The file name is fetched only on FINISH and before dispatch, so listeners
                    // see it.
                    taskInfo.setFileName(this.manager.getFileName(this.downloadId));
                }
                DownloadObserver.getInstance().dispatchStateChange(taskInfo.getUrl(), taskInfo.getState(), taskInfo);
            }
        }
    }

    // Maps a DownloadManager status value to the module's download state.
    private DownloadState toDownloadState(int status) {
        // The values match DownloadManager's STATUS_PENDING 1, STATUS_RUNNING 2, STATUS_PAUSED 4,
        // STATUS_SUCCESSFUL 8 and STATUS_FAILED 16.
        if (status == 1) {
            DownloadState state = DownloadState.WAITING;
            state.reason = 102;
            return state;
        } else if (status == 2) {
            return DownloadState.DOWNLOADING;
        } else {
            if (status == 4) {
                DownloadState state2 = DownloadState.PAUSE;
                state2.reason = 204;
                return state2;
            } else if (status == 16) {
                DownloadState state3 = DownloadState.PAUSE;
                state3.reason = 202;
                return state3;
            } else if (status == 8) {
                return DownloadState.FINISH;
            } else {
                // Any other status value falls back to WAITING.
                return DownloadState.WAITING;
            }
        }
    }

    private boolean isInvalid() {
        return this.manager == null || this.downloadId == 0;
    }
}

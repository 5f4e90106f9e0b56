/*
 * Runs one task's download. start either creates one worker per unfinished saved slice or creates
 * a single detect worker that gets this runner as its slice allocator. Every worker reports to
 * this runner: bytes through onBytesWritten, slices through onSliceUpdated, and final states
 * through onStateChanged. The runner drops each worker from its list when that worker reports a
 * final state. When the list is empty it completes or pauses, and any failure ends it at once. The
 * workers list, pauseReason, ended and callback are guarded by this object's lock. The callback is
 * read under the lock but called outside it.
 */
package com.tencent.tkd.downloader.core;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.tkd.downloader.DetectResult;
import com.tencent.tkd.downloader.DownloadErrorDetail;
import com.tencent.tkd.downloader.DownloadStatus;
import com.tencent.tkd.downloader.PauseReason;
import com.tencent.tkd.downloader.component.DownloadComponents;
import com.tencent.tkd.downloader.db.TaskDatabase;
import com.tencent.tkd.downloader.network.IDownloadConnection;
import com.tencent.tkd.downloader.range.Range;
import com.tencent.tkd.downloader.utils.DownloadLog;
import com.tencent.tkd.downloader.utils.DownloadUtils;
import com.tencent.tkd.downloader.writer.SliceWriter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads one task into its temp file. A task with saved slices and a server that serves ranges
 * goes on from the slices; otherwise a detect worker fetches the whole file, and the first
 * response decides its slice. Once every worker has finished, the temp file becomes the task's
 * file; the first failure stops the others; a pause is reported once all workers have stopped.
 */
final class SliceDownloadRunner implements IDownloadRunner, Worker.SliceAllocator, Worker.ProgressListener,
        Worker.StateListener {
    private static final String TAG = "TKD_DOWN::SliceRunner";

    private final DownloadTask task;
    /**
     * Slices loaded for resuming. This may be null or empty, and then start begins a fresh detect
     * download.
     */
    private final List<Range> savedSlices;
    private final DownloadComponents components;
    private final TaskDatabase database;
    /**
     * Shared by all of this runner's workers and writing into the temp file. It is closed when the
     * runner ends.
     */
    private final SliceWriter writer;
    /**
     * Workers still running. The runner finishes when this list becomes empty.
     */
    private final List<Worker> workers = new ArrayList<>();
    /**
     * Set at construction, so the speed is measured from then and not from start.
     */
    private final long startTime = System.currentTimeMillis();
    private Callback callback;
    /**
     * The first pause reason, from pause or from a worker that reports PAUSE. If it is non-null
     * when the last worker stops, the runner ends as a pause instead of completing.
     */
    private PauseReason pauseReason;
    /**
     * Set once the runner completes, pauses, fails or is destroyed. After that, progress reports,
     * state reports and later calls to fail(error) are ignored.
     */
    private boolean ended;
    private long downloadedSize;
    /**
     * Bytes already present when this session started, so the speed counts only new bytes.
     * Example: 4000 resumed and 10000 now, 2000 ms after construction, give (10000-4000)*1000/2000
     * = 3000.
     */
    private long sessionStartSize;

    SliceDownloadRunner(DownloadTask task, List<Range> sliceList, DownloadComponents components,
            TaskDatabase database) {
        this.task = task;
        this.savedSlices = sliceList;
        this.components = components;
        this.database = database;
        this.writer = new SliceWriter(new File(task.getFolderPath(), task.getTempFileName()));
    }

    @Override
    public synchronized void start() {
        task.setPauseReason(PauseReason.NONE);
        task.setErrorDetail(null);
        task.notifyStatusChange(DownloadStatus.START);
        // Prefers the URL recorded by an earlier detect in allocateSlice over the original one.
        String url = TextUtils.isEmpty(task.getRealUrl()) ? task.getUrl() : task.getRealUrl();
        List<Worker> created = new ArrayList<>();
        // Resumes only when slices were saved, the server was found to serve ranges, and the temp
        // file still exists. Otherwise it starts over.
        if (savedSlices != null && !savedSlices.isEmpty() && task.getDetectResult() == DetectResult.SUPPORT_RESUME
                && new File(task.getFolderPath(), task.getTempFileName()).exists()) {
            downloadedSize = task.getDownloadedSize();
            sessionStartSize = downloadedSize;
            for (Range slice : savedSlices) {
                // A slice whose start is past its end is already done and gets no worker, for
                // example start 1024 and end 1023.
                if (slice.start <= slice.end) {
                    created.add(new DownloadWorker(url, task, components, writer, slice, false));
                }
            }
            // Every saved slice is done, so the runner goes straight to renaming the temp file.
            if (created.isEmpty()) {
                onAllWorkersDone();
                return;
            }
        } else {
            // Stale slices are removed and the size is zeroed before the fresh detect download.
            database.deleteSlices(task.getTaskId());
            task.setDownloadedSize(0L);
            Worker detectWorker = new DownloadWorker(url, task, components, writer, null, true);
            detectWorker.setSliceAllocator(this);
            created.add(detectWorker);
        }
        // All workers are registered before any of them is executed, so no worker can report
        // before it is in the list.
        for (Worker worker : created) {
            worker.setProgressListener(this);
            worker.setStateListener(this);
            workers.add(worker);
        }
        for (Worker worker : created) {
            components.executor().execute(worker);
        }
    }

    @Override
    public synchronized void pause(PauseReason reason) {
        DownloadLog.log(TAG, "pause TASK_ID=[" + task.getTaskId() + "], reason=[" + reason + "]");
        pauseReason = reason;
        // Loops over a copy, so a worker that reports its state from inside stop on this thread
        // cannot change the list during the loop.
        for (Worker worker : new ArrayList<>(workers)) {
            worker.stop(reason);
        }
    }

    @Override
    public synchronized void destroy() {
        // Clearing the callback and setting ended first means later worker reports trigger no
        // callback.
        callback = null;
        ended = true;
        for (Worker worker : workers) {
            worker.destroy();
        }
        workers.clear();
        writer.close();
    }

    @Override
    public DownloadTask getDownloadTask() {
        return task;
    }

    @Override
    public synchronized void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Reads the first response: its length becomes the single slice, unless the body is compressed. */
    @Override
    public synchronized Range allocateSlice(Worker worker, IDownloadConnection.Response response, String downloadUrl) {
        // Records the URL after redirects and the ETag. With no file name, the name comes from the
        // last path segment and falls back to uniqueId.
        task.setRealUrl(downloadUrl);
        task.setEtag(response.getHeader("ETag"));
        if (TextUtils.isEmpty(task.getFileName())) {
            String name = Uri.parse(downloadUrl).getLastPathSegment();
            task.setFileName(TextUtils.isEmpty(name) ? task.getUniqueId() : DownloadUtils.sanitizeFileName(name));
        }
        long length = DownloadUtils.parseLong(response.getHeader("Content-Length"));
        boolean compressed = !TextUtils.isEmpty(response.getHeader("Content-Encoding"))
                && !"identity".equalsIgnoreCase(response.getHeader("Content-Encoding"));
        // An unknown length or a compressed body cannot be split into ranges. Example:
        // Content-Length 2048 with no encoding gives the slice 0..2047.
        if (length <= 0 || compressed) {
            task.setDetectResult(DetectResult.NON_SUPPORT_RESUME);
            return null;
        }
        task.setRemoteFileSize(length);
        // Resuming is supported only with "Accept-Ranges: bytes". The remote size is recorded
        // either way.
        boolean ranges = "bytes".equalsIgnoreCase(response.getHeader("Accept-Ranges"));
        task.setDetectResult(ranges ? DetectResult.SUPPORT_RESUME : DetectResult.NON_SUPPORT_RESUME);
        return new Range(task.getTaskId(), 0, 0, length - 1);
    }

    @Override
    public void onBytesWritten(long byteCount) {
        long size;
        // Only the counter is updated under the lock. Speed, persistence and notification run
        // outside it.
        synchronized (this) {
            if (ended) {
                return;
            }
            downloadedSize += byteCount;
            size = downloadedSize;
        }
        long used = System.currentTimeMillis() - startTime;
        // Skips the speed when no whole millisecond has passed, which avoids dividing by zero.
        if (used > 0) {
            task.setSpeed((size - sessionStartSize) * 1000 / used);
        }
        task.setDownloadedSize(size);
        task.notifyStatusChange(DownloadStatus.PROGRESS);
    }

    @Override
    public void onSliceUpdated(Range slice) {
        // Slices are stored only when resuming is possible, so a download without range support
        // leaves no slices behind.
        if (task.getDetectResult() == DetectResult.SUPPORT_RESUME) {
            database.saveSlice(task.getTaskId(), slice);
        }
    }

    @Override
    public void onError(Worker worker, DownloadErrorDetail error) {
        fail(error);
    }

    @Override
    public void onStateChanged(int workerId, StatusSnapshot status) {
        if (status.status == DownloadStatus.FAILED) {
            fail(status.errorDetail);
            return;
        }
        PauseReason reason;
        synchronized (this) {
            if (ended) {
                return;
            }
            // Keeps only the first reason, so a reason given through pause wins over one reported
            // by a worker.
            if (status.status == DownloadStatus.PAUSE && pauseReason == null) {
                pauseReason = status.pauseReason;
            }
            for (Worker worker : workers) {
                if (worker.getWorkerId() == workerId) {
                    // Safe to remove here because the loop breaks right after the removal.
                    workers.remove(worker);
                    break;
                }
            }
            if (!workers.isEmpty()) {
                return;
            }
            reason = pauseReason;
        }
        if (reason != null) {
            onAllWorkersPaused();
        } else {
            onAllWorkersDone();
        }
    }

    private void onAllWorkersDone() {
        Callback current;
        synchronized (this) {
            ended = true;
            writer.close();
            current = callback;
        }
        File temp = new File(task.getFolderPath(), task.getTempFileName());
        File target = new File(task.getFullFilePath());
        // An existing target is deleted so the rename can replace it. A failed rename is reported
        // as a failure.
        if (target.exists()) {
            target.delete();
        }
        if (!temp.renameTo(target)) {
            fail(new DownloadErrorDetail(-400004, "rename " + temp + " to " + target + " failed"), current);
            return;
        }
        database.deleteSlices(task.getTaskId());
        // With an unknown remote size, the file length is used. It is set before the downloaded
        // size, so progress reaches 100, for example 2048 of 2048.
        if (task.getRemoteFileSize() <= 0) {
            task.setRemoteFileSize(target.length());
        }
        task.setDownloadedSize(target.length());
        task.setDoneTime(System.currentTimeMillis());
        DownloadLog.info(TAG, "COMPLETE " + task);
        task.notifyStatusChange(DownloadStatus.COMPLETE);
        if (current != null) {
            current.onRunnerOk(this, task);
        }
    }

    private void onAllWorkersPaused() {
        Callback current;
        PauseReason reason;
        synchronized (this) {
            ended = true;
            writer.close();
            current = callback;
            reason = pauseReason;
        }
        task.setPauseReason(reason);
        // REMOVE and RESTART pauses send no PAUSE status, but the callback still receives the
        // reason.
        if (reason != PauseReason.REMOVE && reason != PauseReason.RESTART) {
            task.notifyStatusChange(DownloadStatus.PAUSE);
        }
        if (current != null) {
            current.onRunnerPause(this, task, reason);
        }
    }

    /**
     * Only the first failure counts. Under the lock it destroys the remaining workers and closes
     * the writer.
     */
    private void fail(DownloadErrorDetail error) {
        Callback current;
        synchronized (this) {
            if (ended) {
                return;
            }
            ended = true;
            for (Worker worker : workers) {
                worker.destroy();
            }
            workers.clear();
            writer.close();
            current = callback;
        }
        fail(error, current);
    }

    /**
     * The error and the FAILED status are stored before the callback runs, so the callback sees
     * them.
     */
    private void fail(DownloadErrorDetail error, Callback current) {
        DownloadLog.error(TAG, "FAILED TASK_ID=[" + task.getTaskId() + "], error=[" + error + "]");
        task.setErrorDetail(error);
        task.notifyStatusChange(DownloadStatus.FAILED);
        if (current != null) {
            current.onRunnerFailed(this, task, error);
        }
    }
}

/*
 * Downloads either one byte range of a task or its whole body on the thread that calls run, and
 * writes the received bytes through a SliceWriter at their file offsets. run builds a new
 * connection from the task's settings on each pass. It follows redirects up to the configured
 * limit, retries certain error codes after a delay from the RetryPolicy, and passes 200, 201 and
 * 206 responses to handleResponse. A detect worker sends its first request without a Range header
 * and gets its slice from the SliceAllocator using that response; any other worker with a slice
 * first checks that the response is a matching 206. stop and destroy set flags that both loops
 * poll, release the connection and interrupt a retry sleep. The final StatusSnapshot goes to the
 * StateListener unless the worker was destroyed.
 */
package com.tencent.tkd.downloader.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.tkd.downloader.DetectResult;
import com.tencent.tkd.downloader.DownloadErrorDetail;
import com.tencent.tkd.downloader.DownloadStatus;
import com.tencent.tkd.downloader.PauseReason;
import com.tencent.tkd.downloader.buffer.BufferProvider;
import com.tencent.tkd.downloader.buffer.StreamBuffer;
import com.tencent.tkd.downloader.component.DownloadComponents;
import com.tencent.tkd.downloader.range.Range;
import com.tencent.tkd.downloader.writer.SliceWriter;
import com.tencent.tkd.downloader.network.IDownloadConnection;
import com.tencent.tkd.downloader.utils.DownloadLog;
import com.tencent.tkd.downloader.utils.DownloadUtils;
import com.tencent.tkd.downloader.utils.ExceptionInspector;
import com.tencent.tkd.downloader.utils.WorkerTracer;

import java.io.IOException;
import java.nio.Buffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadWorker implements Worker {
    /**
     * Error codes that lead run to sleep and request again instead of failing; the static block at
     * the end fills the list.
     */
    private static final List<Integer> RETRYABLE_ERROR_CODES = new ArrayList();
    /**
     * Shared by every worker of this class so that each one gets a distinct id, which is used as
     * its buffer-cache key and in the logs.
     */
    private static final AtomicInteger WORKER_ID_GENERATOR = new AtomicInteger();
    private IDownloadConnection connection;
    private String url;
    /**
     * Inclusive range still to be fetched; handleResponse advances start in place as bytes are
     * written, so a later Range header asks only for the rest. When null, the body is written from
     * offset 0 with no length bound.
     */
    private Range slice;
    /**
     * When true and no slice has been allocated yet, the request carries no Range header and
     * handleResponse asks the SliceAllocator for the slice.
     */
    private boolean isDetectWorker;
    /**
     * Set by stop and reported by onCancel as the reason of the PAUSE result.
     */
    private PauseReason pauseReason;
    private Thread workerThread;
    /**
     * Outcome that run passes to the StateListener at the end; it stays null until success,
     * failure or cancel sets it.
     */
    private StatusSnapshot result;
    /**
     * Ensures the allocator is asked only once; requests made after that point send a Range header
     * built from the slice.
     */
    private boolean isSliceAllocated;
    private boolean isStopped;
    /**
     * Set on success or on a failure that cannot be retried; run's loop ends once it is true.
     */
    private boolean isFinished;
    private boolean isDestroyed;
    private long startTime;
    /**
     * Set at the start of run; stop records the cancel itself only while this is still false.
     */
    private boolean isRunning;
    /**
     * Counts the redirects followed over the worker's life and is never reset, so the limit covers
     * the whole chain.
     */
    private int redirectCount;
    private RetryPolicy retryPolicy;
    private ProgressListener progressListener;
    private StateListener stateListener;
    private SliceAllocator sliceAllocator;
    /**
     * Volatile because stop and destroy read it to decide whether to interrupt the worker thread;
     * it is true only around the retry sleep.
     */
    private volatile boolean isSleeping;
    private final WorkerTracer tracer = new WorkerTracer();
    /**
     * Timing and retry figures that accumulate over the run; getStats copies them into an
     * immutable DownloadStats.
     */
    private final DownloadStats.DownloadStatsBuilder stats = new DownloadStats.DownloadStatsBuilder();
    private final int taskId;
    private final int workerId;
    private final SliceWriter sliceWriter;
    private final DownloadTask task;
    private final DownloadComponents environment;

    /**
     * The retry policy comes from the components' connConfigurator. A null slice means the whole
     * resource, and a detect worker's slice is replaced when the first response arrives.
     */
    public DownloadWorker(String url, DownloadTask downloadTask, DownloadComponents downloadComponents, SliceWriter sliceWriter, Range slice, boolean isDetectWorker) {
        this.url = url;
        this.taskId = downloadTask.getTaskId();
        this.isDetectWorker = isDetectWorker;
        this.task = downloadTask;
        this.environment = downloadComponents;
        this.retryPolicy = downloadComponents.connConfigurator();
        this.workerId = WORKER_ID_GENERATOR.incrementAndGet();
        this.sliceWriter = sliceWriter;
        this.slice = slice;
        DownloadLog.log("TKD_DOWN::DownloadWorker", "DownloadWorker() called with: TASK_ID=[" + this.taskId + "], WORKER_ID=[" + this.workerId + "], slice=[" + slice + "], isDetectWorker=[" + isDetectWorker + "]");
        this.tracer.startTime = System.currentTimeMillis();
        this.tracer.buffer.append(this.workerId);
        this.tracer.buffer.append("(").append(System.currentTimeMillis()).append(")");
        this.tracer.record("-CW", false, slice, Boolean.valueOf(isDetectWorker));
        this.stats.workerIds = this.stats.workerIds + this.workerId;
        if (slice != null) {
            this.stats.sliceStart = slice.start;
            this.stats.sliceEnd = slice.end;
        }
    }

    /**
     * Expects a 200, 201 or 206 response. After a validation failure it reports through
     * onSliceError and returns normally without setting isFinished, so run issues another request.
     * Exceptions are rethrown only when the worker was not stopped or destroyed.
     */
    private void handleResponse(int responseCode, IDownloadConnection.Response response) throws IOException {
        if (this.isStopped || this.isDestroyed) {
            return;
        }
        SliceAllocator allocator;
        // The allocator chooses the slice from this response, and the body of the same response is
        // then written. No 206 or header check applies on this path, and a null slice means the
        // body is written from offset 0.
        if (this.isDetectWorker && (allocator = this.sliceAllocator) != null && !this.isSliceAllocated) {
            this.slice = allocator.allocateSlice(this, response, this.url);
            this.isSliceAllocated = true;
            this.tracer.record("-DO_SLICE", true, this.slice);
            if (this.slice != null) {
                this.stats.sliceStart = this.slice.start;
                this.stats.sliceEnd = this.slice.end;
            }
        } else if (this.slice != null) {
            // 206 is HTTP Partial Content; any other code means the server ignored the Range
            // header.
            if (responseCode != 206) {
                onSliceError("HttpStatus Code is NOT 206");
                return;
            }
            String contentRange = response.getHeader("Content-Range");
            if (TextUtils.isEmpty(contentRange)) {
                onSliceError("No Content-Range Header");
                return;
            }
            // For example, with a slice of 100 to 199 the header must contain "bytes 100-199", as
            // in "bytes 100-199/5000"; the comparison is done on the lowercased header.
            String str = "bytes " + this.slice.start + "-" + this.slice.end;
            if (!contentRange.toLowerCase().contains(str)) {
                onSliceError("Content-Range error:[" + contentRange + "], should:[" + str + "]");
                return;
            }
            // The declared length must equal slice.length() exactly; a missing or unparsable
            // header fails this check unless the parser's fallback value happens to match.
            long contentLength = DownloadUtils.parseLong(response.getHeader("Content-Length"));
            if (contentLength != this.slice.length()) {
                onSliceError("Content-Length error:[" + contentLength + "], should:[" + this.slice.length() + "]");
                return;
            }
        }
        // Checked again because stop or destroy may have arrived while the allocator was running.
        if (this.isStopped || this.isDestroyed) {
            return;
        }
        this.tracer.record("-H_RSP", true);
        BufferProvider bufferCache = this.environment.bufferCache();
        DownloadLog.log("TKD_DOWN::DownloadWorker", "[WRITE] TASK_ID=[" + this.taskId + "], WORKER_ID=[" + this.workerId + "], slice = [" + this.slice + "]");
        try {
            boolean hasSlice = this.slice != null;
            // The write offset starts at slice.start, or at 0 without a slice. The read limit
            // starts at slice.length(), or at -1 without a slice.
            long readerLength = 0;
            if (hasSlice) {
                readerLength = this.slice.start;
            }
            ProgressListener listener = this.progressListener;
            long readerLength2 = -1;
            // The buffer is keyed by this worker's id and returned in the finally block on every
            // path.
            StreamBuffer acquire = bufferCache.acquire(this.workerId);
            if (hasSlice) {
                readerLength2 = this.slice.length();
            }
            this.tracer.record("-WRITE", false);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long totalWritten = 0;
            long writeOffset = readerLength;
            long remainingLength = readerLength2;
            while (!this.isStopped && !this.isDestroyed) {
                // readFrom returns -1 at end of stream; 0 means nothing was read this time, and
                // the loop tries again.
                int readCount = acquire.readFrom(response.getInputStream(), remainingLength);
                if (readCount == -1) {
                    break;
                } else if (readCount == 0) {
                    continue;
                } else if (this.isStopped || this.isDestroyed) {
                    break;
                } else {
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    SliceWriter sliceWriter = this.sliceWriter;
                    ((Buffer) acquire.buffer).flip();
                    int written = sliceWriter.write(acquire.buffer, writeOffset);
                    long elapsedRealtime3 = SystemClock.elapsedRealtime() - elapsedRealtime2;
                    DownloadStats.DownloadStatsBuilder downloadStatsBuilder = this.stats;
                    downloadStatsBuilder.writeTime = downloadStatsBuilder.writeTime + elapsedRealtime3;
                    totalWritten += written;
                    this.retryPolicy.addWrittenBytes(written);
                    if (hasSlice) {
                        // Trace with a slice of 100 to 199: writing 60 bytes makes start 160, and
                        // the next Range would be bytes=160-199. Writing 40 more makes start 200,
                        // which is greater than 199, so the slice is done.
                        this.slice.start += written;
                        if (listener != null) {
                            // The listener receives the same Range object that this worker keeps
                            // changing, not a copy.
                            listener.onSliceUpdated(this.slice);
                        }
                        // The range is inclusive, so the slice is complete once start passes end; the
                        // loop stops even if the stream still has data.
                        if (this.slice.start > this.slice.end) {
                            DownloadLog.log("TKD_DOWN::DownloadWorker", "[SLICE_DONE] TASK_ID=[" + this.taskId + "], WORKER_ID=[" + this.workerId + "], slice = [" + this.slice + "]");
                            if (listener != null) {
                                listener.onBytesWritten(written);
                            }
                            this.tracer.record("-SLICE_DONE", true, this.slice);
                            break;
                        }
                        // The read limit is recomputed from the shrunken slice, so the next read
                        // cannot go past end.
                        long length = this.slice.length();
                        writeOffset += written;
                        if (listener != null) {
                            listener.onBytesWritten(written);
                        }
                        remainingLength = length;
                        // Clears the buffer so that the next readFrom fills it from the start.
                        acquire.reset();
                    } else {
                        writeOffset += written;
                        if (listener != null) {
                            listener.onBytesWritten(written);
                        }
                        acquire.reset();
                    }
                }
            }
            this.tracer.record("-TOTAL", true, Long.valueOf(totalWritten));
            // Any loop exit that was not caused by stop or destroy, whether end of stream or a
            // finished slice, is recorded as COMPLETE.
            if (!this.isStopped && !this.isDestroyed) {
                long elapsedRealtime4 = SystemClock.elapsedRealtime() - elapsedRealtime;
                this.stats.totalTime = acquire.totalTime;
                if (elapsedRealtime4 > 0) {
                    // Integer bytes per millisecond; for example 500000 bytes in 250 ms gives
                    // 2000. It is skipped at 0 ms to avoid dividing by zero.
                    this.stats.speed = totalWritten / elapsedRealtime4;
                }
                this.isFinished = true;
                this.result = new StatusSnapshot(DownloadStatus.COMPLETE);
                this.tracer.record("-SUCCESS", true);
                long elapsedRealtime5 = SystemClock.elapsedRealtime() - this.startTime;
                this.stats.usedTime = elapsedRealtime5;
                DownloadLog.log("TKD_DOWN::DownloadWorker", "[SUCCESS] called with: TASK_ID=[" + this.taskId + "], WORKER_ID=[" + this.workerId + "], result=[" + this.result + "], usedTime=[" + elapsedRealtime5 + "]");
            }
        } catch (Exception e) {
            // stop and destroy release the connection, which can make the read throw. Such
            // exceptions are swallowed here; the rest go back to run, which turns them into error
            // codes.
            if (!this.isStopped && !this.isDestroyed) {
                DownloadLog.logError("TKD_DOWN::DownloadWorker", "ERR [handleResponse]", e);
                throw e;
            }
        } finally {
            // The buffer is released and the writer flushed on success, on error and after stop
            // alike.
            bufferCache.release(this.workerId);
            this.sliceWriter.flush();
        }
    }

    /**
     * Setting isFinished makes run's loop exit after this pass, so a failure is never retried.
     */
    private void onRequestFailed(int errCode, String errMsg) {
        this.isFinished = true;
        this.result = new StatusSnapshot(DownloadStatus.FAILED, new DownloadErrorDetail(errCode, errMsg));
        this.tracer.record("-FAILED", true, Integer.valueOf(errCode), errMsg);
        DownloadLog.log("TKD_DOWN::DownloadWorker", "[FAILED] called with: TASK_ID=[" + this.taskId + "], WORKER_ID=[" + this.workerId + "], result=[" + this.result + "]");
    }

    /**
     * Does not finish the worker; the StateListener decides what happens next, and without one run
     * simply requests the slice again.
     */
    private void onSliceError(String msg) {
        this.tracer.record("-SLICE_ERR", true, -100005, msg);
        StateListener listener = this.stateListener;
        if (listener != null) {
            listener.onError(this, new DownloadErrorDetail(-100005, msg));
        }
    }

    /**
     * Can run twice for one stop: once from stop before run begins and again at the end of run;
     * both calls store the same PAUSE result.
     */
    private void onCancel() {
        this.result = new StatusSnapshot(DownloadStatus.PAUSE, this.pauseReason);
        this.tracer.record("-CANCEL", true, this.pauseReason);
        DownloadLog.log("TKD_DOWN::DownloadWorker", "[CANCEL] called with: TASK_ID=[" + this.taskId + "], WORKER_ID=[" + this.workerId + "], result = [" + this.result + "]");
    }

    @Override // Worker
    public final int getWorkerId() {
        return this.workerId;
    }

    @Override // Worker
    public final void stop(PauseReason reason) {
        DownloadLog.log("TKD_DOWN::DownloadWorker", "stopWorker() TASK_ID=[" + this.taskId + "], WORKER_ID=[" + this.workerId + "]");
        this.isStopped = true;
        this.pauseReason = reason;
        this.tracer.record("-SW", true, reason);
        if (!this.isRunning) {
            onCancel();
        }
        if (this.connection != null) {
            this.connection.release();
        }
        if (this.isSleeping && this.workerThread != null) {
            this.workerThread.interrupt();
        }
    }

    @Override // Worker
    public final void setSliceAllocator(SliceAllocator allocator) {
        this.sliceAllocator = allocator;
    }

    @Override // Worker
    public final void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    @Override // Worker
    public final void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    @Override // Worker
    public final void destroy() {
        DownloadLog.log("TKD_DOWN::DownloadWorker", "[DESTROY_WORKER] TASK_ID=[" + this.taskId + "], WORKER_ID=[" + this.workerId + "]");
        this.tracer.record("-DW", true);
        this.stateListener = null;
        this.progressListener = null;
        this.sliceAllocator = null;
        this.isDestroyed = true;
        if (this.connection != null) {
            this.connection.release();
        }
        if (this.isSleeping && this.workerThread != null) {
            this.workerThread.interrupt();
        }
    }

    @Override // Worker
    public final StringBuffer getLogs() {
        return this.tracer.buffer;
    }

    @Override // Worker
    public final DownloadStats getStats() {
        return new DownloadStats(this.stats.workerIds, this.stats.requestTime, this.stats.usedTime, this.stats.totalTime, this.stats.writeTime, this.stats.retryWait, this.stats.retryCount, this.stats.redirectCount, this.stats.speed, this.stats.sliceStart, this.stats.sliceEnd);
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.workerThread = Thread.currentThread();
        this.startTime = SystemClock.elapsedRealtime();
        this.tracer.record("-RUN", true);
        DownloadLog.log("TKD_DOWN::DownloadWorker", "[RUNNING] TASK_ID=[" + this.taskId + "], WORKER_ID=[" + this.workerId + "], thread = [" + this.workerThread.getName() + "], startTime =[" + this.startTime + "]");
        this.isRunning = true;
        while (true) {
            if (this.isStopped || this.isDestroyed) {
                break;
            } else if (this.redirectCount > this.environment.maxRedirects()) {
                onRequestFailed(-100700, null);
                break;
            } else if (!this.retryPolicy.canRetry()) {
                onRequestFailed(-100004, null);
                break;
            } else {
                IDownloadConnection newConnection = this.environment.newConnection();
                newConnection.setRequestUrl(this.url);
                newConnection.setConnectTimeout(this.retryPolicy.getConnectTimeout());
                newConnection.setReadTimeout(this.retryPolicy.getReadTimeout());
                String referer = this.task.getReferer();
                if (!TextUtils.isEmpty(referer)) {
                    newConnection.setReferer(referer);
                }
                String cookie = this.task.getCookie();
                // A cookie of "-1" is treated the same as no cookie.
                if (!TextUtils.isEmpty(cookie) && !cookie.equals("-1")) {
                    newConnection.setCookie(cookie);
                }
                if (this.task.isPostMethod()) {
                    newConnection.setRequestMethod("POST");
                    newConnection.setPostData(this.task.getPostData());
                } else {
                    newConnection.setRequestMethod("GET");
                }
                newConnection.addHeader("Accept-Encoding", "gzip");
                // Once bytes have been written, the Range header starts from the advanced
                // slice.start, so a retry resumes where the previous attempt stopped.
                if (this.isDetectWorker && !this.isSliceAllocated) {
                    newConnection.removeHeader("Range");
                } else if (this.slice != null) {
                    newConnection.addHeader("Range", "bytes=" + this.slice.start + "-" + this.slice.end);
                }
                // The explicit Host header is sent only when the task's stage is 1; otherwise any
                // such header is removed.
                if (this.task.getStage() == 1) {
                    newConnection.addHeader("Host", this.task.getHost());
                } else {
                    newConnection.removeHeader("Host");
                }
                this.connection = newConnection;
                int errCode = 0;
                String errMsg = null;
                try {
                    DownloadLog.log("TKD_DOWN::DownloadWorker", "[ >>> REQ >>> ] TASK_ID=[" + this.taskId + "], WORKER_ID=[" + this.workerId + "], url = [" + this.url + "]");
                    DownloadLog.log("TKD_DOWN::DownloadWorker", "[ >>> REQ >>> ] TASK_ID=[" + this.taskId + "], WORKER_ID=[" + this.workerId + "], headers=[" + newConnection.getRequestHeaders() + "]");
                    // The cookie value itself is kept out of the logs
                    String cookieState = TextUtils.isEmpty(newConnection.getCookie()) ? "" : "<hidden>";
                    DownloadLog.log("TKD_DOWN::DownloadWorker", "[ >>> REQ >>> ] TASK_ID=[" + this.taskId + "], WORKER_ID=[" + this.workerId + "], cookie=[" + cookieState + "]");
                    this.tracer.record("-REQ", true, newConnection.getRequestHeaders(), "cookie=" + cookieState);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // This can block; stop and destroy release the connection to end the wait, and
                    // the check below then exits.
                    IDownloadConnection.Response response = newConnection.execute();
                    // The finally block still releases the connection on this early exit.
                    if (this.isStopped || this.isDestroyed) {
                        break;
                    }
                    long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
                    DownloadStats.DownloadStatsBuilder downloadStatsBuilder = this.stats;
                    downloadStatsBuilder.requestTime = downloadStatsBuilder.requestTime + elapsedRealtime2;
                    // The request time is passed to the retry policy, which can affect later
                    // canRetry results.
                    this.retryPolicy.addRequestTime(elapsedRealtime2);
                    if (response == null) {
                        onRequestFailed(-100003, null);
                    } else {
                        int httpCode = response.getStatusCode();
                        this.tracer.record("-RSP", true, Integer.valueOf(httpCode), response.getHeaders());
                        DownloadLog.log("TKD_DOWN::DownloadWorker", "[ <<< RSP <<< ] TASK_ID=[" + this.taskId + "], WORKER_ID=[" + this.workerId + "], httpCode = [" + httpCode + "]");
                        DownloadLog.log("TKD_DOWN::DownloadWorker", "[ <<< RSP <<< ] TASK_ID=[" + this.taskId + "], WORKER_ID=[" + this.workerId + "], headers=[" + response.getHeaders() + "]");
                        // The 3xx codes listed here replace the url and continue; the finally
                        // block still releases this connection, and the isFinished check is
                        // skipped.
                        if (!(httpCode == 301 || httpCode == 302 || httpCode == 303 || httpCode == 300 || httpCode == 307 || httpCode == 308)) {
                            // Any other status outside 200, 201 and 206 fails the worker, with the
                            // HTTP code used as the error code.
                            if (httpCode != 200 && httpCode != 201 && httpCode != 206) {
                                onRequestFailed(httpCode, null);
                            } else {
                                handleResponse(httpCode, response);
                            }
                        } else {
                            this.redirectCount++;
                            this.url = response.getRedirectUrl();
                            this.tracer.record("-302", false, this.url);
                            this.stats.redirectCount = this.redirectCount;
                            DownloadLog.log("TKD_DOWN::DownloadWorker", "[REDIRECT] TASK_ID=[" + this.taskId + "], WORKER_ID=[" + this.workerId + "], location = [" + this.url + "]");
                            continue;
                        }
                    }
                } catch (Exception e) {
                    DownloadLog.logError("TKD_DOWN::DownloadWorker", "ERR [run]", e);
                    // Exceptions from the request and from handleResponse are turned into an error
                    // code and message here and handled after the connection is released.
                    errCode = ExceptionInspector.getErrorCode(e);
                    errMsg = ExceptionInspector.getErrorMessage(e);
                } finally {
                    newConnection.release();
                }
                // errCode stays 0 when the pass raised no exception, and errors that arrive after
                // stop or destroy are ignored.
                if (errCode != 0 && !this.isStopped && !this.isDestroyed) {
                    DownloadLog.log("TKD_DOWN::DownloadWorker", "[HDL_ERR] called with: TASK_ID=[" + this.taskId + "], WORKER_ID=[" + this.workerId + "], err=[" + errCode + "], msg=[" + errMsg + "]");
                    if (RETRYABLE_ERROR_CODES.contains(Integer.valueOf(errCode))) {
                        if (!this.isStopped && !this.isDestroyed) {
                            // A task whose detect result is NON_SUPPORT_RESUME fails instead of
                            // retrying.
                            if (this.task.getDetectResult() == DetectResult.NON_SUPPORT_RESUME) {
                                onRequestFailed(-400005, null);
                            } else if (!this.retryPolicy.canRetry()) {
                                onRequestFailed(-100004, null);
                            } else {
                                long retryDelay = this.retryPolicy.getRetryDelay();
                                this.tracer.record("-RETRY", true, Integer.valueOf(this.redirectCount), Long.valueOf(retryDelay));
                                DownloadLog.log("TKD_DOWN::DownloadWorker", "[RETRY] TASK_ID=[" + this.taskId + "], WORKER_ID=[" + this.workerId + "], retry=[" + this.retryPolicy.getRetryCount() + "], sleep=[" + retryDelay + "]");
                                try {
                                    this.isSleeping = true;
                                    DownloadStats.DownloadStatsBuilder downloadStatsBuilder2 = this.stats;
                                    downloadStatsBuilder2.retryWait = downloadStatsBuilder2.retryWait + retryDelay;
                                    DownloadStats.DownloadStatsBuilder downloadStatsBuilder3 = this.stats;
                                    downloadStatsBuilder3.retryCount = downloadStatsBuilder3.retryCount + 1;
                                    // An interrupt from stop or destroy ends the sleep early; the
                                    // exception is swallowed, and the loop's first check then sees
                                    // the flag.
                                    Thread.sleep(retryDelay);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                this.isSleeping = false;
                            }
                        }
                    } else {
                        onRequestFailed(errCode, errMsg);
                    }
                }
                // Without isFinished, the loop makes another request, for example after a slice
                // error or a retryable error.
                if (this.isFinished) {
                    break;
                }
            }
        }
        // Being stopped replaces any result set earlier with PAUSE.
        if (this.isStopped) {
            onCancel();
        }
        if (this.isDestroyed) {
            return;
        }
        StatusSnapshot statusSnapshot = this.result;
        StateListener listener = this.stateListener;
        // Nothing is reported when there is no listener or no result.
        if (listener == null || statusSnapshot == null) {
            return;
        }
        listener.onStateChanged(this.workerId, statusSnapshot);
    }

    // Error codes after which the request is retried
    static {
        RETRYABLE_ERROR_CODES.add(-100100);
        RETRYABLE_ERROR_CODES.add(-100002);
        RETRYABLE_ERROR_CODES.add(-400002);
        RETRYABLE_ERROR_CODES.add(-400003);
        RETRYABLE_ERROR_CODES.add(-100500);
    }
}

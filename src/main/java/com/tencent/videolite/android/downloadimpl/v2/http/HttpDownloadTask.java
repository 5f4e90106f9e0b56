/*
 * Runs one DownloadParams as an HTTP GET through HttpEngine and resumes from the size stored in
 * the params. Progress is added to that start offset, written back into the params and reported
 * with a speed to the center's listener. Success goes to the dispatcher's onFinished; failure is
 * reported as an exception and then turned into a PAUSE action that waits for Wi-Fi. performTask
 * calls tryResume first, so each run cancels the previous request before it sends a new one.
 */
package com.tencent.videolite.android.downloadimpl.v2.http;

import com.tencent.videolite.android.basicapi.utils.FileUtil;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.download.v2.DownloadV2Module;
import com.tencent.videolite.android.download.v2.dl.SpeedMeter;
import com.tencent.videolite.android.download.v2.dl.center.DownloadCenter;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadActionRequest;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2Action;
import com.tencent.videolite.android.download.v2.dl.scheduler.RetryCounter;
import com.tencent.videolite.android.download.v2.dl.scheduler.DownloadTask;
import com.tencent.videolite.android.log2.TraceLog;

public class HttpDownloadTask extends DownloadTask {

    /**
     * Id that HttpEngine returned for the request in flight; 0 means none has been sent yet.
     */
    private int requestId;
    /**
     * Byte offset this run started from, added to every progress report.
     */
    private long downloadedBytes;
    private SpeedMeter progressTracker;

    public HttpDownloadTask(DownloadCenter center, DownloadParams r) {
        super(center, r);
    }

    @Override
    protected boolean tryResume() {
        // Cancels the previous request and clears the speed meter; it always returns true.
        if (requestId != 0) {
            HttpEngine.cancel(requestId);
        }
        if (progressTracker != null) {
            progressTracker.reset();
        }

        return true;
    }


    @Override
    protected void performTask() {
        this.tryResume();
        String filePath = DownloadV2Module.getHandler().getName(request);
        downloadedBytes = request.getDownloadedFileSize();
        if (!FileUtil.exists(filePath) && downloadedBytes > 0) { //文件可能已不存在，进度需从头开始
            TraceLog.trace("DownloadImpl_Task_Http", "File download", "file not exists but start file size > 0");
            // Without this reset, the next progress sums would start from bytes that are no longer
            // on disk.
            downloadedBytes = 0;
            request.setDownloadedFileSize(0);
        }
        progressTracker = new SpeedMeter(downloadedBytes);
        requestId = HttpEngine.create(DownloadV2Module.getHandler().getDataClass())
                .setUrl(request.downloadUrl())
                .useGet()
                .setTimeout(downloadedBytes)
                .setTraceId(filePath)
                .addHeaders(request.httpHeader())
                .setProgressListener(new RequestBuilder.ProgressListener() {
                    @Override
                    public void onProgress(long downloadedBytesWithoutResume, long totalLengthWithoutResume) {
                        // HttpEngine counts only this request's bytes: resuming at 1000 with 500
                        // of 2000 received reports 1500 of 3000.
                        long downloaded = downloadedBytes + downloadedBytesWithoutResume;
                        // Stored in the params so that a later run resumes from here.
                        request.setDownloadedFileSize(downloaded);

                        progressTracker.update(downloaded);
                        HttpDownloadTask.this.center.getListener().onProgress(downloaded, (downloadedBytes + totalLengthWithoutResume), progressTracker.getSpeed(), HttpDownloadTask.this);
                    }
                })
                .setCallback(new RequestBuilder.Callback() {

                    @Override
                    public void onSuccess(int statusCode, Request request, Response response) {
                        TraceLog.trace("DownloadImpl_Task_Http", "", "onSuccess");

                        // Success is sent to the listener as a RetryCounter carrying the SUCCESS
                        // code before the dispatcher is told the task finished.
                        HttpDownloadTask.this.center.getListener().onRetry(new RetryCounter(DownloadErrorCode.SUCCESS.value), HttpDownloadTask.this);
                        HttpDownloadTask.this.center.getDispatcher().onFinished(HttpDownloadTask.this);
                    }

                    @Override
                    public void onFailure(int statusCode, Request request, Response response, Throwable st) {
                        TraceLog.trace("DownloadImpl_Task_Http", "", "onFailure");

                        if (HttpDownloadTask.this.isActive()) {
                            return; //取消任务导致的下载失败
                        }
                        // Reports the error, then moves the task to PAUSE with state
                        // PAUSE_WAIT_FOR_WIFI instead of retrying here.
                        HttpDownloadTask.this.center.getListener().onException(DownloadErrorCode.EXECUTE_TASK_EXCEPTION, HttpDownloadTask.this, st);
                        DownloadActionRequest actionRequest = new DownloadActionRequest(DownloadV2Action.PAUSE, DownloadStateV2.PAUSE_WAIT_FOR_WIFI, false);
                        HttpDownloadTask.this.resume(actionRequest);
                    }
                })
                .send();
    }
}

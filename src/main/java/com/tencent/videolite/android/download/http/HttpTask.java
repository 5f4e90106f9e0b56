/*
 * Runs one download of the record's URL as a GET range request through HttpEngine and forwards its
 * progress, success and failure to HttpTaskManager, which updates the record and notifies
 * DownloadObserver. start stops early on an empty URL, and on a record already in FINISH whose
 * file exists, where it re-dispatches FINISH instead of downloading. requestId keeps the engine's
 * id for the request in flight, so a later start or cancel can drop it.
 */
package com.tencent.videolite.android.download.http;

import android.text.TextUtils;

import com.tencent.videolite.android.basicapi.utils.FileUtil;
import com.tencent.videolite.android.business.protocol.download.RangeDownloadRequest;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.download.meta.DownloadRecord;
import com.tencent.submarine.basic.download.meta.DownloadState;
import com.tencent.videolite.android.download.task.Task;
import com.tencent.videolite.android.downloadimpl.observer.DownloadObserver;
import com.tencent.videolite.android.downloadimpl.result.DownloadResultCodes;
import com.tencent.videolite.android.downloadimpl.util.DownloadUtils;

public class HttpTask extends Task {
    /**
     * Zero until the first request is sent; after that it holds the id returned by send.
     */
    private int requestId;
    private com.tencent.videolite.android.downloadimpl.task.HttpTask taskInfo;

    public HttpTask(com.tencent.videolite.android.downloadimpl.task.HttpTask taskInfo) {
        this.taskInfo = taskInfo;
        TraceLog.trace("DownloadImpl_Task_Http", "", "system DownloadManager is enable");
    }

    public int start() {
        if (TextUtils.isEmpty(this.taskInfo.getUrl())) {
            return DownloadResultCodes.INVALID_URL;
        }
        if (FileUtil.exists(this.taskInfo.getFilePath()) && this.taskInfo.getState() == DownloadState.FINISH) {
            TraceLog.trace("DownloadImpl_Task_Http", "", "call start  finish");
            DownloadObserver.getInstance().dispatchStateChange(this.taskInfo.getUrl(), DownloadState.FINISH, this.taskInfo);
            return DownloadResultCodes.SUCCESS;
        }
        TraceLog.trace("DownloadImpl_Task_Http", "", "call start");
        // A nonzero id means an earlier start already sent a request, so that request is cancelled
        // before a new one is sent for the same record.
        if (this.requestId != 0) {
            cancel();
        }
        // The trace id is the file path DownloadUtils builds for this record. start returns
        // SUCCESS as soon as the request is sent; the outcome arrives later through the callbacks.
        this.requestId = HttpEngine.create(RangeDownloadRequest.class).setUrl(this.taskInfo.getUrl()).useGet().setTraceId(DownloadUtils.buildFilePath(this.taskInfo)).setProgressListener(new RequestBuilder.ProgressListener() {
            // A new listener is built on each start, so this count begins at zero for every
            // request.
            private long progressCount = 0;

            @Override
            public void onProgress(long current, long total) {
                this.progressCount++;
                // Only every eighth progress callback is reported.
                if (this.progressCount % 8 == 0) {
                    // A total of 0 or -1 is treated as unknown and replaced by the record's stored
                    // size; for example current 4096 and total -1 with a stored size of 10000
                    // reports 4096 of 10000.
                    long currentTotal = (total != 0 && total != -1) ? total : HttpTask.this.taskInfo.getTotalSize();
                    HttpTaskManager.getInstance().onProgress(current, currentTotal, HttpTask.this.taskInfo);
                }
            }
        }).setCallback(new RequestBuilder.Callback() {

            @Override
            public void onSuccess(int statusCode, Request request, Response response) {
                TraceLog.trace("DownloadImpl_Task_Http", "", "onSuccess");
                // The response extra is cast to String and passed on as the saved file path; the
                // manager finds the task again by URL, so a task not in TaskRegistry is ignored.
                HttpTaskManager.getInstance().onSuccess(HttpTask.this.taskInfo.getUrl(), (String) response.getExtra());
            }

            @Override
            public void onFailure(int statusCode, Request request, Response response, Throwable throwable) {
                TraceLog.trace("DownloadImpl_Task_Http", "", "onFailure");
                // The manager turns this into PAUSE with reason 202.
                HttpTaskManager.getInstance().onFailure(HttpTask.this.taskInfo.getUrl());
            }
        }).send();
        return DownloadResultCodes.SUCCESS;
    }

    public void cancel() {
        TraceLog.trace("DownloadImpl_Task_Http", "", "call cancel");
        if (this.requestId != 0) {
            HttpEngine.cancel(this.requestId);
        }
    }

    @Override
    public DownloadRecord getInfo() {
        return this.taskInfo;
    }
}

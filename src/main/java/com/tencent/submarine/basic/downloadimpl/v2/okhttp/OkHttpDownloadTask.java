/*
 * Runs one download through the shared TkdDownloaderManager and turns that downloader's status
 * callbacks into calls on the client's listener and dispatcher. doTask clears a stale downloaded
 * size, registers the listener, records the URL and starts the download. resumeTask re-registers
 * the listener and restarts from the same params, while pauseTask and stopTask act through the
 * recorded URL. Callbacks whose URL differs from the recorded one are dropped. On completion, a
 * file whose name contains ".apk" must match an MD5 value carried in the task's extra map before
 * success is reported.
 */
package com.tencent.submarine.basic.downloadimpl.v2.okhttp;

import android.text.TextUtils;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.basic.basicapi.utils.MD5Utils;
import com.tencent.submarine.basic.download.v2.DownloadV2Module;
import com.tencent.submarine.basic.download.v2.dl.client.DownloadClient;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadContext;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2Action;
import com.tencent.submarine.basic.download.v2.dl.task.DownloadTaskResult;
import com.tencent.submarine.basic.download.v2.dl.task.DownloadTaskV2;
import com.tencent.submarine.basic.downloadimpl.TkdDownloaderManager;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.tkd.downloader.DownloadListener;
import com.tencent.tkd.downloader.DownloadStatus;
import com.tencent.tkd.downloader.DownloadTaskInfo;

import java.io.File;
import java.io.IOException;
import java.util.Map;

@Deprecated
public class OkHttpDownloadTask extends DownloadTaskV2 {

    private static final String TAG = "OkHttpDownloadTask";
    /**
     * URL this task registered with the downloader, and the key for filtering callbacks and for
     * pause and stop calls. While it is empty, the listener accepts every callback and pause and
     * stop do nothing.
     */
    private String mDownloadUrl;
    /**
     * Downloaded size read from the params at the start of doTask, set to 0 when the saved files
     * are missing.
     */
    private long mStartFileSize;

    public OkHttpDownloadTask(DownloadClient client, DownloadParams params) {
        super(client, params);
    }

    /**
     * Listen to the download status changes
     */
    private DownloadListener downloadListener = (downloadStatus, downloadTaskInfo) -> {

        // Drops callbacks for another URL; a null info or an unset mDownloadUrl lets the callback
        // through.
        if (!TextUtils.isEmpty(mDownloadUrl) && downloadTaskInfo != null
                && !mDownloadUrl.equals(downloadTaskInfo.url)) {
            QQLiveLog.d(TAG, "downloadListener url error mDownloadUrl=" + mDownloadUrl
                    + "  downloadTaskInfo.url=" + downloadTaskInfo.url);
            return;
        }

        if (DownloadStatus.PROGRESS.equals(downloadStatus)) {
            if (downloadTaskInfo != null) {
                long downloadedSize = downloadTaskInfo.downloadedSize;
                // The size is written back into the params, so a later doTask can check it against
                // the files on disk.
                mParams.setDownloadedFileSize(downloadedSize);
                //下载进度回调
                mClient.downloadListener().onProgress(downloadedSize, downloadTaskInfo.fileSize,
                        downloadTaskInfo.speed, this);
            }
        } else if (DownloadStatus.COMPLETE.equals(downloadStatus)) {
            if (downloadTaskInfo != null) {
                SimpleTracer.trace("DownloadImpl_Task_Http", "", "onSuccess");

                boolean md5Valid = true;
                String fileName = downloadTaskInfo.fileName;
                // Only names containing ".apk" are MD5-checked, and every other file counts as
                // valid; e.g. "game.apk" is checked, "clip.mp4" is not.
                if (!StringUtils.isEmpty(fileName) && fileName.contains(".apk")) {
                    md5Valid = checkApkMd5(downloadTaskInfo);
                }
                QQLiveLog.i(TAG, "download complete md5 valid : " + md5Valid);

                if (md5Valid) {
                    // Success is reported first, then stopTask drops the downloader's record and
                    // this listener, then the task goes back to the dispatcher: finished if it is
                    // still in the running list, otherwise released.
                    DownloadTaskResult successResult = new DownloadTaskResult(DownloadErrorCode.SUCCESS.value);
                    mClient.downloadListener().onFinish(successResult, this);
                    stopTask();

                    if (mClient.dispatcher().runningTasks().contains(this)) {
                        mClient.dispatcher().finished(this);
                        QQLiveLog.i(TAG, "download complete and finished");
                    } else {
                        mClient.dispatcher().released(this);
                        QQLiveLog.i(TAG, "download complete and released");
                    }
                } else {
                    // On an MD5 mismatch the error is reported, the task is released, and the file
                    // at folderPath and fileName concatenated directly is deleted before the
                    // downloader task is dropped.
                    mClient.downloadListener().onError(DownloadErrorCode.MD5_ERR, this, null);
                    mClient.dispatcher().released(this);
                    FileUtil.deleteFile(downloadTaskInfo.folderPath + downloadTaskInfo.fileName);
                    stopTask();
                }
            }
        } else if (DownloadStatus.FAILED.equals(downloadStatus)) {
            // 出错时只回调onError，不回调onStop
            mClient.downloadListener().onError(DownloadErrorCode.EXECUTE_TASK_EXCEPTION, this, null);
            // After the error the task is stopped with a PAUSE action in state
            // PAUSE_WAIT_FOR_WIFI, not as a batch.
            stop(new DownloadContext(DownloadV2Action.PAUSE, DownloadStateV2.PAUSE_WAIT_FOR_WIFI, false));
        } else if (DownloadStatus.PAUSE.equals(downloadStatus)) {
            // A pause from the downloader relabels the current context as a user pause and keeps
            // its batch flag; when there is no context, none is created.
            if (mDownloadContext != null) {
                mDownloadContext = new DownloadContext(DownloadV2Action.PAUSE,
                        DownloadStateV2.PAUSE_BY_USER,
                        mDownloadContext.isBatch);
            }
            mClient.downloadListener().onStop(this);
        } else {
            // Any other status is only logged.
            QQLiveLog.i(TAG, "download status : " + downloadStatus.name());
        }
    };

    /**
     * Returns true only when extMap holds a non-empty "md5" equal to the MD5 string of the file at
     * folderPath/fileName. A missing info, name, map or key, or an IOException while hashing,
     * gives false, and the comparison is a case-sensitive String.equals.
     */
    private boolean checkApkMd5(DownloadTaskInfo downloadTaskInfo) {
        if (downloadTaskInfo == null || StringUtils.isEmpty(downloadTaskInfo.fileName)) {
            return false;
        }
        Map<String, String> extMap = downloadTaskInfo.extMap;
        if (extMap == null || extMap.isEmpty()) {
            return false;
        }
        String md5 = extMap.get("md5");
        if (StringUtils.isEmpty(md5)) {
            return false;
        }
        try {
            return md5.equals(MD5Utils.getFileMD5String(new File(downloadTaskInfo.folderPath, downloadTaskInfo.fileName)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void doTask() {
        QQLiveLog.i(TAG, "doTask " + mParams.downloadUrl());
        // 在新建任务之前调用，如果已有相同url下载任务，先停止任务
        stopTask();

        // A saved size is kept only if both the config-made file name and the params' filePath
        // exist; e.g. a saved size of 5000 with either file missing is reset to 0 in the params
        // and traced.
        String fileName = DownloadV2Module.config().makeFileName(mParams);
        mStartFileSize = mParams.getDownloadedFileSize();
        if ((!FileUtil.exists(fileName) || !FileUtil.exists(mParams.filePath())) && mStartFileSize > 0L) {
            SimpleTracer.trace("DownloadImpl_Task_Http", "File download",
                    "file not exists but start file size > 0");
            mStartFileSize = 0;
            mParams.setDownloadedFileSize(mStartFileSize);
        }
        // The listener and URL are set before startDownload, so callbacks for this start are
        // matched against this task's URL.
        TkdDownloaderManager.get().addDownloadListener(downloadListener);
        mDownloadUrl = mParams.downloadUrl();
        TkdDownloaderManager.get().startDownload(mParams);
    }

    @Override
    public boolean pauseTask() {
        // Pausing goes through the recorded URL. When the PAUSE status reaches the listener, it
        // updates the context and calls onStop. Returns true even when no URL is recorded.
        QQLiveLog.i(TAG, "pauseTask url=" + mDownloadUrl);
        if (!StringUtils.isEmpty(mDownloadUrl)) {
            TkdDownloaderManager.get().pauseDownload(mDownloadUrl);
        }
        return true;
    }

    @Override
    public boolean resumeTask() {
        if (mParams != null) {
            // Takes the URL from the params, so resuming works even if mDownloadUrl was never set.
            // The listener is added again because stopTask removes it.
            mDownloadUrl = mParams.downloadUrl();
        }

        QQLiveLog.i(TAG, "resumeTask url=" + mDownloadUrl);
        if (!StringUtils.isEmpty(mDownloadUrl)) {
            TkdDownloaderManager.get().addDownloadListener(downloadListener);
            TkdDownloaderManager.get().startDownload(mParams);
        }

        return true;
    }

    @Override
    public boolean stopTask() {
        // Deletes the downloader's task for the URL and unregisters the listener. doTask calls it
        // first, so an existing task for the same URL is cleared before a new one starts. Always
        // returns true.
        QQLiveLog.i(TAG, "stopTask url=" + mDownloadUrl);
        if (!StringUtils.isEmpty(mDownloadUrl)) {
            TkdDownloaderManager.get().deleteDownloadTask(mDownloadUrl);
            TkdDownloaderManager.get().removeDownloadListener(downloadListener);
        }
        return true;
    }

}

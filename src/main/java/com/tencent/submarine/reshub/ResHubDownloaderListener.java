/*
 * Translates TKD downloader events for one URL into resource hub download callbacks. Completion
 * becomes a SUCCESS result, and failure becomes an OTHER_ERROR result that carries the
 * downloader's error code and message when present. Progress becomes a pair of downloaded and
 * total sizes. startStatusCheck adds a one-shot timeout: if isDownloadStatusChanged(NONE) reports
 * no change after 8 seconds, the file and task are cleaned up through the supplied listener and
 * the callback gets a CANCELLED result. setFilePath must be called before the check fires, because
 * the cleanup uses that path.
 */
package com.tencent.submarine.reshub;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.raft.standard.net.IRDownload;
import com.tencent.raft.standard.net.IRNetwork;
import com.tencent.submarine.basic.downloadimpl.TkdDownloaderListener;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.tkd.downloader.DownloadErrorDetail;
import com.tencent.tkd.downloader.DownloadStatus;
import com.tencent.tkd.downloader.DownloadTaskInfo;

public class ResHubDownloaderListener extends TkdDownloaderListener {

    public interface OnStatusCheckListener {
        void onStatusOvertime(String filePath, String url);
    }

    private static final String TAG = "ResHubDownloaderListener";

    /**
     * Passed to HandlerUtils.postDelayed, so the unit is milliseconds.
     */
    private static final int STATUS_UPDATE_LIMIT = 8000;  // 状态变化超过8s触发回调, 当前只在初始化时启动超时检查

    private String url;
    private IRDownload.IDownloadCallback resHubDownloadCallback;

    private String filePath;

    public ResHubDownloaderListener(String url, IRDownload.IDownloadCallback resHubDownloadCallback) {
        super(url);

        this.url = url;
        this.resHubDownloadCallback = resHubDownloadCallback;
    }

    @Override
    public void handleComplete(@NonNull DownloadTaskInfo downloadTaskInfo) {
        IRNetwork.ResultInfo result = new IRNetwork.ResultInfo();
        result.setErrorCode(IRNetwork.ResultInfo.ErrorType.SUCCESS.getValue());
        result.setErrorType(IRNetwork.ResultInfo.ErrorType.SUCCESS);

        if (resHubDownloadCallback != null) {
            resHubDownloadCallback.onComplete(result);
        }
        QQLiveLog.i(TAG, "handleComplete:" + downloadTaskInfo.fileName + " " + downloadTaskInfo.fileSize);
    }

    @Override
    public void handleFailed(@NonNull DownloadTaskInfo downloadTaskInfo) {
        IRNetwork.ResultInfo result = new IRNetwork.ResultInfo();
        DownloadErrorDetail errorDetail = downloadTaskInfo.errorDetail;
        // Falls back to the generic OTHER_ERROR code, with no message, when the downloader gives
        // no error detail. The error type is OTHER_ERROR either way.
        if (errorDetail != null) {
            result.setErrorCode(errorDetail.errCode);
            result.setErrorMessage(downloadTaskInfo.errorDetail.errMsg);
        } else {
            result.setErrorCode(IRNetwork.ResultInfo.ErrorType.OTHER_ERROR.getValue());
        }
        result.setErrorType(IRNetwork.ResultInfo.ErrorType.OTHER_ERROR);

        if (resHubDownloadCallback != null) {
            resHubDownloadCallback.onComplete(result);
        }
        QQLiveLog.i(TAG, "handleFailed:" + downloadTaskInfo.fileName + " " + downloadTaskInfo.fileSize);
    }

    @Override
    public void handleProgress(@NonNull DownloadTaskInfo downloadTaskInfo) {
        if (resHubDownloadCallback != null) {
            // Sizes are passed as the downloader reports them, with downloaded bytes first.
            resHubDownloadCallback.onProgress(downloadTaskInfo.downloadedSize, downloadTaskInfo.fileSize);
        }
        QQLiveLog.i(TAG, "handleProgress:" + downloadTaskInfo.progress);
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Set by startStatusCheck and null until then. If it is still null when the timeout runs,
     * cleanup is skipped but the CANCELLED result is still reported.
     */
    private OnStatusCheckListener onStatusCheckListener;
    private final Runnable statusCheckRunnable = () -> {
        // Any status change since creation means the download is being handled, and the check does
        // nothing.
        if (!isDownloadStatusChanged(DownloadStatus.NONE)) {
            QQLiveLog.i(TAG, "no status change since init");
            IRNetwork.ResultInfo result = new IRNetwork.ResultInfo();
            result.setErrorCode(IRNetwork.ResultInfo.ErrorType.CANCELLED.getValue());
            result.setErrorMessage("超时未处理");
            result.setErrorType(IRNetwork.ResultInfo.ErrorType.CANCELLED);

            // Cleanup is requested before the CANCELLED result is delivered, so the caller hears
            // of the timeout only after the file and task removal has been triggered.
            if (onStatusCheckListener != null) {
                onStatusCheckListener.onStatusOvertime(filePath, url);
            }
            if (resHubDownloadCallback != null) {
                resHubDownloadCallback.onComplete(result);
            }
        }
    };

    /**
     * Each call posts another delayed check and replaces the stored cleanup listener.
     */
    public void startStatusCheck(OnStatusCheckListener onStatusCheckListener) {
        QQLiveLog.i(TAG, "startStatusCheck");
        this.onStatusCheckListener = onStatusCheckListener;
        HandlerUtils.postDelayed(statusCheckRunnable, STATUS_UPDATE_LIMIT);
    }
}

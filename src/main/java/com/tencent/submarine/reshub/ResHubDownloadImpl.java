/*
 * Adapts the resource hub download interface onto the TKD downloader. downloadWithUrl splits the
 * target path into a directory and a file name. It registers a ResHubDownloaderListener that
 * relays progress and results to the caller's callback, starts the download, and arms the
 * listener's 8-second status check. Cancelling the returned task, or the status check firing
 * without a status change, deletes the partial file and the downloader task for the URL.
 */
package com.tencent.submarine.reshub;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.raft.standard.net.IRDownload;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.basic.downloadimpl.TkdDownloaderManager;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.io.File;

public class ResHubDownloadImpl implements IRDownload {

    /**
     * Handle returned to the caller. cancel deletes the target file and the downloader task, and
     * always reports true.
     */
    public class ResDownloadTask implements IRDownloadTask {

        private String filePath;
        private String url;

        public ResDownloadTask(String filePath, String url) {
            this.filePath = filePath;
            this.url = url;
        }

        @Override
        public boolean cancel() {
            deleteDownloadTaskAndFile(filePath, url);
            return true;
        }
    }

    private static final String TAG = "ResHubDownloadImpl";

    /**
     * Each step is skipped when its argument is empty, so a null or empty path or URL skips only
     * that cleanup step.
     */
    private void deleteDownloadTaskAndFile(String filePath, String url) {
        if (!StringUtils.isEmpty(filePath)) {
            FileUtil.deleteFile(filePath);
        }
        if (!StringUtils.isEmpty(url)) {
            TkdDownloaderManager.get().deleteDownloadTask(url);
        }
    }

    private String getResourceIdFromFileName(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return "";
        }
        int lastDotIndex = fileName.lastIndexOf(".");
        int length = fileName.length();
        if (lastDotIndex < 0 || length < lastDotIndex) {
            return "";
        }
        return fileName.substring(0, lastDotIndex + 1);
    }

    @Override
    public IRDownloadTask downloadWithUrl(String url, String filePath, DownloadPriority priority, IDownloadCallback callback) {
        // The priority is dropped, and all downloads take the same path.
        return downloadWithUrl(url, filePath, callback);
    }

    @Override
    public IRDownloadTask downloadWithUrl(String url, String filePath, IDownloadCallback callback) {
        String dirPath = "";
        String fileName = "";
        // Splits at the last separator: "/a/res/x.zip" gives dirPath "/a/res/" and fileName
        // "x.zip". A path with no separator leaves both empty, and filePath must not be null.
        int lastSeparator = filePath.lastIndexOf(File.separator);
        int length = filePath.length();
        if (lastSeparator >= 0 && length > lastSeparator) {
            fileName = filePath.substring(lastSeparator + 1);
            dirPath = filePath.substring(0, lastSeparator + 1);
        }
        QQLiveLog.i(TAG, "downloadWithUrl:" + dirPath + " " + fileName);

        // Registered before startDownload is called, so it is in place for the first event of this
        // URL.
        ResHubDownloaderListener downloaderListener = new ResHubDownloaderListener(url, callback);
        downloaderListener.setFilePath(filePath);
        TkdDownloaderManager.get().addDownloadListener(downloaderListener);
        TkdDownloaderManager.get().startDownload(url, fileName, dirPath, "", true);

        downloaderListener.startStatusCheck((filePath1, url1) -> deleteDownloadTaskAndFile(filePath1, url1));

        return new ResDownloadTask(filePath, url);
    }

}

package com.tencent.raft.standard.net;

/**
 * Download interface that RAFT components fetch files through; the host app hands in its
 * implementation.
 */
public interface IRDownload {

    enum DownloadPriority {
        LOW, NORMAL, HIGH
    }

    /**
     * A started download.
     */
    interface IRDownloadTask {
        boolean cancel();
    }

    /**
     * Told the progress and the outcome of a download.
     */
    interface IDownloadCallback {
        void onComplete(IRNetwork.ResultInfo info);

        void onProgress(long receivedSize, long totalSize);
    }

    IRDownloadTask downloadWithUrl(String url, String filePath, DownloadPriority priority, IDownloadCallback callback);

    IRDownloadTask downloadWithUrl(String url, String filePath, IDownloadCallback callback);
}

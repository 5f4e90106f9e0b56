package talvarix.internal;

/**
 * One WebDownloader download: its URL, the local file it goes to, and the DownloadManager id once
 * enqueued.
 */
public final class DownloadTask {
    public String url;
    public String localPath;
    public long downloadId = Long.MIN_VALUE;

    public static DownloadTask create(String url) {
        DownloadTask task = new DownloadTask();
        task.url = url;
        return task;
    }
}

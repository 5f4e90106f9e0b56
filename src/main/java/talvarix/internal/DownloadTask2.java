package talvarix.internal;

/**
 * One WebDownloader download: its URL, the local file it goes to, and the DownloadManager id once
 * enqueued.
 */
public final class DownloadTask2 {
    public String url;
    public String localPath;
    public long downloadId = Long.MIN_VALUE;

    public static DownloadTask2 create(String url) {
        DownloadTask2 task = new DownloadTask2();
        task.url = url;
        return task;
    }
}

/*
 * Handles the system download-complete broadcast for a WebDownloader. It finds the tracked task
 * whose downloadId matches the broadcast's download id, removes that task from the downloader's
 * map and asks the downloader to install the file. Other actions, an empty or null task map, and
 * ids that no task matches are ignored, and any exception is swallowed.
 */
package talvarix.internal;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Map;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final WebDownloader downloader;

    public DownloadCompleteReceiver(WebDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                if (WebDownloader.getTasks(downloader) != null && WebDownloader.getTasks(downloader).size() != 0) {
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                    String taskKey = null;
                    DownloadTask task = null;
                    for (Map.Entry<String, DownloadTask> entry : ((Map<String, DownloadTask>) WebDownloader.getTasks(downloader)).entrySet()) {
                        DownloadTask t = entry.getValue();
                        if (t.downloadId == downloadId) {
                            taskKey = entry.getKey();
                            task = t;
                            break;
                        }
                    }
                    Logger.logError("webDown", "ACTION_DOWNLOAD_COMPLETE:" + downloadId);
                    // taskKey stays null when no task matched, so nothing happens. Removing the
                    // task before installing means a repeated broadcast for the same id finds no
                    // entry.
                    if (!TextUtils.isEmpty(taskKey)) {
                        WebDownloader.getTasks(downloader).remove(taskKey);
                        WebDownloader.installFrom(downloader, task);
                    }
                }
            }
        } catch (Throwable tr) {
        }
    }
}

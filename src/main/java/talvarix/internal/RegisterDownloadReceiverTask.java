/*
 * Registers the downloader's receiver with the app context for download-complete and package-added
 * broadcasts. WebDownloader posts this task to the main looper after creating the receiver.
 */
package talvarix.internal;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;

public final class RegisterDownloadReceiverTask implements Runnable {
    public final WebDownloader downloader;

    public RegisterDownloadReceiverTask(WebDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void run() {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        SdkEnv.getAppContext().registerReceiver(WebDownloader.getReceiver(this.downloader), filter);
    }
}

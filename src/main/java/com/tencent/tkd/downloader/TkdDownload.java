package com.tencent.tkd.downloader;

import android.content.Context;

import com.tencent.tkd.downloader.core.TkdDownloaderImpl;

/**
 * Holds the process's downloader: {@link #init} builds it once, {@link #downloader} returns it
 * (null before init).
 */
public final class TkdDownload {
    private static volatile ITkdDownloader downloader;

    private TkdDownload() {
    }

    public static synchronized void init(Context context, TkdDownloaderConfig config) {
        if (downloader == null) {
            downloader = new TkdDownloaderImpl(context.getApplicationContext(), config);
        }
    }

    public static ITkdDownloader downloader() {
        return downloader;
    }
}

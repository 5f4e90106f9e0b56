package com.tencent.videolite.android.download.system;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * The system DownloadManager as the system download task uses it: enqueue and remove a download,
 * read its progress and its local file.
 */
public class DownloadManagerWrapper {

    /** The provider of the downloads of this app, whose changes the observer watches. */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    private final DownloadManager manager;

    public DownloadManagerWrapper(DownloadManager manager) {
        this.manager = manager;
    }

    public long enqueue(DownloadManager.Request request) {
        return manager.enqueue(request);
    }

    public int remove(long downloadId) {
        return manager.remove(downloadId);
    }

    /**
     * The downloaded bytes, the total bytes (-1 when unknown) and the DownloadManager status of a
     * download; -1 each when it is not found.
     */
    public int[] query(long downloadId) {
        int[] result = new int[]{-1, -1, -1};
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return result;
        }
        try {
            if (cursor.moveToFirst()) {
                result[0] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                result[1] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                result[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * The local file path of a download, or null when it is not found or has no file yet.
     */
    public String getFileName(long downloadId) {
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                return uri == null ? null : Uri.parse(uri).getPath();
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}

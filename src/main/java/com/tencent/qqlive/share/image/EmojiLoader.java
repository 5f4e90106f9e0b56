package com.tencent.qqlive.share.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.share.ShareConfig;
import com.tencent.qqlive.utils.ThreadManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The share module's files: its cache folder under the app's cache, the download of a shared image
 * or emoji into it, and the copies and bitmaps it writes there.
 */
public class EmojiLoader {

    private static final String TAG = "EmojiLoader";

    /**
     * Told on the download thread whether the file arrived.
     */
    public interface DownloadCallback {
        void onDownloadSuccess(File file);

        void onDownloadFailed(int errorCode, String errorMsg);
    }

    /**
     * The share cache folder, with a trailing separator left to the callers' sub folders; null
     * before ShareConfig.init.
     */
    public static String getCacheRootDir() {
        Context context = ShareConfig.getApplication();
        if (context == null) {
            return null;
        }
        return new File(context.getCacheDir(), "share").getPath();
    }

    /**
     * The cache folder's sub folder, such as "/Temp/", made when missing.
     */
    public static String getStorageDir(String subDir) {
        String path = getCacheRootDir() + subDir;
        new File(path).mkdirs();
        return path;
    }

    /**
     * The url path's extension with its dot, such as ".gif", or "" when it has none.
     */
    public static String getUrlExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot) : "";
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean fileExists(String path) {
        return isFileExists(path);
    }

    /**
     * Copies src to dst; a failure leaves no dst, which callers check with isFileExists.
     */
    public static void copyFile(String src, String dst) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
        } catch (IOException e) {
            Log.e(TAG, "copy failed: " + e.getMessage());
            new File(dst).delete();
        }
    }

    /**
     * Writes the bitmap as PNG when the path ends in ".png", else as JPEG at the given quality.
     */
    public static void saveBitmap(Bitmap bitmap, String path, int quality) {
        if (bitmap == null || path == null) {
            return;
        }
        Bitmap.CompressFormat format = path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(path))) {
            bitmap.compress(format, quality, out);
        } catch (IOException e) {
            Log.e(TAG, "save failed: " + e.getMessage());
        }
    }

    /**
     * Downloads url on the share threads into path, or, when path is null, into the "/Emoji/"
     * folder under a name made from the url.
     */
    public static void download(final String url, final String path, final DownloadCallback callback) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                String target = path != null ? path
                        : getStorageDir("/Emoji/") + Integer.toHexString(url.hashCode()) + getUrlExtension(url);
                File file = new File(target);
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        callback.onDownloadFailed(code, "http " + code);
                        return;
                    }
                    File temp = new File(target + ".tmp");
                    try (InputStream in = new BufferedInputStream(connection.getInputStream());
                         OutputStream out = new BufferedOutputStream(new FileOutputStream(temp))) {
                        copy(in, out);
                    }
                    if (!temp.renameTo(file)) {
                        callback.onDownloadFailed(-1, "rename failed");
                        return;
                    }
                    callback.onDownloadSuccess(file);
                } catch (IOException | RuntimeException e) {
                    callback.onDownloadFailed(-1, e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}

/*
 * Downloads files from URLs into a shared cache folder under the app's external cache directory,
 * keeps that folder trimmed, and reads cached files back as MD5-checked files or bitmaps. A file
 * is named from AdUtils.md5 of a key plus a suffix. cacheFromUrl opens an HTTP stream and hands it
 * to saveStream. saveStream copies it to a ".tmp" sibling, renames that into place, and for
 * archives unzips into a folder. The lazily computed cacheDir is the only shared state, and
 * cleanCache prunes that folder by age and size. loadBitmap decodes with a power-of-two sample
 * size so the width fits the screen width.
 */
package com.tencent.qqlive.qadview.qadimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadutils.AdUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdFileCache {

    private static final String fileSeparator = File.separator;
    /**
     * Stays null until both the application and its external cache directory are available; once
     * set it is never reset.
     */
    private static String cacheDir = null;

    /**
     * The code is the HTTP response code, or -1 when the failure happened before a response code
     * was read.
     */
    public interface ErrorListener {
        void onError(Exception e, int code);
    }

    /**
     * Only computes the path; the file is not created. Returns null for a null url or an
     * unavailable cache directory.
     */
    public static String getPicPath(String url) {
        return buildCachePath(url, ".pic");
    }

    public static String getVideoPath(String url) {
        return buildCachePath(url, ".mp4");
    }

    private static String getTempFileName(String filename) {
        return filename != null ? filename + ".tmp" : "";
    }

    /**
     * @param cacheName 缓存名（取其MD5作为文件名）
     * @param postfix   后缀
     * @return 组合后的完整路径
     */
    private static String buildCachePath(String cacheName, String postfix) {
        if (cacheName == null || postfix == null) {
            return null;
        }

        if (getCacheDir() == null) {
            return null;
        }

        // getCacheDir ends with a separator, so plain concatenation yields a file directly inside
        // the cache folder.
        return getCacheDir() + AdUtils.md5(cacheName) + postfix;
    }

    /**
     * 获取file cache目录
     * 位于ExternalCacheDir下的nomedia目录
     *
     * @return cache目录
     */
    public static String getCacheDir() {
        // On failure nothing is stored, so a later call retries once the application or external
        // storage becomes available.
        if (cacheDir == null) {
            if (AdEnvironment.getApplication() == null) {
                return null;
            }
            File file = AdEnvironment.getApplication().getExternalCacheDir();
            if (file == null) {
                return null;
            }
            String dir = file.getAbsolutePath();
            // For example "<external cache>/ad_cache.nomedia/".
            cacheDir = dir + fileSeparator + "ad_cache.nomedia" + fileSeparator;

        }
        return cacheDir;
    }

    /**
     * filename is used by saveStream as a complete path, not one relative to the cache folder.
     * Only failures while opening the connection reach errorListener; write errors are just
     * printed.
     */
    public static void cacheFromUrl(String url, String filename, boolean isZip, ErrorListener errorListener) {
        File file;
        String cacheRoot = getCacheDir();
        if (cacheRoot == null) {
            return;
        }
        file = new File(cacheRoot);

        // Creates the folder tree so files written into it can be created.
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            InputStream stream = openStreamFromUrl(url, errorListener);
            saveStream(stream, filename, isZip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void saveStream(InputStream inputStream, String filename, boolean isZip) {
        if (null == inputStream || filename == null) {
            return;
        }
        File newFile = new File(filename);
        String tempFileName = getTempFileName(filename);
        File tempFile = new File(tempFileName);
        // An existing temp file makes this call skip the download entirely; it closes the stream
        // and writes nothing.
        if (tempFile.exists()) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }

        FileOutputStream streamWriter = null;
        try {
            // Writing to the temp name first means the final name only appears once the copy has
            // finished.
            streamWriter = new FileOutputStream(tempFile);
            byte[] buffer = new byte[1024 * 16];

            int length = 0;
            // Copies in 16 KB chunks until read returns -1 at end of stream.
            while (true) {
                length = inputStream.read(buffer);

                if (length == -1) {
                    break;
                }
                streamWriter.write(buffer, 0, length);
            }

            streamWriter.flush();
            // A failed rename is only logged; renameFile removes the temp file either way.
            if (renameFile(tempFile, newFile)) {
                QAdLog.debug("QAdFileManager", "renameFile success");
            } else {
                QAdLog.debug("QAdFileManager", "renameFile fail");

            }

            if (isZip) {
                QAdLog.debug("QAdFileManager", "isZipFile, unzipFile");
                unzipFile(newFile);
            }
        } catch (Exception e) {
            // Any failure removes both the partial temp file and the target file.
            e.printStackTrace();
            newFile.delete();
            tempFile.delete();
        } finally {
            if (streamWriter != null) {
                try {
                    streamWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Runs on every path past the temp-file check, so the stream is always closed.
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when renameTo succeeds. The delete in finally matters only when the rename
     * failed, since a renamed file is gone from the old path.
     */
    private static boolean renameFile(File oldfile, File newFile) {
        if (oldfile == null || !oldfile.exists() || newFile == null) {
            return false;
        }
        boolean renameResult = false;
        try {
            renameResult = oldfile.renameTo(newFile);
            QAdLog.debug("QAdFileManager", "renameFile file, success = "
                    + renameResult + ";old path=" + oldfile.getAbsolutePath() + "new path=" + newFile.getAbsolutePath());
        } catch (Throwable ex) {
            QAdLog.error("QAdFileManager", ex.getMessage());
        } finally {
            oldfile.delete();
        }
        return renameResult;
    }

    /**
     * Extracts into the folder from getUnzipDir, then deletes the archive. On an exception the
     * archive is deleted as well, so no archive is left behind either way.
     */
    private static void unzipFile(File file) {
        try {
            String zipFilePath = file.getAbsolutePath();
            File unzipFile = new File(getUnzipDir(zipFilePath));
            AdUtil.unZipFile(zipFilePath, unzipFile);
            AdUtil.deleteFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            QAdLog.debug("QAdFileManager", "unzipFile fail");
            AdUtil.deleteFile(file.getAbsoluteFile());
            AdUtil.deleteFile(file);
        }
    }

    /**
     * 解压路径
     * @param zipFilePath zip文件路径
     * @return 解压路径，以去掉后缀的zip文件路径作为文件夹
     */
    private static String getUnzipDir(String zipFilePath) {
        final String unzipDir;
        // Example: "/a/b/abc.pic" gives "/a/b/abc/". An index of 0 or -1 falls back to appending a
        // separator to the whole path.
        int zipPathLastIndex = zipFilePath.lastIndexOf(".");
        if (zipPathLastIndex > 0) {
            unzipDir = zipFilePath.substring(0, zipPathLastIndex) + File.separator;
        } else {
            unzipDir = zipFilePath + File.separator;
        }
        return unzipDir;
    }

    /**
     * 根据URL得到输入流
     *
     * @param imageURL url
     * @return 输入流
     */
    private static InputStream openStreamFromUrl(String imageURL, ErrorListener errorListener) {
        // Null here is ignored by saveStream, so an empty URL caches nothing.
        if (TextUtils.isEmpty(imageURL)) {
            return null;
        }

        HttpURLConnection urlConnection = null;
        InputStream stream = null;
        // If getResponseCode succeeds but getInputStream then throws, as HttpURLConnection does
        // for error statuses, the listener receives that HTTP status.
        int errorCode = -1; // 默认比如不正确的URL等错误时的errorCode
        try {
            QAdLog.debug("QAdFileManager", "http request img start");
            URL url = new URL(imageURL);
            urlConnection = (HttpURLConnection) url.openConnection();

            // Connect and read timeouts are both 10 seconds.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);

            urlConnection.connect();
            errorCode = urlConnection.getResponseCode();

            stream = urlConnection.getInputStream();
        } catch (Exception e) {
            if (errorListener != null) {
                errorListener.onError(e, errorCode);
            }
            QAdLog.debug("QAdFileManager", "getStreamFromUrl: " + e.getMessage());
        }
        QAdLog.debug("QAdFileManager", "http request img end");
        // Null on any failure. The connection is not disconnected here because the caller still
        // reads from the stream.
        return stream;
    }

    /**
     * 维护cache存储系统
     * 1. 删除一周以前的文件
     * 2. 缓存超过20M或可用空间不足20M时进行清除
     */
    public static void cleanCache() {
        // Runs two passes: an age pass over direct children, then a size pass when limits are
        // exceeded.
        String cacheRoot = getCacheDir();
        if (cacheRoot == null) {
            return;
        }

        File file = new File(cacheRoot);

        if (!file.exists())
            return;

        File[] subFiles = file.listFiles();

        //删除1周以前的文件
        long nowTime = System.currentTimeMillis();
        if (null != subFiles) {
            for (File subFile : subFiles) {
                if (subFile == null) {
                    continue;
                }

                long modifyTime = subFile.lastModified();
                // The limit is 604,800,000 ms, which is seven days.
                if (nowTime - modifyTime > 7 * 24 * 3600 * 1000L) {
                    // Only direct children are visited. File.delete fails on a non-empty
                    // directory, such as an unzipped folder.
                    subFile.delete();
                }
            }
        }

        //超出大小限制时进行清理
        long availableSize = ImageStorageUtils.getAvailableStorageBytes();
        // Measured after the age pass, so the size check sees what that pass left.
        long cacheDirSize = ImageStorageUtils.getDirectorySize(getCacheDir());

        QAdLog.debug("QAdFileManager", "availableSize: " + availableSize + " cacheSize: " + cacheDirSize);

        // 20 MB is 20,971,520 bytes. Trimming starts if the cache exceeds that or free space falls
        // below it.
        if (cacheDirSize > 20 * 1024 * 1024L || availableSize < 20 * 1024 * 1024L) {
            // Files are deleted in the order listFilesByTime returns them.
            File[] files = ImageStorageUtils.listFilesByTime(getCacheDir());
            if (files != null) {
                for (File deleteFile : files) {
                    if (deleteFile != null) {
                        QAdLog.debug("QAdFileManager", "file deleted: " + deleteFile.getName());
                        // length is read before delete, because a deleted file reports 0.
                        // availableSize is not re-measured, so when low free space triggered the
                        // trim, every listed file is deleted.
                        cacheDirSize = cacheDirSize - deleteFile.length();
                        deleteFile.delete();
                    }
                    if (cacheDirSize > 20 * 1024 * 1024L || availableSize < 20 * 1024 * 1024L) {
                        continue;
                    }
                    break;
                }
            }
        }
    }

    /**
     * 对已经存在的文件进行MD5校验，如果无法通过，则删除。注意本函数不保证valid有效性。
     *
     * @param path path
     * @param md5  md5
     * @return 若存在的文件ＭＤ５校验通过，返回true。失败，返回false
     */
    public static boolean validateFile(String path, String md5) {
        // Same check with the hash always computed from the file.
        return validateFileWithMd5(path, md5, null);
    }

    /**
     * 对已经存在的文件进行MD5校验，如果无法通过，则删除。注意本函数不保证valid有效性。
     *
     * @param path path
     * @param md5  md5
     * @param md5Internal md5Internal
     * @return 若存在的文件ＭＤ５校验通过，返回true。失败，返回false
     */
    public static boolean validateFileWithMd5(String path, String md5, String md5Internal) {
        // An empty expected md5 passes without reading the file. A non-null md5Internal is used
        // instead of hashing the file. A mismatch or a null hash deletes the file, and the
        // comparison ignores case.
        if (path == null) {
            return false;
        }
        if (TextUtils.isEmpty(md5)) {
            QAdLog.warn("QAdFileManager", "validate file succeed but md5 is null");
            return true;
        }

        File file = new File(path);
        String md5Result = md5Internal;
        if (md5Result == null) {
            //如果传入的MD5为空，则根据文件计算
            md5Result = AdUtils.fileMd5(file);
        }

        if (md5Result == null || !md5.equalsIgnoreCase(md5Result)) {
            file.delete();
            QAdLog.debug("QAdFileManager", "validate file failed: " + path + " md5 result is " + md5Result + ", not " + md5);
            return false;
        }
        QAdLog.debug("QAdFileManager", "validate file succeed: " + path);
        return true;
    }

    /**
     * Returns null when the file is missing or decoding fails, including out-of-memory and
     * missing-file errors.
     */
    public static Bitmap loadBitmap(String path) {
        QAdLog.debug("QAdFileManager", "fromFileToBitmap: " + path);
        Bitmap ret = null;
        if (new File(path).exists()) {
            BufferedInputStream inputStream = null;
            try {
                // A first stream reads only the bounds to choose the sample size; a second stream
                // then decodes the pixels.
                BitmapFactory.Options options = readBitmapOptions(path);
                inputStream = new BufferedInputStream(new FileInputStream(path));
                ret = BitmapFactory.decodeStream(inputStream, null, options);
            } catch (OutOfMemoryError error) {
                ret = null;
            } catch (IllegalArgumentException ie) {
                ret = null;
            } catch (FileNotFoundException fe) {
                ret = null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return ret;
    }

    private static BitmapFactory.Options readBitmapOptions(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // This is 0 when the width cannot be read, which skips sampling below.
        int maxResolution = getScreenWidth(AdEnvironment.getApplication());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            // FileInputStream does not support mark, so it is wrapped in an 8 KB buffer.
            if (!inputStream.markSupported()) {
                inputStream = new BufferedInputStream(inputStream, BUFFER_SIZE);
            }
            BitmapFactory.decodeStream(inputStream, null, options);
        } catch (Exception e) {
            QAdLog.error("QAdFileManager", e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 屏幕宽度未知时不计算采样率，避免死循环
        if (options.outHeight > 0 && options.outWidth > 0 && maxResolution > 0) {
            options.inSampleSize = 1;
            // Example: width 3000 and screen 1080 give 2 with a limit of 2160, then 4 with 4320,
            // then stop. A sample size of 4 decodes about 750 pixels wide.
            while (options.outWidth > maxResolution) {
                options.inSampleSize <<= 1;
                maxResolution <<= 1;
            }
        }
        // Cleared so that the returned options decode pixels rather than only bounds.
        options.inJustDecodeBounds = false;
        return options;
    }

    private static final int BUFFER_SIZE = 8 * 1024; // 8 Kb

    /**
     * Any Throwable, including a null context, yields 0.
     */
    private static int getScreenWidth(Context context) {
        int width = 0;
        try {
            width = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Throwable ex) {
            return width;
        }
        return width;
    }
}

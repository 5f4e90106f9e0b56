/*
 * Downloads files over HTTP into an app cache folder, decodes cached images into bitmaps, checks
 * downloads against an MD5 and trims the cache. getCacheDir builds the "ad_cache.nomedia" folder
 * path under the external cache directory on first use and keeps it in a static field.
 * getImageFileName and getVideoFileName place the MD5 of a URL plus a suffix under that folder.
 * fetchToFile opens an HttpURLConnection stream and hands it to saveFile, which writes to a ".tmp"
 * sibling, renames it into place and can unzip it into a folder named after the file.
 * updateCacheFiles first drops files older than a week, then deletes more until cache size and
 * free space meet a 20 MiB threshold.
 */
package com.tencent.qqlive.qadview.qadimageview;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.sharpP.SharpPUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class QAdFileManager {
    private static final String TAG = "QAdFileManager";
    private static final String IMAGE_SUFFIX = ".pic";
    private static final String VIDEO_SUFFIX = ".mp4";
    private static final String TMP_SUFFIX = ".tmp";
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000; updateCacheFiles deletes
     * any top-level entry whose lastModified is older than this.
     */
    public static final long MAX_CACHE_DURATION = 7L * 24 * 60 * 60 * 1000L;
    /**
     * 缓存大小与剩余空间的清理阈值
     */
    private static final long MAX_CACHE_SIZE = 20 * 1024 * 1024;
    private static final String CHARACTER_DIVIDER = File.separator;
    /**
     * Filled by getCacheDir on first success and reused afterwards; it stays null while no context
     * or external cache directory is available, so later calls try again.
     */
    private static String dirStr = null;

    /**
     * 文件下载事件监听器
     */
    public interface FetcherEventListener {
        /**
         * Called from getStreamFromUrl when connecting or opening the body throws; code is the
         * HTTP status, or -1 if the failure came before getResponseCode returned.
         */
        void httpResponseError(Exception e, int code);
    }

    /**
     * The cache folder is created here only as a side effect, since the data goes to localPath,
     * whose parent folders saveFile creates. A null cache dir aborts before any request. If the
     * request fails, getStreamFromUrl returns null and saveFile returns at once, so nothing is
     * written.
     */
    public static void fetchToFile(final String url, final String localPath, final boolean isZipFile,
                                   FetcherEventListener listener) {
        String dir = getCacheDir();
        if (dir == null) {
            return;
        }
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            InputStream inputStream = getStreamFromUrl(url, listener);
            saveFile(inputStream, localPath, isZipFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file is missing or decoding throws. The whole file is read into memory
     * first so Utils.isCanLoadSharpP can inspect its bytes.
     */
    public static Bitmap fromFileToBitmap(String fileName, boolean sharpPEnable) {
        QAdLog.d(TAG, "fromFileToBitmap: " + fileName);
        Bitmap bitmap = null;
        File file = new File(fileName);
        if (file.exists()) {
            BufferedInputStream inputStream = null;
            try {
                BitmapFactory.Options option = getOptions(fileName);
                inputStream = new BufferedInputStream(new FileInputStream(fileName));
                byte[] sharpPByteArr = Utils.readBytes(inputStream);
                if (Utils.isCanLoadSharpP(sharpPEnable, sharpPByteArr)) {
                    QAdLog.i(TAG, "fromFileToBitmap: is sharpP");
                    // The SharpP path ignores the options from getOptions, so no downsampling is
                    // applied to it.
                    bitmap = SharpPUtils.decodeSharpPSimple(sharpPByteArr);
                } else {
                    // The first stream was consumed by readBytes, so it is closed and the file
                    // reopened before BitmapFactory decodes it.
                    QADUtil.closeQuietly(inputStream);
                    inputStream = new BufferedInputStream(new FileInputStream(fileName));
                    QAdLog.i(TAG, "fromFileToBitmap: not sharpP");
                    bitmap = BitmapFactory.decodeStream(inputStream, null, option);
                }
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            } finally {
                QADUtil.closeQuietly(inputStream);
            }
        }
        return bitmap;
    }

    /**
     * Returns a path ending in the separator, such as "<external cache>/ad_cache.nomedia/", so
     * callers append a file name directly. Returns null without caching when there is no app
     * context or the external cache directory is unavailable.
     */
    public static String getCacheDir() {
        if (dirStr == null) {
            if (QADUtilsConfig.getAppContext() == null) {
                return null;
            }
            final File file = getExternalCacheDirHooked(QADUtilsConfig.getAppContext()); //使用应用缓存目录
            if (file == null) {
                return null;
            }
            String path = file.getAbsolutePath();// /storage/sdcard0/Android/data/packagename/cache
            path += (CHARACTER_DIVIDER + "ad_cache.nomedia" + CHARACTER_DIVIDER);
            dirStr = path;
        }
        return dirStr;
    }

    /**
     * Builds "<cache dir><md5 of url><suffix>", e.g. an image URL becomes "<cache
     * dir>/ad_cache.nomedia/<md5>.pic", so a cached file can be found again from its URL. A null
     * url, suffix or cache dir yields null.
     */
    private static String getFileName(String url, final String suffix) {
        if (url == null || suffix == null) {
            return null;
        }
        String fileName;
        String dir = getCacheDir();
        if (getCacheDir() == null) {
            return null;
        } else {
            fileName = dir + PauseAdUtils.getStrMd5(url) + suffix;
        }
        return fileName;
    }

    public static String getImageFileName(final String url) {
        return getFileName(url, IMAGE_SUFFIX);
    }

    /**
     * 获得略高于view的本地图片大小。便于高清显示
     */
    private static BitmapFactory.Options getOptions(String path) {
        // The first decode reads only the bounds into outWidth and outHeight; for a missing or
        // unreadable file they stay unset and the sample size below is not computed.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // deviceWidth returns 0 when the context or its resources cannot be read; the loop below
        // then does not run and inSampleSize stays 1.
        int imageWidth = deviceWidth(QADUtilsConfig.getAppContext());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inMutable = true;
        InputStream isTmp = null;
        try {
            isTmp = new FileInputStream(path);
            // FileInputStream does not support mark/reset, so it is wrapped in an 8 KiB
            // BufferedInputStream before BitmapFactory reads it.
            if (!isTmp.markSupported()) {
                isTmp = new BufferedInputStream(isTmp, 1024 * 8);
            }
            BitmapFactory.decodeStream(isTmp, null, options);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        } finally {
            if (isTmp != null) {
                try {
                    isTmp.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Doubles inSampleSize each time the width limit doubles. Example: screen width 1080 and
        // image width 3000 give 1080 -> 2160 -> 4320, so inSampleSize is 4.
        if ((options.outHeight > 0) && (options.outWidth > 0)) {
            // With a 1080 px screen, a 2000 px wide image gets 2 (1080 → 2160) and a 1080 px image
            // keeps 1, because the loop runs only while the image is wider than the current limit.
            options.inSampleSize = 1;
            // 如果图片宽度大于要显示的宽度，那么压缩图片大小
            while (imageWidth > 0 && options.outWidth > imageWidth) {
                imageWidth <<= 1;
                options.inSampleSize <<= 1;
            }
        }
        // Reset so the caller's decodeStream decodes pixels rather than bounds only.
        options.inJustDecodeBounds = false;
        return options;
    }

    /**
     * Returns the response body, or null for an empty URL or any exception; the caller owns
     * closing it. Connect and read timeouts are 10 seconds each. getInputStream throws for error
     * statuses such as 404, and by then code already holds that status for the listener.
     */
    private static InputStream getStreamFromUrl(final String imageUrl, FetcherEventListener listener) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        int code = -1;
        InputStream inputStream = null;
        try {
            QAdLog.d(TAG, "http request img start");
            URL url = new URL(imageUrl);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setConnectTimeout(10 * 1000);
            urlConn.setReadTimeout(10 * 1000);
            urlConn.setDoInput(true);
            urlConn.setUseCaches(false);
            urlConn.connect();
            code = urlConn.getResponseCode();
            inputStream = urlConn.getInputStream();
        } catch (Exception e) {
            if (listener != null) {
                listener.httpResponseError(e, code);
            }
            QAdLog.d(TAG, "getStreamFromUrl: " + e.getMessage());
        }
        QAdLog.d(TAG, "http request img end");
        return inputStream;
    }

    private static int deviceWidth(Context context) {
        int width = 0;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            width = dm.widthPixels;
        } catch (Throwable e) {

        }
        return width;
    }

    /**
     * Appends ".tmp", e.g. "x.pic" becomes "x.pic.tmp"; a null path gives "".
     */
    private static String getTmpFileName(final String path) {
        if (path != null) {
            return path + TMP_SUFFIX;
        }
        return "";
    }

    public static String getVideoFileName(final String url) {
        return getFileName(url, VIDEO_SUFFIX);
    }

    /**
     * Drops the text after the last dot and adds a separator, e.g. "/c/abc.zip" becomes "/c/abc/";
     * with no dot, or a dot only at index 0, the whole path gets the separator.
     */
    public static String getZipFolderPath(String filePath) {
        String ret = "";
        int index = filePath.lastIndexOf(".");
        if (index > 0) {
            ret = filePath.substring(0, index) + File.separator;
        } else {
            ret = filePath + File.separator;
        }
        return ret;
    }

    /**
     * Returns false without touching anything when tmpFile is null or missing. The delete in
     * finally removes the temp file when the rename did not happen; after a successful rename the
     * temp path no longer exists.
     */
    private static boolean renameFile(File tmpFile, File filePath) {
        if (tmpFile != null && tmpFile.exists() && filePath != null) {
            boolean tmpResult = false;
            try {
                tmpResult = tmpFile.renameTo(filePath);
                QAdLog.d(TAG, "renameFile file, success = " + tmpResult + ";old path=" + tmpFile.getAbsolutePath() + "new path=" + filePath.getAbsolutePath());
            } catch (Throwable e) {
                QAdLog.e(TAG, e.getMessage());
            } finally {
                tmpFile.delete();
            }
            return tmpResult;
        }
        return false;
    }

    /**
     * Writes through a temp file so the final name appears only after the whole stream has been
     * copied and renamed. The input stream is closed both on the early temp-file return and in the
     * finally block.
     */
    public static void saveFile(InputStream inputStream, final String fileName, boolean isZipFile) {
        if (inputStream == null || fileName == null) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        File filePath = new File(fileName);
        if (filePath.getParentFile() != null
                && !filePath.getParentFile().exists()) {
            filePath.getParentFile().mkdirs();
        }
        File tmpFile = new File(getTmpFileName(fileName));
        // An existing temp file for this name makes the call return without writing anything.
        if (tmpFile.exists()) {
            QADUtil.closeQuietly(inputStream);
            return;
        }
        try {
            fileOutputStream = new FileOutputStream(tmpFile);
            // Copies in 16 KiB chunks until read returns -1.
            byte[] buf = new byte[16 * 1024];
            int len = 0;
            while ((len = inputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
            }
            fileOutputStream.flush();
            // The rename result is only logged; unzipping still runs when it returns false.
            boolean result = renameFile(tmpFile, filePath);
            if (result) {
                QAdLog.d(TAG, "renameFile success");
            } else {
                QAdLog.d(TAG, "renameFile fail");
            }
            if (isZipFile) {
                QAdLog.d(TAG, "isZipFile, unzipFile");
                unZipFile(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After a failed copy, rename or unzip step, both the final and the temp file are
            // removed, so no partial file stays under the final name.
            filePath.delete();
            tmpFile.delete();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Extracts into getZipFolderPath of the archive, e.g. "abc.zip" into "abc/", then deletes the
     * archive; on failure the archive is deleted as well.
     */
    private static void unZipFile(File file) {
        try {
            final String filePath = file.getAbsolutePath();
            String folderPath = getZipFolderPath(filePath);
            AdCoreUtils.unZipFile(filePath, new File(folderPath));
            AdCoreUtils.deleteFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            QAdLog.d(TAG, "unzipFile fail");
            AdCoreUtils.deleteFile(file.getAbsoluteFile());
            AdCoreUtils.deleteFile(file);
        }
    }

    /**
     * The second pass runs when the cache holds more than 20,971,520 bytes or free space is below
     * that. It deletes files in the order QAdCacheFileUtils.getCacheFiles returns them.
     */
    public static void updateCacheFiles() {
        String dir = getCacheDir();
        if (dir == null) {
            return;
        }
        File cacheDir = new File(dir);
        if (cacheDir.exists()) {
            File[] outDatedFiles = cacheDir.listFiles();
            long nCurTime = System.currentTimeMillis();
            //删除过期文件
            if (outDatedFiles != null) {
                for (File file : outDatedFiles) {
                    if (file != null) {
                        if (nCurTime - file.lastModified() > (MAX_CACHE_DURATION)) {
                            file.delete();
                        }
                    }
                }
            }
            long availableSize = QAdCacheFileUtils.getAvailableSize();
            long cacheSize = QAdCacheFileUtils.getCacheSize(getCacheDir());
            QAdLog.d(TAG, "availableSize: " + availableSize + " cacheSize: " + cacheSize);
            //文件过期后，如果剩余空间不足，仍然需要进行清理工作
            if (cacheSize > MAX_CACHE_SIZE || availableSize < MAX_CACHE_SIZE) {
                File[] files = QAdCacheFileUtils.getCacheFiles(getCacheDir());
                if (files == null) {
                    return;
                }
                for (File file : files) {
                    if (file != null) {
                        QAdLog.d(TAG, "file deleted: " + file.getName());
                        // Length is read before deleting, because File.length reports 0 for a file
                        // that no longer exists.
                        long length = file.length();
                        cacheSize -= length;
                        availableSize += length;
                        file.delete();
                    }
                    // availableSize is raised by the size of each deleted file, so the loop stops
                    // once both the cache size and the free space are within the threshold.
                    if (cacheSize <= MAX_CACHE_SIZE && availableSize >= MAX_CACHE_SIZE) {
                        //已清理到安全状态，停止清理
                        break;
                    }
                }
            }
        }
    }

    public static void deleteFile(String fileName) {
        File file = new File(fileName);
        file.delete();
    }

    public static boolean validateFile(String filePath, String md5) {
        // Passing null makes the three-argument overload hash the file itself.
        return validateFile(filePath, md5, null);
    }

    /**
     * 简单校验下载到本地的图片是否合法
     *
     * @return true = 校验通过，false = 校验未通过
     */
    public static boolean validateFile(String filePath, String md5, String fileMd5) {
        if (filePath == null) {
            return false;
        } else if (TextUtils.isEmpty(md5)) {
            // md5为空，直接通过
            QAdLog.w(TAG, "validate file succeed but md5 is null");
            return true;
        } else {
            File localFile = new File(filePath);
            // A caller-supplied fileMd5 skips hashing the file again.
            if (fileMd5 == null) {
                fileMd5 = PauseAdUtils.getFileMD5(localFile);
            }
            // Compared case-insensitively, so "ABCD" matches "abcd"; a mismatch or a failed hash
            // deletes the local file.
            if (fileMd5 != null && md5.equalsIgnoreCase(fileMd5)) {
                QAdLog.d(TAG, "validate file succeed: " + filePath);
                return true;
            } else {
                localFile.delete();
                QAdLog.d(TAG, "validate file failed: " + filePath + " md5 result is " + fileMd5 + ", not " + md5);
                return false;
            }
        }
    }

    /**
     * Without path pre-calling, the application's own getExternalCacheDir is returned. Otherwise
     * the directory is read once from the pre-caller's context under externalCacheDirLock, with a
     * second null check inside the lock, and is shared through ContextPathHooker.externalCacheDir.
     */
    @HookCaller("getExternalCacheDir")
    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getExternalCacheDirHooked(Application application) {
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return application.getExternalCacheDir();
        }
        if (ContextPathHooker.externalCacheDir == null) {
            synchronized (ContextPathHooker.externalCacheDirLock) {
                if (ContextPathHooker.externalCacheDir == null) {
                    ContextPathHooker.externalCacheDir = ContextPathHooker.pathPreCaller.getContext().getExternalCacheDir();
                }
            }
        }
        return ContextPathHooker.externalCacheDir;
    }
}

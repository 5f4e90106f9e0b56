package com.tencent.qqlive.modules.vb.image.impl.cache;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.qqlive.modules.vb.image.impl.utils.VBImageFileUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;

/**
 * 自定义磁盘缓存类，默认10M缓存
 *
 */
public class VBImageDiskFileCache implements IVBImageDiskCache {

    public static final String FILE_SCHEME = "file://";
    // 图片分割路径
    public static final String KEY_DIVIDER = "@";
    // 永久缓存路径
    public static final String PERMANENT_FOLDER = "p_image/";
    private static final String IMAGE_FOLDER = "image/";

    // 永久缓存url
    private static final String PERMANENT_PREFIX = "txpermanent://";
    private static final String TMP_FILE_EXT = ".tmp";
    private static final String TAG = "VBImageDiskFileCache";
    /**
     * Thirty days in milliseconds; the L on the last factor makes the final multiplication long,
     * giving 2,592,000,000.
     */
    private static final long ONE_MONTH = 30 * 24 * 3600 * 1000L;
    // 压缩缓存时的目标比例
    private static final float TRIM_RATIO = 0.75f;

    /**
     * Sorts oldest first by lastModified; comparing instead of subtracting avoids truncating a
     * long difference into the int result.
     */
    private static Comparator<File> sTimeComparator = new Comparator<File>() {
        @Override
        public int compare(File file1, File file2) {
            long t1 = file1.lastModified();
            long t2 = file2.lastModified();
            if (t1 == t2) {
                return 0;
            } else if (t1 > t2) {
                return 1;
            } else {
                return -1;
            }
        }
    };
    /**
     * 生成缓存文件名时，从Url末尾截取的字符数
     */
    private static final int SALT_LENGTH = 5;
    /**
     * 超时设置
     */
    private static final int TIME_OUT = 8 * 1000;
    // 图片缓存
    private static final long MAX_CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * Holds the application context when one exists; it is null until setContext runs, and every
     * path lookup depends on it.
     */
    private Context mContext;
    /**
     * Supplied by setExecutor or fetched lazily from Fresco on the first size check, so Fresco's
     * pipeline must be set up by then unless an executor was set.
     */
    private Executor mExecutor;
    /**
     * Written on the executor thread and read by getCacheSize on other threads, hence volatile.
     */
    private volatile long mCacheSize;

    // 下载中的url
    private final List<String> downloadingUrl = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Gives the runnable to ThreadHooker.execute first, and calls executor.execute itself only
     * when that returns false.
     */
    @HookCaller("execute")
    @ImplementedInterface(scope = Scope.ALL_SELF, value = "java.util.concurrent.Executor")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+", "com.tencent.qqlive.log.XLogger"})
    public static void INVOKEINTERFACE_com_tencent_qqlive_modules_vb_image_impl_cache_VBImageDiskFileCache_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(Executor executor,
            Runnable runnable) {
        if (!ThreadHooker.execute(executor, runnable)) {
            executor.execute(runnable);
        }
    }

    /**
     * Creates the root-plus-subDir folder if it is absent; any failure is swallowed, and a later
     * write into a missing folder then fails inside the download and yields null.
     */
    private void checkCacheDirectory(final String subDir) {
        try {
            String rootPath = getRootPath(subDir);
            if (rootPath == null) {
                return;
            }

            File dir = new File(rootPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * Scans asynchronously, so the new size is not visible when this returns; only the folder's
     * direct children are summed. Example: with a 10 MB limit and 12 MB over 10 files, the 5
     * oldest are deleted and mCacheSize becomes 12 MB minus their lengths.
     */
    private void checkCacheSize(final String subDir, final long maxCSize) {
        if (mExecutor == null) {
            mExecutor = Fresco.getImagePipeline().getConfig().getExecutorSupplier().forLocalStorageRead();
        }
        INVOKEINTERFACE_com_tencent_qqlive_modules_vb_image_impl_cache_VBImageDiskFileCache_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(mExecutor,
                new Runnable() {
            @Override
            public void run() {
                // Reset before scanning, so getCacheSize reads 0 while a scan runs, and it stays 0
                // if the root is unavailable or the folder is missing.
                mCacheSize = 0;
                String rootPath = getRootPath(subDir);
                if (rootPath == null) {
                    return;
                }

                File dir = new File(rootPath);
                if (dir.exists()) {
                    File[] list = dir.listFiles();
                    if (list != null) {
                        long size = 0;
                        for (File f : list) {
                            size += f.length();
                        }
                        // Trims once per scan; what remains may still be above the limit and is
                        // only checked again at the next scheduled scan.
                        if (size >= maxCSize) {
                            long trimSize = trimFileCache(list);
                            size -= trimSize;
                        }
                        mCacheSize = size;
                    }
                }
            }
        });
    }

    private void clearCacheFiles() {
        clearDirectory(IMAGE_FOLDER);
    }

    /**
     * Deletes only the direct children; File.delete fails on a non-empty subfolder, so such
     * folders remain.
     */
    private void clearDirectory(String subDir) {
        String rootPath = getRootPath(subDir);
        if (rootPath == null) {
            return;
        }

        File dir = new File(rootPath);
        if (dir.exists() && dir.isDirectory()) {
            File[] list = dir.listFiles();
            if (list == null) {
                return;
            }

            for (File f : list) {
                f.delete();
            }
        }
    }

    /**
     * Age is judged by lastModified: permanent files older than thirty days are deleted, newer
     * ones stay.
     */
    private void clearOldPermanentFile() {
        String rootPath = getRootPath(PERMANENT_FOLDER);
        if (rootPath == null) {
            return;
        }

        File dir = new File(rootPath);
        if (dir.exists() && dir.isDirectory()) {
            File[] list = dir.listFiles();
            if (list == null) {
                return;
            }

            long current = System.currentTimeMillis();
            for (File f : list) {
                // 超过1个月的文件被清除
                if (current - f.lastModified() > ONE_MONTH) {
                    f.delete();
                }
            }
        }
    }

    private void clearPermanentFiles() {
        clearDirectory(PERMANENT_FOLDER);
    }

    /**
     * Order: validate, return an existing file, create the directory, claim the URL, drop the
     * stale .tmp, then download. Null means invalid, no context, already downloading or failed.
     */
    private File downloadImage(String url) {
        if (TextUtils.isEmpty(url) || isUrlInvalid(url)) {
            return null;
        }

        File reFile = getCacheFile(url);
        if (reFile == null) {
            return null;
        }

        try {
            // An existing file is returned without contacting the network, so a cached entry is
            // never refreshed.
            if (reFile.exists()) {
                return reFile;
            }
        } catch (Exception e) {
            return null;
        }

        // create cache directory
        checkCacheDirectory(getSubDirectory(url));

        // The in-flight key is the network URL, so ordinary and permanent requests for one address
        // share it, and the later one returns null while the other runs.
        String realUrl = getActualUrl(url);
        // The synchronized block makes the contains check and the add a single step; the list's
        // own locking only covers each call separately.
        synchronized (downloadingUrl) {
            if (downloadingUrl.contains(realUrl)) {
                return null;
            } else {
                downloadingUrl.add(realUrl);
            }
        }

        // 删除残留的临时文件
        File tmpFile = new File(reFile.getPath() + TMP_FILE_EXT);
        // A .tmp left by an earlier download that failed before its rename is removed here; only
        // the thread holding the URL's claim reaches this point, so no other thread is writing it.
        if (tmpFile.exists()) {
            tmpFile.delete();
        }

        // download img
        File downFile = downloadImageByHttp(realUrl, reFile, tmpFile);

        // Released on every path after the claim, since downloadImageByHttp catches its own
        // exceptions; without this release the URL could never be downloaded again.
        downloadingUrl.remove(realUrl);

        return downFile;
    }

    private File downloadPermanentImage(String url) {
        String permanentUrl = getPermanentUrl(url);

        return downloadImage(permanentUrl);
    }

    // 去掉永久缓存前缀，获取实际的网络Url
    private String getActualUrl(String url) {
        if (url.startsWith(PERMANENT_PREFIX)) {
            int beginIndex = url.indexOf(KEY_DIVIDER) + 1;

            return url.substring(beginIndex);
        }

        return url;
    }

    /**
     * Permanent keys map to their own folder and ordinary URLs to image/; the name hashes the full
     * key, so a URL's permanent and ordinary files have different names.
     */
    private File getCacheFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String subDirectory = getSubDirectory(url);
        String fileName = getFileName(url);

        String rootPath = getRootPath(subDirectory);
        if (rootPath == null) {
            return null;
        }

        return new File(rootPath + "/" + fileName);
    }

    // 根据Url的哈希值和末尾的字母数字字符生成缓存文件名
    private String getFileName(String url) {
        int urlLen = url.length();
        StringBuffer sb = new StringBuffer();
        char ch;
        for (int pos = urlLen - 1; pos >= 0; pos--) {
            ch = url.charAt(pos);
            if (Character.isLetterOrDigit(ch)) {
                sb.append(ch);
                if (sb.length() >= SALT_LENGTH) {
                    break;
                }
            }
        }

        return String.valueOf(url.hashCode()) + sb.toString() + ".png";
    }

    private File getPermanentFile(String url) {
        String permanentUrl = getPermanentUrl(url);

        return getCacheFile(permanentUrl);
    }

    // 返回永久性缓存Url地址
    private String getPermanentUrl(String url) {
        return PERMANENT_PREFIX + PERMANENT_FOLDER + KEY_DIVIDER + url;
    }

    /**
     * Null when no Context is set or the root lookup throws; subDir is appended as it is, so it
     * carries its own trailing slash.
     */
    private String getRootPath(String subDir) {
        if (mContext == null) {
            return null;
        }

        String rootPath = null;
        try {
            rootPath = VBImageFileUtils.getFileRootPath(mContext) + subDir;
        } catch (Exception e) {
            // Do nothing
        }

        return rootPath;
    }

    /**
     * Takes the text between the prefix and the first "@", for example "p_image/"; any other URL
     * uses image/.
     */
    private String getSubDirectory(String url) {
        if (isPermanentUrl(url)) {
            int beginIndex = PERMANENT_PREFIX.length();
            int endIndex = url.indexOf(KEY_DIVIDER);

            return url.substring(beginIndex, endIndex);
        }

        return IMAGE_FOLDER;
    }

    private boolean isPermanentUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(PERMANENT_PREFIX);
    }

    private boolean isUrlInvalid(String url) {
        return !isUrlValid(url);
    }

    private boolean isUrlValid(String url) {
        return url != null && (url.startsWith("http")
                || url.startsWith("https")
                || url.startsWith(FILE_SCHEME)
                || isPermanentUrl(url));
    }

    // 清理最旧的一半文件，返回被删除文件的总大小
    private long trimFileCache(File[] fileList) {
        // Try按修改时间早->晚的排序，首先移除旧文件
        try {
            // If sorting throws, the deletion below goes ahead in the unsorted listing order.
            Arrays.sort(fileList, sTimeComparator);
        } catch (Exception e) {
            // Do nothing
        }

        // Half, rounded down: 7 files lose the 3 oldest, and a single file loses none. Only files
        // whose delete succeeds add to the returned size.
        int trim = fileList.length / 2;
        int removedSize = 0;
        for (int i = 0; i < trim; i++) {
            long len = fileList[i].length();
            if (fileList[i].delete()) {
                removedSize += len;
            }
        }
        return removedSize;
    }

    @Override
    public boolean cacheNetworkImageSync(String url, boolean isPermanent) {
        File file;
        if (isPermanent) {
            file = downloadPermanentImage(url);
        } else {
            file = downloadImage(url);
        }
        // The size check covers only the ordinary folder, even after a permanent download.
        checkCacheSize(IMAGE_FOLDER, MAX_CACHE_SIZE);
        return file != null;
    }

    @Override
    public void clearCache() {
        clearPermanentFiles();
        clearCacheFiles();
        // Rescans so that mCacheSize drops after the files are cleared.
        checkCacheSize(IMAGE_FOLDER, MAX_CACHE_SIZE);
    }

    /**
     * Streams realUrl into tmpFile and renames it to outFile only after the whole body is written,
     * so a reader checking outFile.exists() never sees a partial image. Any exception, including
     * an 8-second connect or read timeout, returns null and may leave tmpFile behind.
     */
    @VisibleForTesting
    public File downloadImageByHttp(String realUrl, File outFile, File tmpFile) {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        URLConnection con = null;

        try {
            URL url = new URL(realUrl);
            con = url.openConnection();
            if (con instanceof HttpURLConnection) {
                ((HttpURLConnection) con).setRequestMethod("GET");
            }
            con.setRequestProperty("Accept-Encoding", "gzip");
            con.setConnectTimeout(TIME_OUT);
            con.setReadTimeout(TIME_OUT);

            // Asking for the encoding opens the connection; only a gzip Content-Encoding is
            // unwrapped, and any other body is copied as it is.
            String gzip = con.getContentEncoding();
            if ("gzip".equals(gzip)) {
                in = new BufferedInputStream(new GZIPInputStream(con.getInputStream()));
            } else {
                in = new BufferedInputStream(con.getInputStream());
            }
            out = new BufferedOutputStream(new FileOutputStream(tmpFile));

            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();

            // 下载成功后，移换文件名
            if (!tmpFile.renameTo(outFile)) {
                // A failed rename leaves the complete data in tmpFile, which the next
                // downloadImage for this URL deletes before retrying.
                return null;
            }
            return outFile;
        } catch (Exception e) {
            // Do nothing
        } finally {
            // The streams are closed on every path, including after the returns inside try.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // Do nothing
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // Do nothing
                }
            }
            if (con instanceof HttpURLConnection) {
                ((HttpURLConnection) con).disconnect();
            }
        }
        return null;
    }

    @Override
    public long getCacheSize() {
        // Returns the value from the last finished scan, covering the ordinary folder only, not a
        // live measurement.
        return mCacheSize;
    }

    @Override
    public File getCachedImageFile(String url) {
        // Schedules a size scan, which may delete older ordinary files while this lookup runs.
        checkCacheSize(IMAGE_FOLDER, MAX_CACHE_SIZE);
        File file = getCacheFile(url);
        if (file != null) {
            try {
                if (file.exists()) {
                    return file;
                }
            } catch (Exception e) {
                // Do nothing
            }
        }

        // check permanent cache
        File permanentFile = getPermanentFile(url);
        // Reached when the ordinary file is missing or its check threw; the permanent path is
        // built from the same URL through getPermanentUrl.
        if (permanentFile != null && permanentFile.exists()) {
            return permanentFile;
        }

        return null;
    }

    @Override
    public void setContext(@NonNull Context context) {
        // Prefers the application context so the cache does not keep a shorter-lived one alive,
        // and falls back to the given context when that is null.
        if (context.getApplicationContext() != null) {
            mContext = context.getApplicationContext();
        } else {
            mContext = context;
        }
    }

    @VisibleForTesting
    public void setExecutor(Executor executor) {
        mExecutor = executor;
    }

    @Override
    public void trimCache() {
        // Runs on the caller's thread, unlike the asynchronous size trim that follows.
        clearOldPermanentFile();
        // The target is three quarters of the last measured size: with 8 MB measured, a folder at
        // or over 6 MB loses its oldest half. If no scan has finished yet, the target is 0 and any
        // non-empty listing is halved.
        checkCacheSize(IMAGE_FOLDER, (long) (mCacheSize * TRIM_RATIO));
    }
}

/*
 * Caches banner icon animation frames on local storage, keyed by the MD5 of the zip URL.
 * Preloading maps a URL to a folder under the app's external files directory and starts a zip
 * fetch into it when that folder has no files yet. Later, getBannerImageList lists the same
 * folder, sorts the files by name and turns them into animation frames whose durations add up to
 * about one second. The cache directory is computed once and kept in a static field that every
 * call shares.
 */
package com.tencent.qqlive.qadsplash.view.splashbanner;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.view.splashbanner.surface.ImageAnimationView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.qadview.qadimageview.QAdFileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BannerIconUtil {
    private static final String TAG = "BannerIconUtil";
    private static final String FILE_SEPARATOR = File.separator;
    /**
     * Relative subdirectory under the external files dir; it ends in a separator so a key can be
     * appended directly.
     */
    private static final String BANNER_ICON_PATH = "ad" + FILE_SEPARATOR + "bannericon" + FILE_SEPARATOR;
    private static final String ZIP_SUFFIX = ".zip";
    /**
     * Filled lazily by getCachePath and then reused; it stays null while no app context or
     * external files dir is available, so later calls try again.
     */
    private static String mBannerIconDir;

    /**
     * Starts a zip fetch of url into path under the given key. An empty url or path, or a non-HTTP
     * URL, returns without fetching. The listener only logs outcomes, so the caller gets no
     * result; success shows up only as files in the zip folder.
     */
    private static void download(String key, String path, String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return;
        }
        if (!AdCoreUtils.isHttpUrl(url)) {
            return;
        }
        QAdLog.i(TAG, "download()");
        QAdFileFetcher fileFetcher = new QAdFileFetcher();
        fileFetcher.setFileFetcherListenner(new QAdFileFetcher.FileFetcherListener() {

            @Override
            public void onFetchFailed(int errorCode, String url, int type, String msg, String md5) {
                QAdLog.i(TAG, "onFetchFailed() " + errorCode + ", " + url + ", " + type + ", " + msg + ", " + url);
                File file = new File(QAdFileManager.getZipFolderPath(path));
                if (file.exists()) {
                    QAdLog.i(TAG, "onFetchFileSuccessed() real");
                }
            }

            @Override
            public void onFetchFileSuccessed(File f, String url, boolean cacheHit) {
                QAdLog.i(TAG, "onFetchFileSuccessed() " + url + ", " + cacheHit);
            }

            @Override
            public void onFetchImgSuccessed(Bitmap bitmap, String url, String filePath, boolean cacheHit) {
                QAdLog.i(TAG, "onFetchImgSuccessed() " + url);
            }

        });
        fileFetcher.fetchZipFile(url, key, path);
    }

    /**
     * 获取本地缓存的图片
     */
    public static ArrayList<ImageAnimationView.ImageAniBitmap> getBannerImageList(String url) {
        File[] files = getIconFilesByUrl(url);
        if (AdCoreUtils.isEmpty(files)) {
            // Returns null rather than an empty list when nothing is cached for this URL.
            return null;
        }
        // Frames play in file-name order, so the zip's entries must be named so they sort in
        // sequence.
        sortFiles(files);
        // Integer division spreads one second across the frames: 4 files give 250 each, and 3
        // files give 333 each (999 in total).
        int duration = 1000 / files.length;
        ArrayList<ImageAnimationView.ImageAniBitmap> bitmaps = new ArrayList<>();
        for (File file : files) {
            QAdLog.d(TAG, "getBannerIconList() " + file.getAbsolutePath());
            bitmaps.add(new ImageAnimationView.ImageAniBitmap(file.getAbsolutePath(), duration));
        }
        return bitmaps;
    }

    /**
     * 获取icon存储的目录
     */
    private static String getCachePath() {
        File file;
        // Returns the cached value without checking again that the directory still exists.
        if (mBannerIconDir != null) {
            return mBannerIconDir;
        }
        if (QADUtilsConfig.getAppContext() == null) {
            return null;
        }
        try {
            file = QADUtilsConfig.getAppContext().getExternalFilesDir(null);
            if (file != null) {
                // The field is set before mkdirs runs, so the path stays cached even if mkdirs
                // fails.
                mBannerIconDir = file.getAbsoluteFile() + FILE_SEPARATOR + BANNER_ICON_PATH;
                File bannerIconDir = new File(mBannerIconDir);
                if (!bannerIconDir.exists()) {
                    bannerIconDir.mkdirs();
                }
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        return mBannerIconDir;
    }

    /**
     * Maps a URL to its cached frame files. The MD5 of the URL is the key, getPath turns it into
     * dir + key + ".zip", and QAdFileManager.getZipFolderPath gives the folder to list. Returns
     * null for an empty or non-HTTP URL, no cache dir, a missing folder or an empty listing. Being
     * static synchronized, concurrent callers wait on the class lock.
     */
    private static synchronized File[] getIconFilesByUrl(String url) {
        QAdLog.i(TAG, "getCachePathByUrl() " + url);
        if (TextUtils.isEmpty(url) || !AdCoreUtils.isHttpUrl(url)) {
            return null;
        }
        String path = getPath(AdCoreUtils.toMd5(url));
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(QAdFileManager.getZipFolderPath(path));
        File[] files = null;
        if (file.exists()) {
            files = file.listFiles();
        }
        if (AdCoreUtils.isEmpty(files)) {
            return null;
        }

        return files;
    }

    private static String getPath(String key) {
        String path = getCachePath();
        if (!TextUtils.isEmpty(path)) {
            // Example: key abc gives <externalFilesDir>/ad/bannericon/abc.zip. An empty or null
            // cache dir is returned unchanged, so callers can detect it.
            path += key + ZIP_SUFFIX;
        }
        return path;
    }

    /**
     * 异步加载并缓存icon图片
     */
    public static void preloadBannerImageUrl(String url) {
        File[] files = getIconFilesByUrl(url);
        // A URL whose folder already holds files is not fetched again.
        if (!AdCoreUtils.isEmpty(files)) {
            return;
        }
        String key = AdCoreUtils.toMd5(url);
        String path = getPath(key);
        download(key, path, url);
    }

    private static void sortFiles(@NonNull File[] files) {
        // Arrays.asList is backed by the array, so sorting the list reorders the caller's array in
        // place.
        List<File> fileList = Arrays.asList(files);
        Collections.sort(fileList, (o1, o2) -> o1.getName().compareTo(o2.getName()));
    }

}

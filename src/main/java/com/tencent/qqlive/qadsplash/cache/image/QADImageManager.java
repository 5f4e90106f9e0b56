/*
 * Singleton cache manager for splash-ad images stored under the app's files directory in
 * qad_cache/splash_img. Each URL maps to a file named by its MD5 plus ".pic", and a ".tmp" sibling
 * is the download target. filterDownloadImage keeps only the URLs that are neither being
 * downloaded nor already valid on disk, and loadResource and downloadSync start the fetches.
 * createFetchTask marks a URL as downloading until its QADImageResourcesFetcher finishes. A file
 * counts as valid when its MD5 matches the one getMd5FromUrl derives from the URL, and
 * decodeBitmapBounds and getCacheFile read cached images, including SharpP ones.
 */
package com.tencent.qqlive.qadsplash.cache.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPictureInfo;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.util.QADFileUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.base.QADFodderManager;
import com.tencent.qqlive.qadsplash.cache.download.QAdResourceWrapper;
import com.tencent.qqlive.qadsplash.cache.download.QAdSplashDownloadModel;
import com.tencent.qqlive.qadsplash.cache.download.QAdSplashPreloadImageDownloadTask;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.sharpP.SharpPDecoder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;

public class QADImageManager extends QADFodderManager {
    private static final String TAG = "[Splash]" + QADImageManager.class.getSimpleName();

    /**
     * Built eagerly, and its constructor reads AdCoreUtils.CONTEXT, so the context must be set
     * before this class is first touched; otherwise initPath never assigns path.
     */
    private static final QADImageManager MGR = new QADImageManager();

    public static QADImageManager get() {
        return MGR;
    }

    private QADImageManager() {
        this.suffix = ".pic";
        // 50 MB image cache limit
        this.maxSize = 52428800L;
        initPath();
    }

    private void initPath() {
        Context context = AdCoreUtils.CONTEXT;
        if (context != null) {
            File folder = context.getFilesDir();
            if (folder != null) {
                path = folder.getAbsolutePath();
                // path first holds the files directory and is then replaced by the full cache
                // folder with a trailing separator, so getFileName can append a file name
                // directly.
                path = QADFileUtil.getPath(path + File.separator + "qad_cache" + File.separator + "splash_img", true) + File.separator;
            }
            QAdLog.d(TAG, "image cache dir=" + path);
        }
    }

    @Override
    public String getFileName(String url) {
        // Example: a URL whose MD5 is h becomes "<cache dir>h.pic"; with no cache directory the
        // result is "", which callers treat as "cannot cache".
        return TextUtils.isEmpty(path) ? "" : path + AdCoreUtils.toMd5(url) + suffix;
    }

    @Override
    public boolean validateFile(String url) {
        // Only reason code 1 means usable; every other code, including -3 for an empty URL, counts
        // as invalid.
        return validateFileForReason(url) == 1;
    }

    @Override
    public int validateFileForReason(String url) {
        return validateFileForReason(url, null);
    }

    /**
     * fileName lets the fetcher check its .tmp file before the rename; a null or empty fileName
     * falls back to the final cache name for the URL.
     */
    public int validateFileForReason(String url, String fileName) {
        if (TextUtils.isEmpty(url)) {
            return -3;
        }
        String filePath = !TextUtils.isEmpty(fileName) ? fileName : getFileName(url);
        String fileMd5 = getMd5FromUrl(url);
        return validateFileMd5(filePath, fileMd5);
    }

    @Override
    public void loadResource(List<SplashAdOrderInfo> list) {
        QAdSplashDownloadModel downloadModel = new QAdSplashDownloadModel(1, 1);
        QAdSplashPreloadImageDownloadTask task = new QAdSplashPreloadImageDownloadTask(
                downloadModel, list);
        task.execute();
    }

    @Override
    public String getTmpFileName(String url) {
        String path = getFileName(url);
        // Example: "<dir>h.pic" becomes "<dir>h.pic.tmp"; empty when getFileName is empty.
        return TextUtils.isEmpty(path) ? "" : path + ".tmp";
    }

    /**
     * Runs the fetch on the calling thread and blocks until it ends; when no fetcher can be built,
     * nothing is downloaded but the elapsed time is still logged.
     */
    public void downloadSync(String url, SplashAdOrderInfo orderInfo) {
        if (!TextUtils.isEmpty(url) && orderInfo != null) {
            long startTime = SystemClock.elapsedRealtime();
            Runnable runnable = createFetchTask(url, orderInfo);
            if (runnable != null) {
                runnable.run();
            }
            QAdLog.i(TAG, "download, download image url:" + url + ", costTime:" + (SystemClock.elapsedRealtime() - startTime));
        }
    }

    /**
     * The local path holds the .tmp name and tmpPath the final name; passing them in constructor
     * order makes the fetcher's path the final file and its tmpPath the .tmp file.
     */
    private Runnable createFetchTask(String url, SplashAdOrderInfo order) {
        String path = getTmpFileName(url);
        String tmpPath = getFileName(url);
        if (TextUtils.isEmpty(tmpPath)
                || TextUtils.isEmpty(path)) {
            return null;
        }
        // Marked before the fetcher exists so filterDownloadImage skips this URL meanwhile; the
        // listener clears the mark when the fetcher's run ends.
        addDownloadingKey(url);
        return new QADImageResourcesFetcher(order, url, tmpPath, path,
                url1 -> removeDownloadingKey(url1));
    }

    /**
     * Returns null for null or empty input, otherwise a new map of only the entries that still
     * need a download. Example: three URLs, one downloading and one already valid, yield a map
     * with one entry.
     */
    public HashMap<String, QAdResourceWrapper<SplashAdPictureInfo>> filterDownloadImage(
            HashMap<String, QAdResourceWrapper<SplashAdPictureInfo>> downloadImageMap) {
        if (AdCoreUtils.isEmpty(downloadImageMap)) {
            return null;
        }
        HashMap<String, QAdResourceWrapper<SplashAdPictureInfo>> result = new HashMap<>();
        for (String imageUrl : downloadImageMap.keySet()) {
            QAdResourceWrapper<SplashAdPictureInfo> resourceWrapper = downloadImageMap.get(imageUrl);
            if (resourceWrapper == null) {
                continue;
            }
            SplashAdPictureInfo pictureInfo = resourceWrapper.getResourceInfo();
            if (pictureInfo == null) {
                continue;
            }

            if (isDownloadingKey(imageUrl)) {
                QAdLog.i(TAG, "isDownloadingKey, url:" + imageUrl);
                continue;
            }

            if (checkFileExistsAndVaild(imageUrl)) {
                QAdLog.i(TAG, "isDownloadedKey, url:" + imageUrl);
                // A valid cached file gets its file and database modify date refreshed instead of
                // being fetched again.
                updateFileAndDBModifyDate(imageUrl);
                continue;
            }
            result.put(imageUrl, resourceWrapper);
        }
        return result;
    }

    public boolean isFileExists(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            String path = getFileName(url);
            File file = new File(path);
            return fileExists(file);
        }
    }

    /**
     * Loads the whole file into memory once. A missing file gives blank options, and on any error
     * the options come back as filled so far.
     */
    public BitmapFactory.Options decodeBitmapBounds(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        boolean fileExist = file.exists();
        QAdLog.i(TAG, "decodeBitmapBounds: fileExist=" + fileExist);
        if (!fileExist) {
            return options;
        }
        try (BufferedInputStream bi = new BufferedInputStream(new FileInputStream(file))) {
            byte[] data = Utils.readBytes(bi);

            if (Utils.isCanLoadSharpP(QAdSplashConfig.sEnableSplashSharpPicDecode.get(), data)) {
                QAdLog.i(TAG, "decodeBitmapBounds: is sharpP");
                SharpPDecoder decoder = new SharpPDecoder();
                // Only the SharpP header is parsed; its size is copied into outWidth and outHeight
                // so callers read both formats the same way.
                decoder.parseHeader(data);
                int width = decoder.getWidth();
                int height = decoder.getHeight();
                options.outWidth = width;
                options.outHeight = height;
                QAdLog.i(TAG, "decodeBitmapBounds: sharpP width=" + width + ", height=" + height);
            } else {
                QAdLog.i(TAG, "decodeBitmapBounds: is normal pic");
                options.inSampleSize = 1;
                // With inJustDecodeBounds set, decodeByteArray only fills the size fields and
                // allocates no pixels.
                options.inJustDecodeBounds = true;
                options.inDither = false;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
            }
        } catch (Throwable ex) {
            QAdLog.e(TAG, "decodeBitmapBounds error:" + ex.getMessage());
        }

        return options;
    }

    public Bitmap getCacheFile(String url) {
        // An empty string gives null; otherwise the string and the SharpP switch go straight to
        // Utils.fromFileToBitmap.
        if (!TextUtils.isEmpty(url)) {

            Bitmap bitmap = Utils.fromFileToBitmap(url, QAdSplashConfig.sEnableSplashSharpPicDecode.get());
            return bitmap;
        }
        return null;
    }

}

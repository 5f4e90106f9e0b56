/*
 * Owns the on-disk cache of splash images. A single instance builds file paths from the MD5 of
 * each URL under the app's files directory, and queues background ImageFetchTask downloads for
 * lists of orders. It also checks downloaded files against a digest taken from the URL and decodes
 * cached files into bitmaps. ImageFetchTask calls checkCache on its temp file before renaming it,
 * and RealTimeImageFetcher calls loadBitmap on the final file. initDirs runs once, in the private
 * constructor, so the three path methods return an empty string whenever no context was available
 * at that moment.
 */
package com.tencent.qqlive.qadsplash.cache.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.cache.SplashAdOrderUtils;
import com.tencent.qqlive.qadsplash.cache.base.FodderCacheManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QadUtils;
import com.tencent.qqlive.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SplashImageManager extends FodderCacheManager {

    /**
     * Created eagerly with the class, so initDirs reads AdUtil.CONTEXT at class load time and
     * never sees a context set later.
     */
    private static final SplashImageManager instance = new SplashImageManager();

    private String externalDir;

    private SplashImageManager() {
        // label is the extension that getImagePath appends to every cached image name.
        label = ".pic";
        // 1M * 50 = 50M
        maxSize = 50 * 1024 * 1024;
        initDirs();
    }

    public static SplashImageManager getInstance() {
        return instance;
    }

    /**
     * Queues one ImageFetchTask per distinct picUrl, linkPicUrl, focus poster and focus mask
     * image URL, taken only from orders whose picUrl is a valid URL. Returns early on an empty
     * list, or when no URL survives the filtering.
     */
    public void loadResources(List<SplashAdOrderInfo> orderInfos) {
        if (AdUtil.isEmpty(orderInfos)) {
            QAdLog.debug("[Splash]QADImageManager", "loadResource, Image, list is empty, return.");
            return;
        }
        // Maps each URL to the first order that supplied it; that order goes to the task and is
        // used in its reports.
        HashMap<String, SplashAdOrderInfo> picUrlList = new HashMap<>();
        ArrayList<String> urlList = new ArrayList<>();
        QAdLog.debug("[Splash]QADImageManager", "loadResource, image, order list size: " + orderInfos.size());

        for (SplashAdOrderInfo adOrderInfo : orderInfos) {
            if (isPictureValid(adOrderInfo)) {
                String realUrl = adOrderInfo.splashUIInfo.pictureInfo.picUrl;
                if (!TextUtils.isEmpty(realUrl) && !urlList.contains(realUrl)) {
                    urlList.add(realUrl);
                    // picUrl
                    picUrlList.put(realUrl, adOrderInfo);
                }

                String landingPage = adOrderInfo.splashUIInfo.pictureInfo.linkPicUrl;
                if (!TextUtils.isEmpty(landingPage) && !urlList.contains(landingPage)) {
                    // linkPicUrl
                    urlList.add(landingPage);
                    picUrlList.put(landingPage, adOrderInfo);
                }

                String focusPoster = SplashAdOrderUtils.getFocusPosterImageUrl(adOrderInfo);
                if (!TextUtils.isEmpty(focusPoster) && !urlList.contains(focusPoster)){
                    urlList.add(focusPoster);
                    picUrlList.put(focusPoster, adOrderInfo);
                }

                String focusMaskImageUrl = SplashAdOrderUtils.getFocusMaskImageUrl(adOrderInfo);
                if (!TextUtils.isEmpty(focusMaskImageUrl) && !urlList.contains(focusMaskImageUrl)){
                    urlList.add(focusMaskImageUrl);
                    picUrlList.put(focusMaskImageUrl, adOrderInfo);
                }
            }
        }
        if (AdUtil.isEmpty(urlList)) {
            QAdLog.debug("[Splash]QADImageManager", "loadResource, urls is empty, return.");
            return;
        }
        // The contains checks already keep urlList free of duplicates, so this pass through a
        // HashSet only changes the order in which tasks are queued.
        HashSet<String> set = new HashSet<>(urlList);
        urlList.clear();
        urlList.addAll(set);
        QAdLog.debug("[Splash]QADImageManager", "loadResource, image, url list size: " + urlList.size());

        for (String url : urlList) {
            String tempPath = getTempPath(url);
            String imagePath = getImagePath(url);
            // Skipped when dirPath is unset, because both paths are then empty strings.
            if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(tempPath)) {
                // A null callback means a background preload notifies no listener and only reports
                // through the task itself.
                ImageFetchTask imageFetchTask = new ImageFetchTask(picUrlList.get(url), url, imagePath, tempPath, null);
                QAdThreadManager.INSTANCE.execTask(imageFetchTask);
            }
        }
    }

    /**
     * Only picUrl must be a valid URL; linkPicUrl and the two focus URLs above are accepted if
     * they are merely non-empty.
     */
    private boolean isPictureValid(SplashAdOrderInfo adOrderInfo) {
        return adOrderInfo != null
                && adOrderInfo.splashUIInfo != null
                && adOrderInfo.splashUIInfo.pictureInfo != null
                && AppUtils.isValidUrl(adOrderInfo.splashUIInfo.pictureInfo.picUrl);
    }

    public Bitmap loadBitmap(String path) {
        if (!TextUtils.isEmpty(path)) {
            return QadUtils.loadSampledBitmap(path);
        }
        return null;
    }

    /**
     * inJustDecodeBounds makes decodeFile fill outWidth, outHeight and outMimeType without
     * allocating pixels. When the file is missing or decoding throws, the same options object
     * comes back without bounds filled in by this call.
     */
    public BitmapFactory.Options decodeBounds(File file) {
        BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
        if (file.exists()) {
            try {
                bitmapOption.inSampleSize = 1;
                bitmapOption.inJustDecodeBounds = true;
                bitmapOption.inDither = false;
                BitmapFactory.decodeFile(file.getAbsolutePath(), bitmapOption);
                return bitmapOption;
            } catch (Throwable e) {
                QAdLog.error("[Splash]QADImageManager", "decodeBitmapBounds error:" + e.getMessage());
            }
        }
        return bitmapOption;
    }

    /**
     * action, when non-empty, is the file to check (ImageFetchTask passes its temp path);
     * otherwise the cached image path for url is used. Returns 0 for an empty url, else the result
     * of validateFileMd5 for that file and the digest parsed from the url, of which ImageFetchTask
     * accepts only 1.
     */
    int checkCache(String url, String action) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        String path = TextUtils.isEmpty(action) ? getImagePath(url) : action;
        String md5 = parseMd5FromUrl(url);
        return validateFileMd5(path, md5);
    }

    public String getImagePath(String url) {
        // Example: a url whose MD5 is h maps to <files>/qad_cache/splash_img/h.pic, getTempPath
        // then gives h.pic.tmp, and getRealPath gives h.real in the same directory.
        return TextUtils.isEmpty(dirPath) ? "" : dirPath + AdUtil.toMd5(url) + label;
    }

    public String getRealPath(String url) {
        return TextUtils.isEmpty(dirPath) ? "" : dirPath + AdUtil.toMd5(url) + ".real";
    }

    public String getTempPath(String url) {
        String path = getImagePath(url);
        return TextUtils.isEmpty(path) ? "" : path + ".tmp";
    }

    /**
     * An empty url is never reported as cached; otherwise the answer rests on isFileAvailable for
     * the .pic path.
     */
    public boolean isCached(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = getImagePath(url);
        File file = new File(path);
        return isFileAvailable(file);
    }

    /**
     * After the base trim, makes sure externalDir holds a .nomedia file, which tells Android's
     * media scanner to skip that folder. Nothing happens when externalDir is unset or does not
     * exist, and a failed creation is only logged.
     */
    @Override
    public void trimCache() {
        super.trimCache();
        if (TextUtils.isEmpty(externalDir)) {
            return;
        }
        File extDir = new File(externalDir);
        if (!extDir.exists()) {
            return;
        }
        String noMediaFile = externalDir + ".nomedia";
        File file2 = new File(noMediaFile);
        if (!file2.exists()) {
            try {
                file2.createNewFile();
            } catch (Exception e) {
                QAdLog.error("[Splash]QADImageManager", "updateCache, create no media file error." + e.getMessage());
            }
        }
    }

    /**
     * dirPath ends with a separator so file names can be appended directly. It stays unset when
     * there is no context or no files directory.
     */
    private void initDirs() {
        Context context = AdUtil.CONTEXT;
        if (null != context) {
            File fileDir = context.getFilesDir();
            if (null != fileDir) {
                dirPath = fileDir.getAbsolutePath() + File.separator + "qad_cache" + File.separator + "splash_img" + File.separator;
            }
            QAdLog.debug("[Splash]QADImageManager", "image cache dir=" + dirPath);
        }
        try {
            // Any failure here, including a null directory making getPath throw, is only logged
            // and leaves externalDir unset.
            File externalStorageDir = Environment.getExternalStorageDirectory();
            String path = externalStorageDir.getPath();
            if (!TextUtils.isEmpty(path)) {
                externalDir = path + File.separator + "qad" + File.separator;
            }
        } catch (Throwable e) {
            QAdLog.error("[Splash]QADImageManager", "getExternalStorageDirectory error." + e.getMessage());
        }
    }
}

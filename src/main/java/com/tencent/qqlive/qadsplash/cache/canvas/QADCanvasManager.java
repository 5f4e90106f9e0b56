/*
 * Caches splash-ad canvas JSON files on disk under the app's files directory, naming each file by
 * the MD5 of its download URL. One instance is built when the class loads, and it fixes the path
 * and suffix that getFileName and getTmpFileName use for every cache location. loadResource
 * collects the vertical and horizontal canvas URLs from the ad orders. It then queues one
 * QADCanvasResourcesFetcher for each distinct URL on the shared download thread manager. The
 * fetcher calls back into validateFileForReason to check the downloaded temp file's MD5 against
 * the one taken from the URL, and getCacheFile later reads a finished file back as text.
 */
package com.tencent.qqlive.qadsplash.cache.canvas;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenCanvasItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.QAdSplashDownloadThreadManager;
import com.tencent.qqlive.qadsplash.cache.base.QADFodderManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class QADCanvasManager extends QADFodderManager {
    private static final String TAG = "[Splash]QADCanvasManager";
    /**
     * Created eagerly when the class loads, so AdCoreUtils.CONTEXT must be set before this class
     * is first used; otherwise initPath does not set path and the file names come back empty.
     */
    private static final QADCanvasManager MGR = new QADCanvasManager();

    private QADCanvasManager() {
        suffix = ".json";
        // Size limit of 50 MiB (52,428,800 bytes), kept in the base class field.
        maxSize = 50 * 1024 * 1024;
        initPath();
    }

    public static QADCanvasManager get() {
        return MGR;
    }

    private void initPath() {
        final Context context = AdCoreUtils.CONTEXT;
        if (null != context) {
            File filesDir = context.getFilesDir();
            if (null != filesDir) {
                // For example <filesDir>/qad_cache/splash_canvas/, ending in a separator so
                // getFileName can append the file name directly.
                path = filesDir.getAbsolutePath() + File.separator + "qad_cache" + File.separator + "splash_canvas" + File.separator;
            }
            QAdLog.d(TAG, "canvas cache dir=" + path);
        }
    }

    /**
     * Returns the whole cached file for url as a UTF-8 string, or an empty string when the file is
     * missing or any read error occurs; both streams are closed in every case.
     */
    public String getCacheFile(String url) {
        String cacheJson = "";
        ByteArrayOutputStream baos = null;

        FileInputStream fis = null;
        try {
            File cacheFile = new File(getFileName(url));
            if (cacheFile.exists()) {
                fis = new FileInputStream(cacheFile);
                baos = new ByteArrayOutputStream();

                byte[] buffer = new byte[4096];
                int len = 0;
                // Reads in 4096-byte chunks until end of stream, so files larger than the buffer
                // are read in full.
                while ((len = fis.read(buffer, 0, 4096)) != -1) {
                    baos.write(buffer, 0, len);
                }
                cacheJson = new String(baos.toByteArray(), "UTF-8");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            QAdLog.e(TAG, "get cache file error. " + e.getMessage());
        } finally {
            QADUtil.closeQuietly(baos);
            QADUtil.closeQuietly(fis);
        }
        return cacheJson;
    }

    @Override
    public String getFileName(String url) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The name is the MD5 of the full URL plus .json, so the same URL always maps to the same
        // file; it is empty when path was never set.
        return path + AdCoreUtils.toMd5(url) + suffix;
    }

    @Override
    public String getTmpFileName(String url) {
        String fileName = getFileName(url);
        // The temp name is the final name plus .tmp in the same directory, so a finished download
        // can be renamed into place.
        return TextUtils.isEmpty(fileName) ? "" : fileName + ".tmp";
    }

    /**
     * 判断缓存文件是否存在
     *
     * @param url 文件地址
     * @return 是否存在
     */
    public boolean isFileExists(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String name = getFileName(url);
        return fileExists(new File(name));
    }

    @Override
    public void loadResource(List<SplashAdOrderInfo> splashOrderList) {
        HashMap<String, SplashAdOrderInfo> urlOrderMap = new HashMap<>();
        ArrayList<String> dataUrlList = new ArrayList<>();
        // Expects splashOrderList to be non-null; null orders and orders without canvas info are
        // skipped. The vertical URL is taken before the horizontal one, and a URL already seen
        // keeps the first order that listed it.
        for (SplashAdOrderInfo tempOrder : splashOrderList) {
            if (tempOrder == null || tempOrder.actionInfo == null) {
                continue;
            }
            AdOpenCanvasItem openCanvasInfo = tempOrder.actionInfo.adOpenCanvasItem;
            if (openCanvasInfo == null) {
                continue;
            }
            final String horizontalUrl = openCanvasInfo.horizontalUrl;
            final String verticalUrl = openCanvasInfo.verticalUrl;
            if (!TextUtils.isEmpty(verticalUrl) && !dataUrlList.contains(verticalUrl)) {
                urlOrderMap.put(verticalUrl, tempOrder);
                dataUrlList.add(verticalUrl);
            }
            if (!TextUtils.isEmpty(horizontalUrl) && !dataUrlList.contains(horizontalUrl)) {
                urlOrderMap.put(horizontalUrl, tempOrder);
                dataUrlList.add(horizontalUrl);
            }
        }
        if (AdCoreUtils.isEmpty(dataUrlList)) {
            QAdLog.d(TAG, "loadResource, urls is empty, return.");
            return;
        }

        //remove duplicate url
        HashSet<String> cleanUrlSet = new HashSet<>(dataUrlList);
        dataUrlList.clear();
        dataUrlList.addAll(cleanUrlSet);
        QAdLog.d(TAG, "loadResource, canvas, url list size: " + dataUrlList.size());

        for (String url : dataUrlList) {
            String tmpCachePath = getTmpFileName(url);
            String realCachePath = getFileName(url);
            // URLs are skipped when the cache path is unknown; each remaining URL gets its own
            // fetcher with no finish listener.
            if (!TextUtils.isEmpty(realCachePath) && !TextUtils.isEmpty(tmpCachePath)) {
                QADCanvasResourcesFetcher splashCanvasFetcher = new QADCanvasResourcesFetcher(urlOrderMap.get(url), url, realCachePath, tmpCachePath, null);
                QAdSplashDownloadThreadManager.get().executeOtherDownTask(splashCanvasFetcher);
            }
        }
    }

    @Override
    public boolean validateFile(String url) {
        final int reason = validateFileForReason(url);
        // Only reason code 1 counts as a valid file.
        boolean result = reason == 1;
        return result;
    }

    @Override
    public int validateFileForReason(String url) {
        return validateFileForReason(url, null);
    }

    /**
     * Returns -3 for an empty URL; otherwise it checks srcFilePath, or the final cache file when
     * none is given, against the MD5 derived from the URL. The fetcher passes its temp path here
     * to verify a download before renaming it.
     */
    public int validateFileForReason(String url, String srcFilePath) {
        if (TextUtils.isEmpty(url)) {
            return -3;
        }
        if (TextUtils.isEmpty(srcFilePath)) {
            srcFilePath = getFileName(url);
        }
        String orgReqMd5 = getMd5FromUrl(url);
        return validateFileMd5(srcFilePath, orgReqMd5);
    }
}

/*
 * Downloads and caches the canvas JSON documents that splash orders point to, as one shared
 * instance. loadResource gathers each order's vertical and horizontal canvas URLs and drops
 * repeats. For each URL it queues a CanvasFetcher on the ad thread pool, giving it a final path
 * and a temp path. Paths come from hashing the URL, so one URL always maps to one file. After a
 * download, the fetcher calls verifyCache on the temp file, and only a result of 1 lets the file
 * be kept.
 */
package com.tencent.qqlive.qadsplash.cache.canvas;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.cache.base.FodderCacheManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CanvasCacheManager extends FodderCacheManager {

    private static final CanvasCacheManager instance = new CanvasCacheManager();

    private CanvasCacheManager() {
        label = ".json";
        // Sets the inherited size cap to 52428800 bytes, which is 50 × 1024 × 1024 (50 MiB).
        maxSize = 52428800L;
        // If there is no context, dirPath keeps its inherited value, and getCachePath then gives
        // "" for every URL, so loadResource queues nothing.
        initCacheDir();
    }

    public static CanvasCacheManager getInstance() {
        return instance;
    }


    public void loadResource(List<SplashAdOrderInfo> list) {

        if (AdUtil.isEmpty(list)) {
            QAdLog.d("[Splash]QADCanvasManager", "loadResource, Canvas, list is empty, return.");
            return;
        }
        // Maps each URL to the order that owns it. The contains checks below skip a URL that has
        // been seen before, so the first order listing a URL is the one passed to its fetcher.
        Map<String, SplashAdOrderInfo> map = new HashMap<>();
        List<String> urls = new ArrayList<>();
        for (SplashAdOrderInfo info : list) {
            // The order passes if at least one of its URLs is valid. The per-URL checks below only
            // test for empty strings, so the other URL of a passing order is queued even if
            // isValidUrl would reject it.
            if (hasValidCanvas(info)) {
                String horizontalUrl = info.actionInfo.adOpenCanvasItem.horizontalUrl;
                String verticalUrl = info.actionInfo.adOpenCanvasItem.verticalUrl;
                if (!TextUtils.isEmpty(verticalUrl) && !urls.contains(verticalUrl)) {
                    map.put(verticalUrl, info);
                    urls.add(verticalUrl);
                }
                if (!TextUtils.isEmpty(horizontalUrl) && !urls.contains(horizontalUrl)) {
                    map.put(horizontalUrl, info);
                    urls.add(horizontalUrl);
                }
            }
        }

        if (AdUtil.isEmpty(urls)) {
            QAdLog.d("[Splash]QADCanvasManager", "loadResource, urls is empty, return.");
            return;
        }

        // The contains checks already kept the list free of repeats. Rebuilding it from a HashSet
        // means the fetch order no longer follows the order list.
        HashSet<String> urlSet = new HashSet<>(urls);
        urls.clear();
        urls.addAll(urlSet);
        QAdLog.d("[Splash]QADCanvasManager", "loadResource, canvas, url list size: " + urls.size());
        for (String url : urls) {
            String tmpPath = getTempPath(url);
            String cachePath = getCachePath(url);

            // Empty paths mean no cache directory was set up, so the URL is skipped rather than
            // written to a relative path.
            if (TextUtils.isEmpty(cachePath) || TextUtils.isEmpty(tmpPath)) {
                continue;
            }
            // The callback is null, so the only trace of a successful fetch is the file left on
            // disk.
            CanvasFetcher fetcher = new CanvasFetcher(map.get(url), url, cachePath, tmpPath, null);
            QAdThreadManager.INSTANCE.execTask(fetcher);
        }
    }

    private boolean hasValidCanvas(SplashAdOrderInfo info) {

        boolean isValid = false;
        if (info != null && info.actionInfo != null && info.actionInfo.adOpenCanvasItem != null) {
            String horizontalUrl = info.actionInfo.adOpenCanvasItem.horizontalUrl;
            String verticalUrl = info.actionInfo.adOpenCanvasItem.verticalUrl;
            // && binds tighter than ||, so this is true when either URL is non-empty and passes
            // isValidUrl.
            isValid =
                    !TextUtils.isEmpty(horizontalUrl) && AppUtils.isValidUrl(horizontalUrl) ||
                            !TextUtils.isEmpty(verticalUrl) && AppUtils.isValidUrl(verticalUrl);
        }
        return isValid;
    }

    /**
     * vid here is the canvas URL itself. An empty URL gives 0. Otherwise the temp file is checked
     * if a temp path is given, else the final cache file, against the value parseMd5FromUrl takes
     * from the URL. The fetcher treats 1 as a match.
     */
    int verifyCache(String vid, String tmpPath) {

        if (TextUtils.isEmpty(vid)) {
            return 0;
        }
        String path = TextUtils.isEmpty(tmpPath) ? getCachePath(vid) : tmpPath;
        int success = validateFileMd5(path, parseMd5FromUrl(vid));
        return success;
    }

    public String getCachePath(String vid) {
        // The URL is hashed here, so the result looks like dirPath + toMd5(url) + ".json".
        return TextUtils.isEmpty(dirPath) ? "" : dirPath + AdUtil.toMd5(vid) + label;
    }

    public String getTempPath(String vid) {
        String cachePath = getCachePath(vid);
        return TextUtils.isEmpty(cachePath) ? "" : cachePath + ".tmp";
    }

    private void initCacheDir() {
        Context context = AdUtil.CONTEXT;
        if (context != null) {
            File file = context.getFilesDir();
            if (file != null) {
                // Builds <filesDir>/qad_cache/splash_canvas/. The trailing separator lets
                // getCachePath append the file name directly.
                dirPath = String.format("%s%s%s%s%s%s",
                        file.getAbsolutePath(), File.separator,
                        "qad_cache", File.separator,
                        "splash_canvas", File.separator);
            }
            QAdLog.d("[Splash]QADCanvasManager", "canvas cache dir=" + dirPath);
        }
    }

}

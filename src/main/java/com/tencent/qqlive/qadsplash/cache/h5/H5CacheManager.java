/*
 * Caches the H5 rich-media zip packages of splash orders, as one shared instance, under
 * filesDir/qad_cache/splash_h5. Each package is tracked by a FodderItem record of type 2.
 * loadResource runs under the instance lock and only on Wi-Fi with a usable directory. It collects
 * each order's resource URL and drops URLs already complete on disk. For each remaining URL it
 * creates, replaces or reuses a record, then queues an H5Fetcher. Files are named by the record's
 * vid plus ".zip", with ".tmp" added for partial downloads. verifyCache checks a file against the
 * MD5 stored on the record.
 */
package com.tencent.qqlive.qadsplash.cache.h5;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.cache.base.FodderCacheManager;
import com.tencent.qqlive.qadsplash.cache.base.FodderItem;
import com.tencent.qqlive.qadsplash.util.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class H5CacheManager extends FodderCacheManager {

    private static final H5CacheManager instance = new H5CacheManager();

    private H5CacheManager() {
        label = ".zip";
        // Sets the inherited size cap to 52428800 bytes (50 MiB).
        maxSize = 52428800L;
        initCacheDir();
    }

    public static H5CacheManager getInstance() {
        return instance;
    }

    @Override
    protected int getFodderType() {
        // Type 2 is the same type passed to each FodderItem built in loadResource.
        return 2;
    }

    @Override
    public void trimCache() {
        // Runs the base trim first, then removes expired records.
        super.trimCache();
        removeExpiredRecords();
    }


    public void loadResource(List<SplashAdOrderInfo> list) {
        // Calls are serialized on the instance, so record lookups and saves for the same URL from
        // two calls cannot interleave.
        synchronized (this) {
            if (AdUtil.isEmpty(list)) {
                QAdLog.d("[Splash]QADH5Manager", "loadResource, can not play H5 or list is empty, return.");
                return;
            }
            if (!AdUtil.isWifi() || TextUtils.isEmpty(dirPath)) {
                QAdLog.d("[Splash]QADH5Manager", "loadResource, not wifi or path is empty, return.");
                return;
            }
            File file = new File(dirPath);
            // If the directory is missing and cannot be created, nothing is queued.
            if (!file.exists() && !file.mkdirs()) {
                return;
            }
            Map<String, SplashAdOrderInfo> map = new HashMap<>();
            ArrayList<String> urls = new ArrayList<>();
            QAdLog.d("[Splash]QADH5Manager", "loadResource, H5, order list size: " + list.size());
            for (SplashAdOrderInfo info : list) {
                if (hasValidH5(info)) {
                    String url = info.splashUIInfo.richmediaInfo.resUrl;
                    // The first order that lists a URL is the one kept in the map and passed to
                    // the fetcher.
                    if (!urls.contains(url)) {
                        urls.add(url);
                        map.put(url, info);
                    }
                }
            }

            if (AdUtil.isEmpty(urls)) {
                QAdLog.d("[Splash]QADH5Manager", "loadResource, urls is empty, return.");
                return;
            }

            HashSet<String> urlSet = new HashSet<>(urls);
            urls.clear();
            urls.addAll(urlSet);
            // removeExisting drops URLs whose record is complete and whose cache file exists, so
            // those are never fetched again.
            removeExisting(urls);
            QAdLog.d("[Splash]QADH5Manager", "loadResource, H5, url list size: " + urls.size());
            FodderItem item;
            FodderItem old;
            for (String url : urls) {
                // The vid comes from SplashUtils.md5, while removeExisting, isCached and H5Fetcher
                // look records up with AdUtil.toMd5. The two hashes must produce the same string
                // for those lookups to find this record.
                item = new FodderItem(SplashUtils.md5(url), parseMd5FromUrl(url), url, 2);
                old = FodderItem.findByVid(item.vid);
                String tempPath = getTempPath(item.vid);
                String cachePath = getCachePath(item.vid);
                if (old != null) {
                    // The stored record shows progress, but neither the cache file nor the temp
                    // file exists. Since the bytes are gone, the new item replaces the record
                    // through updateRecord.
                    if (old.progress > 0 && !TextUtils.isEmpty(cachePath) &&
                            !TextUtils.isEmpty(tempPath) && !new File(cachePath).exists()
                            && !new File(tempPath).exists()) {
                        item.updateRecord();
                    } else if (!SplashUtils.equalsIgnoreCase(old.md5, item.md5)) {
                        item.updateRecord();
                    } else {
                        // Otherwise the stored record is reused, carrying its saved progress into
                        // the fetcher.
                        item = old;
                    }
                } else {
                    // The URL has no record yet, so a new one is saved before fetching.
                    item.save();
                }
                // A fetcher is queued even for a reused record. H5Fetcher returns at once when the
                // record's progress already equals its file size.
                H5Fetcher fetcher = new H5Fetcher(map.get(url), item, cachePath, tempPath, null);
                QAdThreadManager.INSTANCE.execTask(fetcher);
            }
        }
    }

    /**
     * Removes a URL from the list only if it has a complete record and its cache file exists. URLs
     * without a record, with an incomplete one, or with a missing file stay in the list.
     */
    private void removeExisting(ArrayList<String> list) {

        if (AdUtil.isEmpty(list)) {
            return;
        }
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String vid = AdUtil.toMd5(iterator.next());
            FodderItem item = FodderItem.findByVid(vid);
            if (item == null || !item.isComplete()) {
                continue;
            }
            String cachePath = getCachePath(item.vid);
            if (cachePath != null && (new File(cachePath).exists())) {
                iterator.remove();
            }
        }
    }


    private boolean hasValidH5(SplashAdOrderInfo info) {

        return (info != null && info.splashUIInfo != null && info.splashUIInfo.richmediaInfo != null &&
                !TextUtils.isEmpty(info.splashUIInfo.richmediaInfo.resUrl) &&
                AppUtils.isValidUrl(info.splashUIInfo.richmediaInfo.resUrl));
    }

    private void initCacheDir() {
        Context context = AdUtil.CONTEXT;
        if (context != null) {
            File file = context.getFilesDir();
            if (file != null) {
                dirPath = String.format("%s%s%s%s%s%s",
                        file.getAbsolutePath(), File.separator,
                        "qad_cache", File.separator,
                        "splash_h5", File.separator);
            }
            QAdLog.d("[Splash]QADH5Manager", "h5 cache dir=" + dirPath);
        }
    }

    public String getCachePath(String vid) {
        // vid is already a hash here, unlike the canvas manager which hashes the URL itself. For
        // example, vid "abc" gives dirPath + "abc.zip".
        return TextUtils.isEmpty(dirPath) ? "" : dirPath + vid + label;
    }

    public String getTempPath(String vid) {
        String cachePath = getCachePath(vid);
        return TextUtils.isEmpty(cachePath) ? "" : cachePath + ".tmp";
    }

    /**
     * Returns 0 unless a complete record exists for vid. The expected hash comes from that record,
     * and the temp file is checked if one is given, else the cache file.
     */
    int verifyCache(String vid, String tmpPath) {

        FodderItem item = FodderItem.findByVid(vid);
        if (item == null || !item.isComplete()) {
            return 0;
        }
        String path = TextUtils.isEmpty(tmpPath) ? getCachePath(vid) : tmpPath;
        int success = validateFileMd5(path, item.md5);
        return success;
    }

    /**
     * Hashes the URL to find the file name, then defers to the base isFileAvailable check on the
     * cache file.
     */
    public boolean isCached(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = getCachePath(AdUtil.toMd5(url));
        return isFileAvailable(new File(path));
    }

}

/*
 * Picks which mini program entries get preload package info. It pulls fresh package lists from the
 * WeChat content provider and reuses recent ones from memory or disk. The public entry drops
 * invalid and duplicate entries, keeping the highest priority per unique key, and sorts the rest
 * by priority, highest first. It then walks that list: an entry preloaded within the threshold
 * reuses its cached list, while a stale one queries WeChat until the per-call limit is used up.
 * Two static maps keyed by unique key hold the last preload time and the package list, and each
 * key also has a .package JSON file whose modified time seeds the time map.
 */
package com.tencent.qqlive.qadcache.cachemanager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;
import com.tencent.qqlive.qadcache.bean.MiniProgramInfo;
import com.tencent.qqlive.qadcache.bean.MiniProgramPackageInfo;
import com.tencent.qqlive.qadconfig.util.QADFileUtil;
import com.tencent.qqlive.qadcore.proxy.OpenMiniProgramProxy;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.util.QAdMiniVrReporter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class QAdPreloadMiniProgramHelper {


    /**
     * Content provider URI that is queried with the mini program's user name, path and trace data
     * to get package rows.
     */
    private static final String WX_PRELOAD_URI = "content://com.tencent.mm.sdk.comm.provider/preloadWXMiniprogram";
    /**
     * Last preload time in milliseconds per unique key. It is filled lazily from the .package
     * file's modified time, or 0 when there is no file, and is set to the current time after a
     * WeChat query that returns rows.
     */
    private static final Map<String, Long> sPreloadTimeCache = new ConcurrentHashMap<>();
    /**
     * In-memory copy of the package lists, keyed the same way as the .package files on disk.
     */
    private static final Map<String, List<MiniProgramPackageInfo>> sMiniProgramPackageInfoCache = new ConcurrentHashMap<>();
    private static final String PACKAGE_INFO_DIR = "/qad_cache/ad_wx_miniprogram/";
    /**
     * Absolute cache directory ending in a slash; it stays null until a context with a files
     * directory is available.
     */
    private static String sPackageInfoPath = null;

    private static final String TAG = "QAdPreloadMiniProgramHelper";

    /**
     * Returns only the entries whose packageInfoList ends up non-empty, and sets that field on the
     * given objects in place. A null or empty input gives an empty list. limit caps how many
     * WeChat queries one call makes, and updateThreshold is the age in milliseconds after which a
     * cached list counts as stale.
     */
    public static <T> List<MiniProgramInfo<T>> getPreloadMiniProgramPackageInfoList(List<MiniProgramInfo<T>> miniProgramInfoList, int limit, long updateThreshold) {
        QAdLog.i(TAG, "getPreloadMiniProgramPackageInfoList, limit: " + limit + ", expiration: "  + updateThreshold);
        List<MiniProgramInfo<T>> result = new ArrayList<>();
        if (miniProgramInfoList == null || miniProgramInfoList.isEmpty()) {
            QAdLog.i(TAG, "mini program info list is empty");
            return result;
        }
        // The filter returns null for empty input and the sort returns null in turn, so the empty
        // check below covers both, including a list where every entry is invalid.
        Collection<MiniProgramInfo<T>> filterResult = filterSameMiniProgram(miniProgramInfoList);
        List<MiniProgramInfo<T>> sortMiniInfoList = sortMiniProgramInfoList(filterResult);
        if (sortMiniInfoList == null || sortMiniInfoList.isEmpty()) {
            QAdLog.i(TAG, "sorted mini program info list is empty");
            return result;
        }
        result = handleGetMiniProgramPackageInfo(sortMiniInfoList, limit, updateThreshold);
        return result;
    }

    /**
     * Walks entries from highest to lowest priority, so when the limit cuts off queries it is the
     * low-priority entries that miss out. A list that is still fresh costs nothing against the
     * limit.
     */
    private static <T> List<MiniProgramInfo<T>> handleGetMiniProgramPackageInfo(List<MiniProgramInfo<T>> sortMiniInfoList, int limit, long expiration) {
        List<MiniProgramInfo<T>> result = new ArrayList<>();
        int count = 0;
        String uniqueKey;
        List<MiniProgramPackageInfo> miniProgramPackageInfoList;
        for (int i = 0; i < sortMiniInfoList.size(); i++) {
            MiniProgramInfo<T> miniProgramInfo = sortMiniInfoList.get(i);
            if (miniProgramInfo == null || !miniProgramInfo.isValid()) {
                QAdLog.w(TAG, "invalid mini program info, info: " + miniProgramInfo);
                continue;
            }
            uniqueKey = miniProgramInfo.getUniqueKey();
            // The class lock makes the expiry check, the WeChat query and the time update for one
            // key run as one step across threads. The static synchronized helpers take the same
            // lock and simply re-enter it.
            synchronized (QAdPreloadMiniProgramHelper.class) {
                if (!isExpired(uniqueKey, expiration)) {
                    miniProgramInfo.packageInfoList = getMiniProgramPackageInfoByLocal(miniProgramInfo);
                    // The cache hit is reported even when the local read finds no list.
                    QAdMiniVrReporter.reportHitMiniCache(miniProgramInfo.vrReportParams);
                } else {
                    // Only WeChat queries count toward the limit. With limit 2 and four stale
                    // entries, the first two are queried and the other two are skipped for this
                    // call.
                    if (count < limit) {
                        count++;
                        miniProgramPackageInfoList = getMiniProgramPackageInfoByWechat(miniProgramInfo);
                        miniProgramInfo.packageInfoList = miniProgramPackageInfoList;
                        // An empty or failed query leaves the preload time untouched, so the key
                        // stays expired and the next call tries again.
                        if (miniProgramPackageInfoList != null && !miniProgramPackageInfoList.isEmpty()) {
                            updatePreloadTime(uniqueKey);
                            savePackageInfo(miniProgramInfo);
                        }
                    } else {
                        // A skipped entry keeps whatever packageInfoList it came in with, and is
                        // returned only if that list is already non-empty.
                        QAdLog.w(TAG, "limit exceeded. mini program: " + miniProgramInfo);
                    }
                }
            }
            // Reads the field rather than the local variable, so local hits, fresh queries and
            // lists that were already set are all judged the same way.
            miniProgramPackageInfoList = miniProgramInfo.packageInfoList;
            if (miniProgramPackageInfoList != null && !miniProgramPackageInfoList.isEmpty()) {
                result.add(miniProgramInfo);
            }
        }
        QAdLog.i(TAG, "getPreloadMiniProgramPackageInfoList complete.  result size: " + result.size());
        return result;
    }

    /**
     * An empty key or a zero time counts as expired. Example: preloaded at 1000, now 5000,
     * expiration 3000 gives 4000 > 3000, so it is expired; with expiration 4000 it is still fresh.
     */
    private static boolean isExpired(String uniqueKey, long expiration) {
        if (TextUtils.isEmpty(uniqueKey)) {
            return true;
        }
        Long preaLoadTime = getLastPreloadTime(uniqueKey);
        if (preaLoadTime == 0) {
            return true;
        }
        long now = System.currentTimeMillis();
        return now - preaLoadTime > expiration;
    }

    /**
     * The first lookup for a key reads the file's modified time and caches it, even when it is 0.
     * A key with no file is therefore not checked on disk again until updatePreloadTime overwrites
     * the entry.
     */
    private static synchronized Long getLastPreloadTime(String uniqueKey) {
        if (TextUtils.isEmpty(uniqueKey)) {
            return 0L;
        }
        Long lastTime = sPreloadTimeCache.get(uniqueKey);
        if (lastTime == null) {
            String filePath = getFilePath(uniqueKey);
            // This returns 0 without caching when the directory is unavailable, so a later call
            // can try again once a context exists.
            if (TextUtils.isEmpty(filePath)) {
                return 0L;
            }
            File file = new File(filePath);
            lastTime = file.exists() ? file.lastModified() : 0;
            sPreloadTimeCache.put(uniqueKey, lastTime);
        }
        return lastTime;
    }

    /**
     * Creates the cache directory as a side effect and returns <dir><uniqueKey>.package. It
     * returns null when either the directory or the key is empty.
     */
    private static synchronized String getFilePath(String uniqueKey) {
        String dir = getPackageInfoDir();
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(uniqueKey)) {
            return null;
        }
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        File packageInfoFile = new File(file, uniqueKey + ".package");
        return packageInfoFile.getAbsolutePath();
    }

    /**
     * Returns null for an invalid entry or when the query gives no cursor. Otherwise it returns
     * the rows read, possibly none, after reporting the elapsed time, the joined MD5 values, the
     * row count and whether any rows came back.
     */
    private static synchronized <T> List<MiniProgramPackageInfo> getMiniProgramPackageInfoByWechat(MiniProgramInfo<T> miniProgramInfo) {
        QAdLog.i(TAG, "getMiniProgramPackageInfoByWechat, info: " + miniProgramInfo);
        if (miniProgramInfo == null || !miniProgramInfo.isValid()) {
            return null;
        }
        String userName = miniProgramInfo.userName;
        String path = miniProgramInfo.path;
        String traceData = buildExtraInfo(miniProgramInfo);
        // The app id sent in the query comes from the proxy; miniProgramInfo.appId is only logged.
        String appId = OpenMiniProgramProxy.getWXAppId();
        Map<String, String> vrReportParams = miniProgramInfo.vrReportParams;
        QAdLog.d(TAG, "getMiniProgramPackageInfoByWechat, wxAppId: " + miniProgramInfo.appId + ", userName: " + userName + ", path: " + path + ", extdata: " + traceData);

        long startTime = System.currentTimeMillis();
        Cursor cursor = queryMiniProgramPackageInfoListByWechat(appId, userName, path, traceData, miniProgramInfo.vrReportParams);
        if (cursor == null) {
            return null;
        }
        List<MiniProgramPackageInfo> miniProgramPackageInfoList = readMiniProgramPackageInfoListFromCursor(cursor);
        boolean isSuccess = !miniProgramPackageInfoList.isEmpty();
        long cost = System.currentTimeMillis() - startTime;
        String md5 = buildReportMd5(miniProgramPackageInfoList);
        int total = isSuccess ? miniProgramPackageInfoList.size() : 0;
        QAdMiniVrReporter.reportMiniRecFromWechat(cost, md5, total, userName, isSuccess, vrReportParams);
        return miniProgramPackageInfoList;
    }

    /**
     * Joins each package's fileMd5 with "#". For example, "a1" and "b2" give "a1#b2", and an empty
     * or null list gives "".
     */
    private static String buildReportMd5(List<MiniProgramPackageInfo> miniProgramPackageInfoList) {
        StringBuilder md5Builder = new StringBuilder();
        if (miniProgramPackageInfoList == null || miniProgramPackageInfoList.isEmpty()) {
            return md5Builder.toString();
        }
        for (MiniProgramPackageInfo pkgInfo : miniProgramPackageInfoList) {
            if (!TextUtils.isEmpty(md5Builder)) {
                md5Builder.append("#");
            }
            md5Builder.append(pkgInfo.fileMd5);
        }
        return md5Builder.toString();
    }

    /**
     * Checks the memory map first and falls back to the .package file. Only a non-null file result
     * is put into the map, so a missing file is read again on the next call.
     */
    private static synchronized List<MiniProgramPackageInfo> getMiniProgramPackageInfoByLocal(MiniProgramInfo miniProgramInfo) {
        QAdLog.i(TAG, "getMiniProgramPackageInfoByLocal, info: " + miniProgramInfo);
        if (miniProgramInfo == null || !miniProgramInfo.isValid()) {
            QAdLog.w(TAG, "mini program info is invalid.");
            return null;
        }
        String uniqueKey = miniProgramInfo.getUniqueKey();
        if (TextUtils.isEmpty(uniqueKey)) {
            QAdLog.w(TAG, "uniqueKey is empty.");
            return null;
        }
        List<MiniProgramPackageInfo> miniProgramPackageInfoList = getPackageInfoCache(uniqueKey);
        if (miniProgramPackageInfoList == null) {
            miniProgramPackageInfoList = readPackageInfoByFile(getFilePath(uniqueKey));
            if (miniProgramPackageInfoList != null) {
                putPackageInfoCache(uniqueKey, miniProgramPackageInfoList);
            }
        }
        return miniProgramPackageInfoList;
    }

    /**
     * Builds the extra-data JSON as
     * {"pathType":2,"invokeData":{"ad_trace_data":…,"token":…,"muid":""}}. If a put throws,
     * whatever was added before the failure is still returned.
     */
    private static String buildExtraInfo(MiniProgramInfo miniProgramInfo) {
        if (miniProgramInfo == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        JSONObject invokeData = new JSONObject();
        try {
            invokeData.put("ad_trace_data", miniProgramInfo.traceData);
            invokeData.put("token", miniProgramInfo.token);
            invokeData.put("muid", "");
            jsonObject.put("pathType", 2);
            jsonObject.put("invokeData", invokeData);
        } catch (Throwable e) {
            QAdLog.e(TAG, e, "buildExtraInfo error.");
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    private static synchronized List<MiniProgramPackageInfo> getPackageInfoCache(String uniqueKey) {
        if (TextUtils.isEmpty(uniqueKey)) {
            return null;
        }
        return sMiniProgramPackageInfoCache.get(uniqueKey);
    }

    private static synchronized void putPackageInfoCache(String uniqueKey, List<MiniProgramPackageInfo> miniProgramPackageInfoList) {
        if (TextUtils.isEmpty(uniqueKey)) {
            return;
        }
        sMiniProgramPackageInfoCache.put(uniqueKey, miniProgramPackageInfoList);
    }

    /**
     * Computed once and then kept. While the context is null, it returns null and tries again on
     * the next call.
     */
    private static synchronized String getPackageInfoDir() {
        if (TextUtils.isEmpty(sPackageInfoPath)) {
            if (AdCoreUtils.CONTEXT != null) {
                //缓存路径为files/qad_cache/ad_wx_miniprogram
                File fileDir = AdCoreUtils.CONTEXT.getFilesDir();
                if (fileDir != null) {
                    sPackageInfoPath = fileDir.getAbsolutePath() + PACKAGE_INFO_DIR;
                }
                QAdLog.d(TAG, "minprogram package info dir = " + sPackageInfoPath);
            }
        }
        return sPackageInfoPath;
    }

    /**
     * The request is reported before the query runs. The selection args are passed positionally as
     * app id, user name, path, "0", trace data and "true", and any exception from the query gives
     * null.
     */
    private static Cursor queryMiniProgramPackageInfoListByWechat(String wxAppId, String userName, String path, String traceData, Map<String, String> vrReportParams) {
        QAdLog.i(TAG, "queryMiniProgramPackageInfoListByWechat, wxAppId: " + wxAppId + ", userName: " + userName + ", path: " + path);
        if (AdCoreUtils.CONTEXT == null || TextUtils.isEmpty(userName)) {
            return null;
        }
        ContentResolver resolver = AdCoreUtils.CONTEXT.getContentResolver();
        if (resolver == null) {
            QAdLog.d(TAG, "content resolver is null");
            return null;
        }
        // 上报请求微信推荐包
        QAdMiniVrReporter.reportMiniReqToWechat(0, vrReportParams);
        try {
            return ContactsMonitor.query(resolver, Uri.parse(WX_PRELOAD_URI), null, null,
                    new String[]{OpenMiniProgramProxy.getWXAppId(), userName, path, "0", traceData, "true"},
                    null);
        } catch (Throwable e) {
            QAdLog.e(TAG, e, "query miniprogram url error.");
        }
        return null;
    }

    /**
     * Columns the cursor lacks leave that field at its default. An error partway through keeps the
     * rows read so far. The cursor is closed in every case, so callers must not use it afterwards.
     */
    private static List<MiniProgramPackageInfo> readMiniProgramPackageInfoListFromCursor(Cursor cursor) {
        List<MiniProgramPackageInfo> result = new ArrayList<>();
        try {
            while (cursor != null && cursor.moveToNext()) {
                MiniProgramPackageInfo packageInfo = new MiniProgramPackageInfo();
                int index = cursor.getColumnIndex("downloadUrl");
                if (index >= 0) {
                    packageInfo.downloadUrl = cursor.getString(index);
                }
                index = cursor.getColumnIndex("fileMd5");
                if (index >= 0) {
                    packageInfo.fileMd5 = cursor.getString(index);
                }
                index = cursor.getColumnIndex("expireTime");
                if (index >= 0) {
                    packageInfo.expireTime = cursor.getLong(index);
                }
                index = cursor.getColumnIndex("extraBytes");
                if (index >= 0) {
                    packageInfo.extraBytes = cursor.getString(index);
                }
                QAdLog.d(TAG, "readMiniProgramPackageInfoListFromCursor, packageInfo: " + packageInfo);
                result.add(packageInfo);
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e, "read mini package info from cursor error.");
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable e) {
                    QAdLog.e(TAG, e, "close cursor error.");
                }
            }
        }
        return result;
    }

    private static synchronized void updatePreloadTime(String uniqueKey) {
        updatePreloadTime(uniqueKey, System.currentTimeMillis());
    }

    /**
     * A null time or an empty key is ignored. The time is held only in memory; after a restart the
     * file's modified time takes its place.
     */
    private static synchronized void updatePreloadTime(String uniqueKey, Long currentTime) {
        if (TextUtils.isEmpty(uniqueKey) || currentTime == null) {
            return;
        }
        sPreloadTimeCache.put(uniqueKey, currentTime);
    }

    /**
     * Updates the memory map first and then writes the file. The file's modified time is what
     * seeds the preload time after a restart.
     */
    private static void savePackageInfo(MiniProgramInfo miniProgramInfo) {
        if (miniProgramInfo == null || miniProgramInfo.packageInfoList == null || miniProgramInfo.packageInfoList.isEmpty()) {
            return;
        }
        String uniqueKey = miniProgramInfo.getUniqueKey();
        if (TextUtils.isEmpty(uniqueKey)) {
            return;
        }
        List<MiniProgramPackageInfo> miniProgramPackageInfoList = miniProgramInfo.packageInfoList;
        putPackageInfoCache(uniqueKey, miniProgramPackageInfoList);
        String filePath = getFilePath(uniqueKey);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        savePackageInfo2File(filePath, miniProgramPackageInfoList);
    }

    private static void savePackageInfo2File(String filePath, List<MiniProgramPackageInfo> miniProgramPackageInfoList) {
        if (TextUtils.isEmpty(filePath) || miniProgramPackageInfoList == null || miniProgramPackageInfoList.isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(miniProgramPackageInfoList);
        if (!TextUtils.isEmpty(json)) {
            QADFileUtil.write2File(json.getBytes(), filePath);
        }
    }

    /**
     * Returns null for an empty path, an empty or unreadable file, or JSON that fails to parse.
     */
    private static List<MiniProgramPackageInfo> readPackageInfoByFile(String filePath) {
        QAdLog.d(TAG, "readPackageInfoByFile, path: " + filePath);
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        String json = QADFileUtil.read(filePath);
        QAdLog.d(TAG, "read package info by file: " + json);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Type type = new TypeToken<List<MiniProgramPackageInfo>>() {
            }.getType();
            Gson gson = new Gson();
            List<MiniProgramPackageInfo> miniProgramPackageInfoList = gson.fromJson(json, type);
            return miniProgramPackageInfoList;
        } catch (Throwable e) {
            QAdLog.e(TAG, e, "read package info from file error.");
        }
        return null;
    }

    /**
     * Deduplicates by unique key and keeps the entry with the higher priority. For example,
     * priorities 3 then 5 for one key keep the 5, while 5 then 5 keep the first one seen.
     */
    private static <T> Collection<MiniProgramInfo<T>> filterSameMiniProgram(List<MiniProgramInfo<T>> miniProgramInfoList) {
        QAdLog.i(TAG, "filterSameMiniProgram");
        if (miniProgramInfoList == null || miniProgramInfoList.isEmpty()) {
            QAdLog.i(TAG, "miniprogram info list is empty.");
            return null;
        }

        Map<String, MiniProgramInfo<T>> result = new ArrayMap<>();
        for (MiniProgramInfo<T> miniProgramInfo : miniProgramInfoList) {
            if (miniProgramInfo == null || !miniProgramInfo.isValid()) {
                continue;
            }
            String uniqueKey = miniProgramInfo.getUniqueKey();
            if (TextUtils.isEmpty(uniqueKey)) {
                QAdLog.i(TAG, "invalid mini program info, " + miniProgramInfo);
                continue;
            }
            MiniProgramInfo<T> item = result.get(uniqueKey);
            if (item == null) {
                result.put(uniqueKey, miniProgramInfo);
            } else {
                // On a tie the earlier entry stays, because only a strictly higher priority
                // replaces it.
                if (item.priority >= miniProgramInfo.priority) {
                    continue;
                }
                result.put(uniqueKey, miniProgramInfo);
            }
        }
        // Returns the map's values view. Its order follows the ArrayMap's internal key order,
        // which need not match the input order.
        return result.values();
    }

    private static <T> List<MiniProgramInfo<T>> sortMiniProgramInfoList(Collection<MiniProgramInfo<T>> miniProgramInfoCollection) {
        QAdLog.i(TAG, "sortMiniProgramInfoList");
        if (miniProgramInfoCollection == null || miniProgramInfoCollection.isEmpty()) {
            QAdLog.w(TAG, "mini package info is empty");
            return null;
        }
        List<MiniProgramInfo<T>> miniProgramInfoList = new ArrayList<>();
        miniProgramInfoList.addAll(miniProgramInfoCollection);
        // Sorts by priority, highest first, with nulls last. The sort is stable, so equal
        // priorities keep the values-view order.
        Collections.sort(miniProgramInfoList, new Comparator<MiniProgramInfo<T>>() {
            @Override
            public int compare(MiniProgramInfo<T> o1, MiniProgramInfo<T> o2) {
                if (o1 == null && o2 == null) {
                    return 0;
                }
                if (o1 == null) {
                    return 1;
                }
                if (o2 == null) {
                    return -1;
                }
                // The arguments are reversed to get descending order. For example, priorities 2
                // and 7 give compare(7, 2) > 0, so 7 sorts first.
                return Integer.compare(o2.priority, o1.priority);
            }
        });
        return miniProgramInfoList;
    }

}

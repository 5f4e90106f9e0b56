/*
 * Caches ad mini-program package zips in a private app directory and publishes their metadata as
 * JSON so another app can read it. cacheMiniProgramResource moves work to a worker thread: the
 * subclass parses the parameter and lists programs, each program's packages become wrappers,
 * packages whose file on disk already matches its md5 are skipped, and the static fetchTasks map
 * allows only one fetcher per md5. When a download finishes, a JSON info file is written next to
 * the zip and appended to the static packageInfos cache under md5(userName); loadPackageInfo
 * rebuilds that cache from disk and getMiniProgramPackageInfo serves it. File names come from
 * miniProgramPackageInfoMap lookups by download URL, so a wrapper must be registered there before
 * names are built. Once no fetch task is left, updateCache drops expired files, trims the
 * directory below its size limit and then updates the DB.
 */
package com.tencent.qqlive.qadcache.cachemanager;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.tencent.qqlive.qadcache.base.QADCacheFodderItem;
import com.tencent.qqlive.qadcache.base.QADCacheFodderManager;
import com.tencent.qqlive.qadcache.bean.MiniProgramInfo;
import com.tencent.qqlive.qadcache.bean.MiniProgramPackageInfo;
import com.tencent.qqlive.qadcache.fetcher.QADCacheMiniProgramResourcesFetcher;
import com.tencent.qqlive.qadcache.fetcher.QADCacheResourcesFetcher;
import com.tencent.qqlive.qadcache.util.CacheUtils;
import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdCoreConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADFileUtil;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.mma.util.DeviceInfoUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.util.QAdAppConfigHelper;
import com.tencent.qqlive.qadreport.util.QAdMiniVrReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses decide how a T request is parsed and how a K ad order becomes a MiniProgramInfo; this
 * class owns the files, the JSON metadata and the download bookkeeping.
 */
public abstract class QADCacheMiniProgramManager<T, K> extends QADCacheFodderManager {

    private static final String TAG = "[QADCache]QADCacheMiniProgramManager";
    public static final String FOLDER_QAD_CACHE = "qad_cache";
    public static final String FOLDER_AD_MINI_PROGRAM = "ad_wx_miniprogram";
    private static final String PACKAGE_INFO_FILE_SUFFIX = ".json";
    private static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";
    private static final String AUTHORITY = "com.tencent.qqlive.fileprovider";
    /**
     * In-flight fetchers keyed by package fileMd5, static so that all instances share it;
     * downloadPackage checks and fills it under its own lock, and the fetcher's destroy callback
     * runs cleanup only when it is empty.
     */
    public static Map<String, Runnable> fetchTasks = new ConcurrentHashMap<>();
    /**
     * Maps a package downloadUrl to its wrapper for this instance; getFileName,
     * getPackageInfoFileName and validateFileForReason resolve names and md5s through it, so a URL
     * missing here yields a name built from empty parts.
     */
    private ConcurrentHashMap<String, MiniProgramPackageInfoWrapper> miniProgramPackageInfoMap = new ConcurrentHashMap<>();
    /**
     * JSON array strings of package info keyed by md5(userName), shared by all instances; deleting
     * any file whose name starts with that md5 removes the user's whole entry.
     */
    private static Map<String, String> packageInfos = new ConcurrentHashMap<>();
    /**
     * Time at which the latest preload list was taken; the duplicate-download report measures
     * elapsed time from it.
     */
    private long recFromWechat = 0L;

    public QADCacheMiniProgramManager() {
        // The suffix must be set before any name is built, because getFileName, the directory
        // filters and the info-file pairing all depend on it.
        this.suffix = ".zip";
        initPath();
    }

    /**
     * Builds the JSON stored in a .json info file and served to readers; localFilePath is the zip
     * path from getFileName, so the package's URL must already be in miniProgramPackageInfoMap,
     * and any failure, such as FileProvider rejecting the path, is logged and yields null.
     */
    private JSONObject buildPackageInfo(MiniProgramPackageInfo packageInfo) {
        if (packageInfo == null) {
            return null;
        }

        try {
            File packageFile = new File(getFileName(packageInfo.downloadUrl));
            JSONObject rstObject = new JSONObject();
            rstObject.put("downloadUrl", packageInfo.downloadUrl);
            rstObject.put("fileMd5", packageInfo.fileMd5);
            rstObject.put("expireTime", packageInfo.expireTime);
            rstObject.put("extraBytes", packageInfo.extraBytes);
            rstObject.put("localFilePath", packageFile.getAbsolutePath());

            // content uri shared with wechat through the file provider
            rstObject.put("filePath", FileProvider.getUriForFile(AdCoreUtils.CONTEXT, AUTHORITY, packageFile));
            return rstObject;
        } catch (Throwable throwable) {
            QAdLog.e(TAG, throwable, "save package info error. info: " + packageInfo);
        }
        return null;
    }

    /**
     * Runs on a worker thread; the enabled flag is checked again here because config can change
     * after the caller's check, and a false result from the subclass's parseCacheParams ends the
     * run before anything is listed.
     */
    private void cacheInternal(final T param) {
        if (!isCacheMiniProgramEnabled()) {
            QAdLog.d(TAG, "cacheMiniProgram, cache mini program disabled.");
            return;
        }

        if (TextUtils.isEmpty(path)) {
            QAdLog.d(TAG, "cacheMiniProgram, mini program cache dir is null, could not cache");
            return;
        }

        if (!canCacheDueToNet()) {
            QAdLog.d(TAG, "cacheMiniProgram, can not cache due to net");
            return;
        }

        try {
            if (parseCacheParams(param)) {
                doCacheResource();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns false when app config is missing; a cacheMiniProgramNet of 0 requires Wi-Fi, and any
     * other value accepts whatever network isNetworkAvailable reports.
     */
    private boolean canCacheDueToNet() {
        QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
        if (appConfig == null) {
            return false;
        }
        final int cacheNet = appConfig.cacheMiniProgramNet;
        final boolean isWifi = DeviceInfoUtil.isWifi();

        QAdLog.d(TAG, "cacheMiniProgram, cacheMiniProgramNet:" + cacheNet + " is wifi:" + isWifi);
        // 0: wifi only
        if (cacheNet == 0 && !isWifi) {
            return false;
        }
        return DeviceInfoUtil.isNetworkAvailable(AdCoreUtils.CONTEXT);
    }

    /**
     * Returns true when the package must be downloaded. It is skipped when md5 or URL is empty,
     * when another wrapper in this batch already claimed the md5, or when validateFileMd5 returns
     * 1 for the existing zip; a matching zip is refreshed, while a mismatching one is reported,
     * deleted and then downloaded again.
     */
    private boolean checkAndHandlerFileInValidate(MiniProgramPackageInfoWrapper wrapper, Set<String> fetchedFiles) {
        String url = getUrlByWrapper(wrapper);
        String md5 = getMd5ByWrapper(wrapper);

        if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(url)) {
            return false;
        }

        // 相同md5的文件只处理一次
        if (fetchedFiles.contains(md5)) {
            return false;
        }

        // Same {md5(userName)}_{md5} layout as getFileName, built straight from the wrapper
        // because miniProgramPackageInfoMap is not filled yet at this stage.
        String fileName = AdCoreUtils.toMd5(this.getUserNameByWrapper(wrapper)) + "_" + md5;
        File file = new File(path, fileName + this.suffix);
        if (validateFileMd5(file.getAbsolutePath(), md5) == 1) {
            // A valid file is not added to fetchedFiles, so a later wrapper with the same md5
            // reaches this validation again and is skipped the same way.
            handleValidateFile(wrapper, file, fileName);
            return false;
        }
        // Recorded before the download decision so that a second wrapper with this md5 returns
        // false at the duplicate check above.
        fetchedFiles.add(md5);
        if (!file.exists()) {
            return true;
        }

        // 文件结果不合法，删除
        long lastModify = System.currentTimeMillis() - file.lastModified();

        // Counts only .zip files in the directory; that count and the directory size in MB are
        // passed to the report with code 3 together with the file's age in ms.
        File[] files = new File(path).listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname != null && pathname.getName().endsWith(suffix)) {
                    return true;
                }
                return false;
            }
        });

        // Bytes to MB, rounded to three decimals: 5,767,168 bytes gives 5.5 and then 5.500.
        float cacheSize = getCacheSize(path) / 1024f / 1024f;
        BigDecimal decimal = BigDecimal.valueOf(cacheSize);
        QAdMiniVrReporter.reportOpenMiniPackageDelete(3, files != null ? files.length : 0,
                decimal.setScale(3,BigDecimal.ROUND_HALF_UP).floatValue(), lastModify);

        // Removes the zip, its .json and the DB row; the DB row is deleted again below by md5,
        // with errors only logged.
        safeDeleteMiniProgramFileAndPackageInfoFile(file);
        try {
            QADCacheFodderItem.delete(md5, md5);
        } catch (Exception e) {
            QAdLog.e(TAG, e, "delete db error.");
        }
        return true;
    }

    /**
     * Pairs each .zip with the .json of the same simple name (the part before the first dot) and
     * returns zip to json, where json is null when none exists. Info files without a zip are
     * deleted, and so are entries with an empty name; files with any other ending are ignored.
     */
    private Map<File, File> clearAndMappingPackageInfo() {
        QAdLog.d(TAG, "getMiniFilePackageInfoFileMapping, dirPath: " + path);
        Map<File, File> rst = new HashMap<>();
        if (TextUtils.isEmpty(path)) {
            return rst;
        }
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            QAdLog.d(TAG, "updateCache, dir not exist, return.");
            return rst;
        }

        File[] files = file.listFiles();
        if (files == null || files.length == 0){
            QAdLog.d(TAG, "dir is empty.");
            return rst;
        }

        Map<String, File> infoMapping = new HashMap<>();
        Map<String, File> packageMapping = new HashMap<>();
        for (File tempFile : files) {
            if (tempFile == null) {
                continue;
            }
            String fileName = tempFile.getName();
            if (TextUtils.isEmpty(fileName)) {
                QAdLog.d(TAG, "deleted file, file name is empty.");
                safeDeleteFileIfNeed(tempFile);
            } else if (fileName.endsWith(PACKAGE_INFO_FILE_SUFFIX)) {
                QAdLog.d(TAG, "add json file, file: " + fileName);
                infoMapping.put(getFileSimpleName(tempFile), tempFile);
            } else if (fileName.endsWith(suffix)) {
                packageMapping.put(getFileSimpleName(tempFile), tempFile);
            }
        }

        // Removing matched entries from infoMapping leaves only orphaned .json files in it for the
        // deletion loop below.
        for (String name : packageMapping.keySet()) {
            File dataFile = packageMapping.get(name);
            File infoFile = infoMapping.remove(name);
            rst.put(dataFile, infoFile);
        }

        Collection<File> infoFiles = infoMapping.values();
        if (infoFiles != null && !infoFiles.isEmpty()) {
            for (File tempFile : infoFiles) {
                if (tempFile == null) {
                    continue;
                }
                QAdLog.d(TAG, "deleted not mapping json file, file: " + tempFile);
                safeDeleteFileIfNeed(tempFile);
            }
        }
        return rst;
    }

    /**
     * Deletes every non-.json entry whose age is at least getExpiredTime, together with its .json
     * and DB row. .tmp and other non-zip files are deleted too, but only .zip files are reported.
     */
    private void clearExpiredResource() {
        QAdLog.d(TAG, "clearExpiredResource");
        if (TextUtils.isEmpty(path)) {
            QAdLog.d(TAG, "miniprogram cache dir path is null.");
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            QAdLog.d(TAG, "minprogram cache dir not exits.");
            return;
        }
        Set<File> miniProgramFiles = new HashSet<>();
        // listFiles returns every non-.json file and also fills miniProgramFiles with the .zip
        // ones, which the delete report uses for its count.
        File[] files = listFiles(file, miniProgramFiles);
        if (files == null || files.length == 0) {
            QAdLog.d(TAG, "miniprogram chache dir is empty.");
            return;
        }

        long currentTime = System.currentTimeMillis();
        long expireTime = getExpiredTime();

        for (File tempFile : files) {
            if (tempFile == null || !tempFile.exists()) {
                continue;
            }
            // Age in ms; with the 7-day default, a file touched 8 days ago has an age of
            // 691,200,000 ms, which is at least 604,800,000, so it is deleted.
            long lastModify = currentTime - tempFile.lastModified();
            if (lastModify >= expireTime) {
                QAdLog.d(TAG, "updateCache, expired file -> " + tempFile.getName());
                reportOpenMiniPackageDelete(miniProgramFiles, tempFile, lastModify);
                safeDeleteMiniProgramFileAndPackageInfoFile(tempFile);
            }
        }
    }

    /**
     * Runs after the expiry pass; it pairs files first, which also removes orphaned .json files,
     * and only deletes when the directory is larger than getMaxSize.
     */
    private void clearOutSizeResource() {
        QAdLog.d(TAG, "clearOutSizeResource");
        Map<File, File> packageMapping = clearAndMappingPackageInfo();
        if (packageMapping == null || packageMapping.isEmpty()) {
            return;
        }

        long allowRank = getMaxSize();
        long currentDirSize = getCacheSize(path);

        if (currentDirSize <= allowRank) {
            return;
        }
        Set<File> packageFiles = packageMapping.keySet();
        if (packageFiles == null || packageFiles.isEmpty()) {
            return;
        }

        int size = packageFiles.size();
        File[] files = new File[size];
        packageFiles.toArray(files);
        // Files are deleted in the order CacheUtils.sortFileByModifyTime leaves them in.
        CacheUtils.sortFileByModifyTime(files);
        // The pair count is taken once, so every report in this loop sends the starting count
        // rather than what is left.
        int fileSize = packageMapping.size();
        for (int index = 0; index < size; index++) {
            File dataFile = files[index];
            File infoFile = packageMapping.get(dataFile);

            if (infoFile != null) {
                QAdLog.d(TAG, "deleted package info file: " + infoFile.getName());
                currentDirSize -= infoFile.length();
                safeDeleteFileIfNeed(infoFile);
            }

            if (dataFile != null) {
                QAdLog.d(TAG, "deleted mini program file: " + dataFile.getName());
                long fileSurvivalTime = System.currentTimeMillis() - dataFile.lastModified();
                float cacheSize = currentDirSize / 1024f / 1024f;
                BigDecimal decimal = BigDecimal.valueOf(cacheSize);
                QAdMiniVrReporter.reportOpenMiniPackageDelete(2,
                        fileSize, decimal.setScale(3,BigDecimal.ROUND_HALF_UP).floatValue(), fileSurvivalTime);

                currentDirSize -= dataFile.length();
                safeDeleteFileIfNeed(dataFile);
            }

            // The check comes after the deletion, so at least one pair goes once the limit is
            // exceeded. For example, with a 50 MB limit and 60 MB used, deleting 4 MB leaves 56 MB
            // and the loop goes on, and deleting 7 MB more leaves 49 MB and it stops.
            if (currentDirSize < allowRank) {
                break;
            }
        }
    }

    /**
     * Rebuilds the packageInfos entry for one user from the .json files whose names start with
     * md5(userName), and grants read access for each file URI on the way; when no file is found or
     * none can be read, the existing entry is kept.
     */
    private void doLoadPackageInfo(String userName) {
        String key = AdCoreUtils.toMd5(userName);
        List<File> packageInfoFiles = findPackageInfoFile(key);
        if (packageInfoFiles == null || packageInfoFiles.isEmpty()) {
            return;
        }

        JSONArray packageInfoArray = new JSONArray();
        for (File file : packageInfoFiles) {
            JSONObject object = readFile(file);
            if (object == null) {
                continue;
            }
            packageInfoArray.put(object);
            grantPermission(object);
        }

        if (packageInfoArray.length() > 0) {
            // Replaces the entry as a whole, unlike putPackageInfo2Cache, which appends to it.
            packageInfos.put(key, packageInfoArray.toString());
        }
    }


    /**
     * Clears the map first, so afterwards only the wrappers of the current download list can be
     * resolved by URL, including any that handleValidateFile registered during filtering.
     */
    private void fillPackageInfoMap(List<MiniProgramPackageInfoWrapper> infoList) {
        miniProgramPackageInfoMap.clear();
        if (infoList == null || infoList.isEmpty()) {
            return;
        }

        for (MiniProgramPackageInfoWrapper wrapper : infoList) {
            if (wrapper == null || wrapper.packageInfo == null || TextUtils.isEmpty(wrapper.packageInfo.downloadUrl)) {
                continue;
            }
            miniProgramPackageInfoMap.put(wrapper.packageInfo.downloadUrl, wrapper);
        }
    }

    /**
     * Returns null for empty input, and returns the list unchanged when the cache directory is
     * missing, because there is nothing on disk to compare against; otherwise only the wrappers
     * that checkAndHandlerFileInValidate says need downloading are kept.
     */
    private List<MiniProgramPackageInfoWrapper> filterDownloadedFilesAndReport(List<MiniProgramPackageInfoWrapper> infoList) {
        if (infoList == null || infoList.isEmpty()) {
            return null;
        }

        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return infoList;
        }

        List<MiniProgramPackageInfoWrapper> tmpList = new ArrayList<>();
        Set<String> fetchedFiles = new HashSet<>();
        for (MiniProgramPackageInfoWrapper wrapper : infoList) {
            boolean canDownload = checkAndHandlerFileInValidate(wrapper, fetchedFiles);
            if (canDownload) {
                tmpList.add(wrapper);
            }
        }
        return tmpList;
    }

    /**
     * Matches on the prefix, so passing md5(userName) selects every info file for that user,
     * whatever the package md5.
     */
    private List<File> findPackageInfoFile(String prefix) {
        File[] childFiles = getChildFiles();
        if (childFiles == null || childFiles.length == 0) {
            QAdLog.w(TAG, "mini cache dir is empty");
            return null;
        }

        List<File> packageInfoFiles = new ArrayList<>();
        for (File file : childFiles) {
            if (file == null) {
                continue;
            }
            String fileName = file.getName();
            if (TextUtils.isEmpty(fileName) || !fileName.endsWith(PACKAGE_INFO_FILE_SUFFIX) || !fileName.startsWith(prefix)) {
                continue;
            }
            QAdLog.d(TAG, "hit package info file. file: " + file.getName());
            packageInfoFiles.add(file);
        }
        return packageInfoFiles;
    }

    /**
     * Produces one wrapper for each package of each program, and each wrapper keeps a reference to
     * the program it came from; programs that are null or have no packages contribute nothing.
     */
    private List<MiniProgramPackageInfoWrapper> flatMiniProgramInfo(List<MiniProgramInfo<K>> miniProgramList) {
        List<MiniProgramPackageInfoWrapper> packages = new ArrayList<>();
        if (miniProgramList == null || miniProgramList.isEmpty()) {
            return packages;
        }
        for (MiniProgramInfo miniProgramInfo : miniProgramList) {
            List<MiniProgramPackageInfo> packageList = miniProgramInfo == null ? null : miniProgramInfo.packageInfoList;
            if (packageList == null || packageList.isEmpty()) {
                continue;
            }

            for (MiniProgramPackageInfo packageInfo : packageList) {
                MiniProgramPackageInfoWrapper wrapper = new MiniProgramPackageInfoWrapper();
                wrapper.info = miniProgramInfo;
                wrapper.packageInfo = packageInfo;
                packages.add(wrapper);
            }
        }
        return packages;
    }

    private File[] getChildFiles() {
        if (TextUtils.isEmpty(path)) {
            QAdLog.w(TAG, "mini cache path is empty.");
            return null;
        }

        File file = new File(path);
        if (!file.exists()) {
            QAdLog.w(TAG, "mini cache dir is not exists.");
            return null;
        }
        return file.listFiles();
    }

    /**
     * Cuts at the first dot: "abc_def.zip" gives "abc_def", and so does "abc_def.zip.tmp".
     */
    private String getFileSimpleName(File file) {
        if (file == null) {
            return null;
        }

        String name = file.getName();
        int index = name.indexOf(".");
        if (index >= 0 && index <= name.length()) {
            return name.substring(0, index);
        }
        return name;
    }

    @Override
    public int getFodderType() {
        return 3;
    }

    /**
     * Finds or creates the DB row keyed by (fileMd5, fileMd5). If the row shows progress but
     * neither the zip nor its .tmp exists any more, the fresh item is written over it so the
     * download starts again; otherwise the stored row is reused with the current URL.
     */
    private QADCacheFodderItem getFodderItem(MiniProgramPackageInfo packageInfo) {
        if (packageInfo == null) {
            return null;
        }
        // The type argument is the same value that getFodderType returns.
        QADCacheFodderItem item = new QADCacheFodderItem(packageInfo.fileMd5, packageInfo.fileMd5, packageInfo.downloadUrl, 3);
        String fileName = getFileName(packageInfo.downloadUrl);
        String tmpFilename = getTmpFileName(packageInfo.downloadUrl);
        QADCacheFodderItem record = QADCacheFodderItem.getRecord(item.vid, item.md5);
        if (record != null) {
            long currentProgress = record.progress;
            // 有下载进度但file和file.tmp都已不存在时，更新数据库记录重新下载
            if (currentProgress > 0 && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(tmpFilename)
                    && !new File(fileName).exists() && !new File(tmpFilename).exists()) {
                item.update();
            } else {
                record.url = item.url;
                item = record;
            }
        } else {
            item.insert();
        }
        return item;
    }

    private String getMd5ByWrapper(MiniProgramPackageInfoWrapper wrapper) {
        if (wrapper == null ||wrapper.packageInfo == null || wrapper.packageInfo.fileMd5 == null) {
            return "";
        }
        return wrapper.packageInfo.fileMd5;
    }

    /**
     * Read path for other components: returns the JSON array string cached for md5(userName), or
     * null when the config helper disables reading, when the name is empty or when nothing has
     * been cached.
     */
    public static String getMiniProgramPackageInfo(String userName) {
        if (!QAdAppConfigHelper.enableReadMiniProgramPreloadInfo()) {
            QAdLog.d(TAG, "getMiniProgramPackageInfo, cache mini program disabled.");
            return null;
        }
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        String key = AdCoreUtils.toMd5(userName);
        return packageInfos.get(key);
    }

    /**
     * Gives the .json path that sits next to the zip from getFileName; path ends with a separator,
     * so simple concatenation is enough.
     */
    private String getPackageInfoFileName(String url) {
        String md5 = "";
        String userName = "";
        if (!TextUtils.isEmpty(url)) {
            MiniProgramPackageInfoWrapper wrapper = miniProgramPackageInfoMap.get(url);
            userName = getUserNameByWrapper(wrapper);
            md5 = getMd5ByWrapper(wrapper);
        }
        return (path == null ? "" : path) + AdCoreUtils.toMd5(userName != null ? userName : "") + "_" + md5 + PACKAGE_INFO_FILE_SUFFIX;
    }

    private String getUrlByWrapper(MiniProgramPackageInfoWrapper wrapper) {
        if (wrapper == null || wrapper.packageInfo == null || wrapper.packageInfo.downloadUrl == null) {
            return "";
        }

        return wrapper.packageInfo.downloadUrl;
    }

    private String getUserNameByWrapper(MiniProgramPackageInfoWrapper wrapper) {
        if (wrapper == null || wrapper.info == null || wrapper.info.userName == null) {
            return "";
        }

        return wrapper.info.userName;
    }

    /**
     * Grants read access to the content URI stored under filePath to the package named by
     * WECHAT_PACKAGE_NAME; if parsing or granting fails, the error is only logged.
     */
    private void grantPermission(JSONObject info) {
        if (AdCoreUtils.CONTEXT == null || info == null) {
            return;
        }

        String uriPath = info.optString("filePath");
        if (TextUtils.isEmpty(uriPath)) {
            return;
        }

        try {
            Uri uri = Uri.parse(uriPath);
            AdCoreUtils.CONTEXT.grantUriPermission(WECHAT_PACKAGE_NAME, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Throwable throwable) {
            QAdLog.e(TAG, throwable, "file not found.");
        }
    }

    /**
     * Checks the DB row through getFodderItem before handing off; downloadPackage's doDownload
     * calls getFodderItem again for the same package.
     */
    private void handleDownload(List<MiniProgramPackageInfoWrapper> downloadInfoList) {
        if (downloadInfoList == null || downloadInfoList.isEmpty()) {
            QAdLog.i(TAG, "package info list is empty");
            return;
        }
        for (MiniProgramPackageInfoWrapper wrapper : downloadInfoList) {
            if (wrapper == null ||wrapper.packageInfo == null || wrapper.info == null) {
                continue;
            }

            QADCacheFodderItem fodder = getFodderItem(wrapper.packageInfo);
            if (fodder == null || TextUtils.isEmpty(wrapper.packageInfo.fileMd5)) {
                continue;
            }
            downloadPackage(wrapper);
        }
    }

    /**
     * Touches the zip and its .json so that the expiry and size passes treat a package still in
     * use as fresh, and writes the .json when it is missing. The wrapper is put into the map first
     * because building the info reads the zip name from it.
     */
    private void handleValidateFile(MiniProgramPackageInfoWrapper wrapper, File packageFile, String fileName) {
        if (packageFile == null || !packageFile.exists() || TextUtils.isEmpty(fileName)) {
            return;
        }

        try {
            long currentTime = System.currentTimeMillis();
            packageFile.setLastModified(currentTime);
            // update package info file time.
            File infoFile = new File(path, fileName + PACKAGE_INFO_FILE_SUFFIX);
            if (infoFile.exists()) {
                infoFile.setLastModified(currentTime);
            }
        } catch (Exception exp) {
            QAdLog.e(TAG, exp, "update mini program file last modified data error.");
        }

        File infoFile = new File(path, fileName + PACKAGE_INFO_FILE_SUFFIX);
        if (!infoFile.exists()) {
            miniProgramPackageInfoMap.put(getUrlByWrapper(wrapper), wrapper);
            savePackageInfo2File(wrapper);
        }

    }

    /**
     * The filter has a side effect: every .zip is added to packageFiles, while the returned array
     * holds all entries except .json files.
     */
    private File[] listFiles(File dirFile, final Set<File> packageFiles) {
        if (dirFile == null) {
            return null;
        }

        return dirFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname != null && pathname.getName().endsWith(suffix)) {
                    if (packageFiles != null) {
                        packageFiles.add(pathname);
                    }
                }

                return pathname != null && !pathname.getName().endsWith(PACKAGE_INFO_FILE_SUFFIX);
            }
        });
    }

    private boolean makeDirIfNeed() {
        if (TextUtils.isEmpty(path)) {
            QAdLog.d(TAG, "cacheMiniProgram, mini program cache dir is null, could not cache");
            return false;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            return dir.mkdirs();
        }
        return true;
    }

    /**
     * Appends one info object to the JSON array cached under the given key. The lock makes the
     * read, parse and write-back of the string atomic among callers, and saving the same package
     * twice appends it twice.
     */
    private void putPackageInfo2Cache(String md5, JSONObject info) {
        if (TextUtils.isEmpty(md5)) {
            return;
        }
        synchronized (packageInfos) {
        String list = packageInfos.get(md5);
        try {
            JSONArray array;
            if (list != null) {
                array = new JSONArray(list);
                array.put(info);
            } else {
                array = new JSONArray();
                array.put(info);
            }
            packageInfos.put(md5, array.toString());
        } catch (Exception exp) {
            QAdLog.e(TAG, exp, "putPackageInfo2Cache error.");
        }
        }
    }

    /**
     * Reads the whole file in 16 KB chunks, decodes it as UTF-8 and parses it; any read or parse
     * error is logged and null is returned, and both streams are closed in every case.
     */
    private JSONObject readFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }

        QAdLog.d(TAG, "start read package info, file: " + file);
        JSONObject rstObject = null;
        InputStream is = null;
        ByteArrayOutputStream buf = null;
        try {
            buf = new ByteArrayOutputStream();
            is = new FileInputStream(file);
            int count = 0;
            byte[] buffer = new byte[16 * 1024];
            while (true) {
                count = is.read(buffer);
                if (-1 == count) {
                    break;
                }
                buf.write(buffer, 0, count);
            }

            String jsonString = buf.toString("UTF-8");
            QAdLog.d(TAG, "package info: " + jsonString);
            rstObject = new JSONObject(jsonString);
        } catch (Throwable e) {
            QAdLog.e(TAG, e, "read package info error.");
        } finally {
            QADUtil.closeQuietly(is);
            QADUtil.closeQuietly(buf);
        }
        return rstObject;
    }

    /**
     * Reports with code 1 only for files in the .zip set and removes each reported file from the
     * set, so the count sent drops by one after each expired zip.
     */
    private void reportOpenMiniPackageDelete(Set<File> files, File target, long lastModify) {
        if (files != null && files.contains(target)) {
            float cacheSize = getCacheSize(path) / 1024f / 1024f;
            BigDecimal decimal = BigDecimal.valueOf(cacheSize);
            QAdMiniVrReporter.reportOpenMiniPackageDelete(1, files.size(),
                    decimal.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue(), lastModify);
            files.remove(target);
        }
    }

    private void reportOpenMiniPreloadPackageDownloadBegin(List<MiniProgramInfo<K>> list) {
        if (!QAdCoreConfig.sEnableReportOpenMiniPreloadPackageDownloadBegin.get()) {
            QAdLog.i(TAG, "disable reportOpenMiniPreloadPackageDownloadBegin");
            return;
        }

        if (Utils.isEmpty(list)) {
            return;
        }

        for (MiniProgramInfo<K> item : list) {
            if (item == null) {
                continue;
            }
            QAdMiniVrReporter.reportOpenMiniPreloadPackageDownloadBegin(item.vrReportParams);
        }
    }

    /**
     * Besides deleting the file, drops the packageInfos entry keyed by the part of the name before
     * the first "_", which in this naming is md5(userName), so every cached package of that user
     * is forgotten.
     */
    private void safeDeleteFileIfNeed(File file) {
        if (file == null || !file.exists()) {
            QAdLog.d(TAG, "safeDeleteFileIfNeed, file is null or not exit. file: " + file);
            return;
        }

        try {
            file.delete();
            String[] names = file.getName().split("_");
            if (names != null && names.length > 0) {
                String md5 = names[0];
                packageInfos.remove(md5);
            }
            QAdLog.d(TAG, "safeDeleteFileIfNeed, deleted file: " + file.getName());
        } catch (Exception exp) {
            QAdLog.e(TAG, exp, "delete file error. file: " + file.getName());
        }
    }

    /**
     * The zip, its .json and the DB row are linked through the simple name {md5(userName)}_{md5};
     * a name without exactly one "_" keeps its DB row.
     */
    private void safeDeleteMiniProgramFileAndPackageInfoFile(File file) {
        // delete package file and json package info file.
        if (file == null) {
            QAdLog.w(TAG, "safeDeleteMiniProgramFileAndPackageInfoFile, file is null");
            return;
        }

        QAdLog.d(TAG, "safeDeleteMiniProgramFileAndPackageInfoFile, file: " + file.getName());
        safeDeleteFileIfNeed(file);
        String name = getFileSimpleName(file);
        if (TextUtils.isEmpty(name)) {
            return;
        }

        File infoFile = new File(file.getParent(), name + PACKAGE_INFO_FILE_SUFFIX);
        safeDeleteFileIfNeed(infoFile);

        String[] detail = name.split("_");
        if (detail.length != 2) {
            QAdLog.w(TAG, "file name error, can't find username and md5. name: " + name);
            return;
        }

        // delete record if item exists.
        String vid = detail[0];
        String md5 = detail[1];
        try {
            boolean result = QADCacheFodderItem.delete(md5, md5) > 0;
            QAdLog.d(TAG, "delete db info, vid: " + vid + ", md5: " + md5 + ", result: " + result);
        } catch (Exception e) {
            QAdLog.e(TAG, "delete db item error. vid: " + vid + ", md5: " + md5);
        }
    }

    public void cacheMiniProgramResource(final T param) {
        QAdLog.d(TAG, "cacheMiniProgram, start");
        if (!isCacheMiniProgramEnabled()) {
            QAdLog.d(TAG, "cacheMiniProgram, cache mini program disabled.");
            return;
        }

        // Only the enabled check runs on the caller's thread; the network, path and parsing work
        // runs on the thread pool.
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                cacheInternal(param);
            }
        });
    }

    /**
     * On finish the package's JSON info is saved. On destroy the cache is cleaned only once
     * fetchTasks is empty, so that cleanup does not delete files that another download still
     * needs.
     */
    public QADCacheMiniProgramResourcesFetcher createDownloadFetcher(final MiniProgramPackageInfoWrapper<K> info, QADCacheFodderItem fodder, String fileName, String tmpFileName) {
        return new QADCacheMiniProgramResourcesFetcher(fodder, fileName, tmpFileName, new QADCacheResourcesFetcher.OnTaskFinishListener() {
            @Override
            public void onTaskDestroy() {
                if (fetchTasks.isEmpty()) {
                    updateCache();
                }
            }

            @Override
            public void onTaskFinish(String url) {
                savePackageInfo2File(info);
            }
        });
    }

    public MiniProgramInfo<K> createMiniProgramInfo(K order, String traceData, String token, String path, String appId, String userName, Map<String, String> vrReportParams) {
        MiniProgramInfo<K> miniProgramInfo = new MiniProgramInfo<>();
        miniProgramInfo.userName = userName;
        miniProgramInfo.path = path;
        miniProgramInfo.appId = appId;
        miniProgramInfo.token = token;
        miniProgramInfo.traceData = traceData;
        miniProgramInfo.data = order;
        miniProgramInfo.vrReportParams = vrReportParams;
        return miniProgramInfo;
    }

    /**
     * Uses the list the subclass prepared in parseCacheParams; any exception is printed and the
     * run ends.
     */
    public void doCacheResource () {
        try {
            doCacheResourceInternal(getMiniProgramInfo());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Order matters: the directory must exist before files are checked, the begin report covers
     * the list before preload filtering, and fillPackageInfoMap must run before handleDownload
     * because file names are resolved through the map.
     */
    public void doCacheResourceInternal(List<MiniProgramInfo<K>> miniProgramList) {
        QAdLog.d(TAG, "cacheMiniProgram, doCacheResourceInternal");
        if (miniProgramList == null || miniProgramList.isEmpty()) {
            QAdLog.w(TAG, "mini program list is empty.");
            return;
        }

        if (!makeDirIfNeed()) {
            QAdLog.d(TAG, "cacheMiniProgram, mini program cache dir is null, could not cache");
            return;
        }

        reportOpenMiniPreloadPackageDownloadBegin(miniProgramList);

        // Narrows the list using the request limit and expiration time from the config helper.
        miniProgramList = QAdPreloadMiniProgramHelper.getPreloadMiniProgramPackageInfoList(miniProgramList, QAdAppConfigHelper.getRequestWechatLimit(), QAdAppConfigHelper.getMiniProgramPreloadExpirationTime());
        recFromWechat = System.currentTimeMillis();
        List<MiniProgramPackageInfoWrapper> downloadInfoList = filterDownloadedFilesAndReport(flatMiniProgramInfo(miniProgramList));
        fillPackageInfoMap(downloadInfoList);
        handleDownload(downloadInfoList);
    }

    /**
     * Creates the DB row if needed, configures the fetcher with the package md5, user name and
     * report parameters, and runs it on the thread pool; it returns null without starting anything
     * when the row or md5 is missing.
     */
    public QADCacheMiniProgramResourcesFetcher doDownload(final MiniProgramPackageInfoWrapper<K> info) {
        QADCacheFodderItem fodder = getFodderItem(info.packageInfo);
        if (fodder == null || TextUtils.isEmpty(info.packageInfo.fileMd5)) {
            QAdLog.w(TAG, "package info error.");
            return null;
        }

        String fileName = getFileName(info.packageInfo.downloadUrl);
        String tmpFileName = getTmpFileName(info.packageInfo.downloadUrl);
        QADCacheMiniProgramResourcesFetcher task = createDownloadFetcher(info, fodder, fileName, tmpFileName);
        task.setPackageType(1);
        task.setReportParams(info.info.vrReportParams);
        task.setMiniProgramFileMd5(info.packageInfo.fileMd5);
        task.setUserName(info.info.userName);
        task.setVrReportEnabled(this.isVrReportEnabled());
        task.setCacheMiniProgramManager(this);
        QAdThreadManager.INSTANCE.execTask(task);
        return task;
    }

    /**
     * If no fetch task exists for the package md5, create a fetcher and execute it asynchronously.
     */
    public void downloadPackage(final MiniProgramPackageInfoWrapper<K> info) {
        QAdLog.i(TAG, "downloadPackage, wrapper: " + info);
        if (info == null || info.packageInfo == null || info.info == null) {
            QAdLog.w(TAG, "package info is null.");
            return;
        }

        // The lock makes the check-then-put atomic, so two threads cannot start fetchers for one
        // md5; a duplicate only reports code 5 with the time since recFromWechat.
        synchronized (fetchTasks) {
            if (fetchTasks.containsKey(info.packageInfo.fileMd5)){
                if (isVrReportEnabled()) {
                    QAdMiniVrReporter
                            .reportMiniDownload(System.currentTimeMillis() - recFromWechat, 5, info.packageInfo.fileMd5,
                                    info.info.userName, 1, false, -1, 0, info.info.vrReportParams);
                }
                return;
            }
            QADCacheMiniProgramResourcesFetcher fodder = doDownload(info);
            if (fodder != null) {
                fetchTasks.put(info.packageInfo.fileMd5, fodder);
            }
        }
    }

    @Override
    public long getExpiredTime() {
        // Worked out once and cached in the inherited field: the config value is in hours and 12
        // applies only when config is missing, so 24 hours gives 86,400,000 ms. A non-positive
        // result falls back to 604,800,000 ms, which is seven days.
        if (expiredTime <= 0) {
            expiredTime = 12;
            QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
            expiredTime = appConfig == null ? expiredTime : appConfig.miniProgramCacheExpiredTimeNonSplash;
            expiredTime *= (60 * 60 * 1000);
            // default: 7 days
            if (expiredTime <= 0) {
                expiredTime = 7 * 24 * 60 * 60 * 1000L;
            }
        }

        return expiredTime;
    }

    /**
     * Returns the directory, md5(userName), "_", fileMd5 and the suffix. A URL that is not in
     * miniProgramPackageInfoMap produces a name from empty user name and md5.
     */
    @Override
    public String getFileName(String url) {
        String userName = "";
        String md5 = "";
        if (!TextUtils.isEmpty(url)) {
            MiniProgramPackageInfoWrapper wrapper = this.miniProgramPackageInfoMap.get(url);
            if (wrapper != null) {
                if (wrapper.info != null && !TextUtils.isEmpty(wrapper.info.userName)) {
                    userName = wrapper.info.userName;
                }

                if (wrapper.packageInfo != null && !TextUtils.isEmpty(wrapper.packageInfo.fileMd5)) {
                    md5 = wrapper.packageInfo.fileMd5;
                }
            }
        }

        // 小程序资源文件名为{md5(userName)}_{md5}
        return (TextUtils.isEmpty(path) ? "" : path) + AdCoreUtils.toMd5(userName) + "_" + md5 + suffix;
    }

    /**
     * Config value in MB, or 50 MB without config, which is 52,428,800 bytes; the result is cached
     * only while it is positive, so a non-positive config value is read again on each call.
     */
    public long getMaxSize() {
        if (maxSize <= 0) {
            QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
            maxSize = appConfig == null ? 50 : appConfig.miniProgramCacheMaxSizeNonSplash;
            maxSize *= (1024 * 1024);
        }
        return maxSize;
    }

    /**
     * Turns each non-null order in adActions into an info through the subclass factory, together
     * with that order's report parameters, and drops orders for which the factory returns null.
     */
    public List<MiniProgramInfo<K>> getMiniProgramInfo (MapCacheParam<K> mapCacheParam) {
        List<MiniProgramInfo<K>> rstList = new ArrayList<>();
        if (mapCacheParam == null) {
            return rstList;
        }

        Collection<K> orders = mapCacheParam.adActions;
        if (orders == null || orders.isEmpty()) {
            QAdLog.d(TAG, "getMiniProgramPackageInfo, order list is empty.");
            return rstList;
        }

        for (K order : orders) {
            if(order == null) {
                continue;
            }
            MiniProgramInfo<K> info = getMiniProgramInfo(order, mapCacheParam.getVrReportParams(order));
            if (info != null) {
                rstList.add(info);
            }
        }
        return rstList;
    }

    /**
     * The .tmp name is what getFodderItem checks to see whether a partial download still exists.
     */
    @Override
    public String getTmpFileName(String url) {
        String fileName = getFileName(url);
        return TextUtils.isEmpty(fileName) ? "" : (fileName + ".tmp");
    }

    /**
     * The trailing separator is needed because getFileName and getPackageInfoFileName append names
     * to path without adding one; when CONTEXT is null, path is left as it was.
     */
    public void initPath() {
        if (AdCoreUtils.CONTEXT == null) {
            return;
        }

        File context = AdCoreUtils.CONTEXT.getFilesDir();
        if (context != null) {
            path = context.getAbsolutePath() + File.separator + FOLDER_QAD_CACHE  + File.separator
                    + FOLDER_AD_MINI_PROGRAM + File.separator;
        }
        QAdLog.d(TAG, "minprogram cache dir=" + path);
    }

    public boolean isCacheMiniProgramEnabled() {
        QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
        return appConfig != null && appConfig.enableCacheMiniProgramNonSplash;
    }

    /**
     * Controls the reports in downloadPackage and is passed to each fetcher.
     */
    public boolean isVrReportEnabled() {
        return true;
    }

    /**
     * The disk read and the URI grants happen on the thread pool, so the cache for this user is
     * filled only after the task has run.
     */
    public void loadPackageInfo(final String userName) {
        QAdLog.i(TAG, "loadPackageInfo, userName: " + userName);
        if (!isCacheMiniProgramEnabled()) {
            QAdLog.w(TAG, "preload mini program is disable.");
            return;
        }

        if (TextUtils.isEmpty(path)) {
            QAdLog.w(TAG, "mini cache path is empty.");
            return;
        }

        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                doLoadPackageInfo(userName);
            }
        });
    }

    /**
     * Writes the info next to the zip and appends the same object to packageInfos under
     * md5(userName); a wrapper without info, without packageInfo or with empty package info writes
     * nothing.
     */
    public void savePackageInfo2File(MiniProgramPackageInfoWrapper info) {
        QAdLog.d(TAG, String.format("savePackageInfo2File, info: %s, thread: %s", info == null ? "" : info.toString(), Thread.currentThread().toString()));
        if (info == null || info.info == null || info.packageInfo == null || info.packageInfo.isEmpty() || TextUtils.isEmpty(path)) {
            QAdLog.d(TAG, "package info is empty or path is empty");
            return;
        }

        String url = getUrlByWrapper(info);
        JSONObject object = buildPackageInfo(info.packageInfo);

        if (object != null) {
            QADFileUtil.write2File(object.toString().getBytes(), getPackageInfoFileName(url));
            String key = info.info.userName == null ? "" : info.info.userName;
            putPackageInfo2Cache(AdCoreUtils.toMd5(key), object);
        }
    }

    /**
     * The class-level lock keeps cleanups from all instances from overlapping, and expiry runs
     * before the size check so that trimming works on what is left.
     */
    public void updateCache() {
        synchronized (QADCacheMiniProgramManager.class) {
            QAdLog.d(TAG, "updateCache, dirPath: " + path);
            clearExpiredResource();
            clearOutSizeResource();
            updateDBCache();
        }
    }

    @Override
    public boolean validateFile(String url) {
        return validateFileForReason(url) == 1;
    }

    /**
     * Returns -3 when the URL is empty or not known to this instance; otherwise returns
     * validateFileMd5's code for the named zip, where 1 is what validateFile accepts.
     */
    @Override
    public int validateFileForReason(String url) {
        if (TextUtils.isEmpty(url)) {
            return -3;
        }

        MiniProgramPackageInfoWrapper wrapper = miniProgramPackageInfoMap.get(url);
        if (wrapper == null || wrapper.info == null || wrapper.packageInfo == null) {
            return -3;
        }

        return validateFileMd5(getFileName(url), wrapper.packageInfo.fileMd5);
    }

    /**
     * Same as the one-argument form, except that the file checked is the path given by mapQueryKey
     * (null becomes an empty path) rather than the name derived from the URL.
     */
    public int validateFileForReason(String url, String mapQueryKey) {
        if (TextUtils.isEmpty(url)) {
            return -3;
        }

        MiniProgramPackageInfoWrapper wrapper = miniProgramPackageInfoMap.get(url);
        if (wrapper == null || wrapper.info == null || wrapper.packageInfo == null) {
            return -3;
        }



        return validateFileMd5(mapQueryKey == null ? "" : mapQueryKey , wrapper.packageInfo.fileMd5);
    }

    /**
     * Hooks for subclasses: parse the request, return the prepared program list for
     * doCacheResource, decide whether an order applies, and build one program's info from an
     * order.
     */
    public abstract boolean parseCacheParams(final T param);
    public abstract List<MiniProgramInfo<K>> getMiniProgramInfo();
    public abstract boolean isEffectMiniProgramOrder(K order);
    public abstract MiniProgramInfo<K> getMiniProgramInfo (K order, Map<String, String> vrReportParams);

    /**
     * Pairs one package with the program it belongs to, so the user name and report parameters can
     * be reached from a single package entry.
     */
    public static class MiniProgramPackageInfoWrapper<K> {
        @Override
        public String toString() {
            return "MiniProgramPackageInfoWrapper{" +
                    "info=" + info +
                    ", packageInfo=" + packageInfo +
                    '}';
        }

        public MiniProgramInfo<K> info;
        public MiniProgramPackageInfo packageInfo;
    }
}

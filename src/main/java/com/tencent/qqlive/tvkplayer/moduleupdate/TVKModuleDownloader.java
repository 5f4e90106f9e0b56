/*
 * Fetches remote update info for named modules and downloads their archives into a target
 * directory. fetchModuleInfo looks up the module's registered URL, asks TVKModuleInfoRequest for
 * remote info and caches the result per module name. downloadModule depends on that cache, so it
 * works only after a successful fetch for the same name. It then downloads a zip, checks its MD5,
 * unzips it into the target directory and deletes the zip. Failures in fetching give null, while
 * failures in downloading throw.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.moduleupdate.api.ModuleDownloader;
import com.tencent.qqlive.tvkplayer.moduleupdate.api.TVKModuleInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.StorageUtils2;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TVKModuleDownloader implements ModuleDownloader {
    private static final String TAG = "TPModuleU[TVKModuleDownloader]";

    private Context context;
    /**
     * Written only by fetchModuleInfo and keyed by module name; a later successful fetch replaces
     * the earlier entry for that name.
     */
    private final Map<String, TVKModuleInfo> moduleInfos = new HashMap<>();
    /**
     * Holds the caller's map by reference, so URLs the caller adds after construction are seen by
     * later fetches.
     */
    private final Map<String, String> moduleUrls;

    public TVKModuleDownloader(@NonNull Context context, @NonNull Map<String, String> moduleUrls) {
        this.context = context;
        this.moduleUrls = moduleUrls;
    }

    /**
     * Returns an empty string when the path is missing, is a directory or hashing throws, so the
     * caller always gets a non-null string to compare.
     */
    private static String readFileMd5(String fileName) {
        String md5Str = "";
        try {
            File file = new File(fileName);
            if (!file.exists() || file.isDirectory()) {
                return md5Str;
            }
            md5Str = StorageUtils2.getFileMd5(file);
        } catch (Exception e) {
            TVKLog.printException(TAG, e);
        }
        return md5Str;
    }

    /**
     * A leftover file at the path is deleted and recreated empty, and failures there are only
     * logged; if nothing exists the File is returned without being created here.
     */
    private File prepareZipFile(String zipPath) throws Exception {
        File file = new File(zipPath);
        if (file.exists()) {
            boolean isDelete = file.delete();
            if (!isDelete) {
                TVKLog.info(TAG, "zip file delete err.");
            }
            boolean isCreate = file.createNewFile();
            if (!isCreate) {
                TVKLog.info(TAG, "file already exists.");
            }
        }
        return file;
    }

    @Override
    public void downloadModule(@NonNull String path, @NonNull String
            moduleName, int timeoutMs) throws Exception {
        TVKLog.info(TAG, "downloadModule, path:" + path + ", moduleName:" + moduleName
                + ", timeoutMs:" + timeoutMs);

        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(moduleName)) {
            throw new IllegalArgumentException("moduleName:" + moduleName + ", path:" + path);
        }

        // Without a prior successful fetchModuleInfo for this exact name, the download is refused
        // with an exception.
        TVKModuleInfo moduleInfo = null;
        for (Map.Entry<String, TVKModuleInfo> entry : moduleInfos.entrySet()) {
            if (entry.getKey().equals(moduleName)) {
                moduleInfo = entry.getValue();
                break;
            }
        }

        if (moduleInfo == null) {
            throw new Exception("not found module.");
        }

        String zipName = "lib.zip";
        // The separator is added only when missing: path "/a/b" and path "/a/b/" both give
        // "/a/b/lib.zip".
        String zipPath = path + (path.endsWith(File.separator) ? zipName : File.separator + zipName);
        File zipFile = prepareZipFile(zipPath);

        TVKLog.info(TAG, "zip file download, url:" + moduleInfo.getUrl() + ", zipPath:" + zipPath);
        ModuleUpdateUtil.downloadToFile(moduleInfo.getUrl(), zipFile, timeoutMs);

        // The archive is extracted only after its MD5 matches the fetched value, compared
        // case-insensitively, so a corrupt or partial download never reaches path.
        TVKLog.info(TAG, "check zip file md5:" + moduleInfo.getMd5());
        String fileMd5 = readFileMd5(zipPath);
        if (!fileMd5.equalsIgnoreCase(moduleInfo.getMd5())) {
            throw new Exception("verify md5 error.");
        }

        TVKLog.info(TAG, "unzip path:" + path);
        StorageUtils2.unzip(zipPath, path);
        TVKLog.info(TAG, "unzip finish.");
        // The zip is removed only after a successful unzip, and a failed delete is silently
        // ignored.
        boolean isDelete = new File(zipPath).delete();
        if (isDelete) {
            TVKLog.info(TAG, "zipPath delete.");
        }
    }

    @Override
    public TVKModuleInfo fetchModuleInfo(@NonNull String moduleName, @NonNull String currentVersion,
            @NonNull String cpuArch) {

        // Empty arguments give null rather than an exception, unlike downloadModule.
        if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(currentVersion)
                || TextUtils.isEmpty(cpuArch)) {
            TVKLog.warn(TAG, "moduleName:" + moduleName + ", curModuleVer:" + currentVersion
                    + ", cpuArch:" + cpuArch);
            return null;
        }

        // 查找模块URL
        String updateUrl = null;
        // A module without a registered URL ends here with null, and nothing is cached.
        for (Map.Entry<String, String> entry : moduleUrls.entrySet()) {
            if (entry.getKey().equals(moduleName)) {
                updateUrl = entry.getValue();
                break;
            }
        }
        if (TextUtils.isEmpty(updateUrl)) {
            TVKLog.warn(TAG, "not found module: " + moduleName);
            return null;
        }

        // 网络请求
        TVKModuleInfoRequest request = new TVKModuleInfoRequest(context);
        // Blocks the calling thread for the HTTP round trip, including any retry inside the
        // request.
        TVKModuleInfo moduleInfo = request.requestModuleInfo(updateUrl, moduleName,currentVersion, cpuArch);

        // Only a non-null result is cached, so an earlier cached entry survives a failed fetch.
        if (moduleInfo == null) {
            TVKLog.info(TAG, "no remote update module info");
            return null;
        }

        // 更新缓存
        moduleInfos.put(moduleName, moduleInfo);
        return moduleInfo;
    }
}

/*
 * Contract for the APK manager: download tasks named by tag or package name, record queries,
 * package-event listeners, and install checks and launches. ApkMgrImpl implements it, and
 * ApkMgrRegistry holds the active instance.
 */
package com.tencent.videolite.android.apkmanager.api;

import java.util.List;

public interface ApkMgrApi {

    void addDownload(ApkDownloadParams params);

    void pauseDownload(String tag);

    void resumeDownload(String tag);

    void cancelDownload(String tag);

    void loadRecords(List<ApkRecord> downloadRecords);

    void observeRecord(String key, ApkTaskCallback callback);

    void addPackageListener(ApkPackageListener listener);

    void removePackageListener(ApkPackageListener listener);

    boolean isInstalled(String packageName);

    /**
     * True between installApk launching the installer for the package and the package being added.
     */
    boolean isInstalling(String packageName);

    void installApk(String filePath, String packageName, boolean installSuccess);

    void addTaskListener(ApkTaskListener listener);

}

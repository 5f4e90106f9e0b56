/*
 * Keeps a saved set of package names for apps that the download flow reports as installed. An
 * install state adds a name, a delete state removes it, and each change is written back to
 * SharedPreferences. The preferences object comes from the storage service in QADServiceManager
 * when it gives one, otherwise from the application context's private preferences. The in-memory
 * set is read from preferences once, on first use. After that it is the working copy, and every
 * synchronized entry point calls initInstalledAppPackages before touching it.
 */
package com.tencent.qqlive.bridge.common.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qqlive.bridge.QADServiceManager;
import com.tencent.qqlive.bridge.info.download.QADApkDownloadTaskState;
import com.tencent.qqlive.bridge.info.download.QADProgressInfo;
import com.tencent.qqlive.bridge.info.download.QADStateInfo;
import com.tencent.qqlive.bridge.listener.IQADApkDownloadListener;
import com.tencent.qqlive.bridge.service.QADStorageServiceBase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 已安装应用的包名存储
 */
public class QADInstalledApkManager implements IQADApkDownloadListener {
    private static final String INSTALLED_APK_PACKAGE = "installed_apk_package";
    private static final String INSTALLED_APK_NAME = "qad_installed_apk";
    /**
     * Stays null until the first synchronized call loads it, and is never null after that.
     */
    private volatile Set<String> mInstalledAppPackages;
    private Context mContext;
    private SharedPreferences mPreferences;

    public QADInstalledApkManager(Context context) {
        // Keeping the application context rather than the one passed in means this long-lived
        // listener does not hold an Activity; the context is only used when no storage service
        // supplies preferences.
        mContext = context.getApplicationContext();
    }

    /**
     * Returns a new list, so callers can iterate over it or change it without affecting the stored
     * set; the first call also loads the set from preferences.
     */
    public synchronized List<String> getInstalledApkList() {
        initInstalledAppPackages();
        return new ArrayList<>(mInstalledAppPackages);
    }

    @Override
    public void onDownloadTaskStateChanged(QADStateInfo stateInfo) {
        if (stateInfo == null) {
            return;
        }
        // Only the install and delete states change the set; every other state is ignored.
        if (QADApkDownloadTaskState.TASK_APK_INSTALLED == stateInfo.getDownloadTaskState()) {
            saveInstalledApkPackage(stateInfo.getPackageName());
        } else if (QADApkDownloadTaskState.TASK_DELETE == stateInfo.getDownloadTaskState()) {
            deleteInstalledApkPackage(stateInfo.getPackageName());
        }
    }

    @Override
    public void onDownloadTaskProgressChanged(QADProgressInfo progressInfo) {
    }

    private synchronized void deleteInstalledApkPackage(String pkgName) {
        initInstalledAppPackages();
        mInstalledAppPackages.remove(pkgName);
        apply();
    }

    /**
     * Not synchronized itself, so it relies on each caller holding the instance lock; if
     * preferences give back null the set starts empty, so callers can always add or remove.
     */
    private void initInstalledAppPackages() {
        initPreference();
        if (mInstalledAppPackages == null) {
            // 拷贝一份，SharedPreferences 返回的集合不能直接修改
            Set<String> savedPackages = mPreferences.getStringSet(INSTALLED_APK_PACKAGE, new HashSet<String>());
            if (savedPackages != null) {
                mInstalledAppPackages = new HashSet<>(savedPackages);
            }
        }
        if (mInstalledAppPackages == null) {
            mInstalledAppPackages = new HashSet<>();
        }
    }

    /**
     * Resolves preferences once; if the service gives no preferences, the private file with the
     * same name is used, so mPreferences is non-null afterwards.
     */
    private void initPreference() {
        if (mPreferences != null) {
            return;
        }
        final QADStorageServiceBase storageService =
                QADServiceManager.shareInstance().getService(QADStorageServiceBase.class);
        if (null != storageService) {
            mPreferences = storageService.getSharedPreferences(INSTALLED_APK_NAME);
        }
        if (mPreferences == null) {
            mPreferences = mContext.getSharedPreferences(INSTALLED_APK_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Stores a copy so that later changes to mInstalledAppPackages do not alter the set held by
     * the editor; apply() writes asynchronously, and initPreference must already have run.
     */
    private void apply() {
        mPreferences.edit().putStringSet(INSTALLED_APK_PACKAGE, new HashSet<>(mInstalledAppPackages)).apply();
    }

    private synchronized void saveInstalledApkPackage(String pkgName) {
        initInstalledAppPackages();
        mInstalledAppPackages.add(pkgName);
        apply();
    }

}

/*
 * Keeps a per-package ad context string for remarketing in a named SharedPreferences file.
 * saveAdContext writes a package-to-context pair on an IO thread. getAdContext walks the installed
 * app list from the download service and collects the stored contexts of its first entries.
 * isApkExists works in reverse: it finds the package whose stored context matches and checks that
 * this package is currently installed.
 */
package com.tencent.qqlive.qadutils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.qqlive.bridge.adapter.QADDownloadServiceAdapter;
import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadstorage.base.QAdSharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 再营销工具类
 **/
public class QAdRemarktingUtils {

    private static final String TAG = QAdRemarktingUtils.class.getSimpleName();
    private static final String SPAREMARKTING = "spa_ad_remarkting";

    public static HashMap<String, String> saveH5PageDownloadAdContext = new HashMap<String, String>();

    public static final int REDICE_MAX_COUNT = 5;

    /**
     * Read once when the class loads, from the app config or the fallback of 5; later config
     * changes are not picked up.
     */
    private static int ad_context_size = redirectNumUnInstallApp();

    /**
     * 获取本地是否安装过apk的上下文
     */
    public static ArrayList<String> getAdContext() {

        SharedPreferences exitPreferences = getExitPreferences();

        ArrayList<String> adContextList = new ArrayList<String>();
        //  一次性获取所有安装过的pkg
        ArrayList<QAdAppInfo> allApkList = QADDownloadServiceAdapter.getInstalledApkList();
        if (!AdCoreUtils.isEmpty(allApkList)) {
            // Caps how many installed apps are inspected: with a limit of 5 and 12 installed apps,
            // only the first 5 are checked. A null entry still uses up one of the slots, and a
            // limit of zero or less skips the loop.
            final int listSize = Math.min(ad_context_size, allApkList.size());
            for (int index = 0; index < listSize; index++) {
                final QAdAppInfo qAdAppInfo = allApkList.get(index);
                if (qAdAppInfo != null) {
                    QAdLog.i(TAG, "getAdContext, current pkgName = "
                            + qAdAppInfo.packageName);
                    // The empty default means installed packages with no saved context add nothing
                    // to the result.
                    String adContext = exitPreferences.getString(qAdAppInfo.packageName, "");
                    if (!TextUtils.isEmpty(adContext)) {
                        QAdLog.i(TAG, "adContextList, adContext = " + adContext);
                        adContextList.add(adContext);
                    }
                }
            }
        }
        return adContextList;
    }

    private static SharedPreferences getExitPreferences() {
        return QADUtil.getSharedPreferences(SPAREMARKTING);
    }

    private static int redirectNumUnInstallApp() {
        QAdAppConfig qadAppInfo = QAdCommonConfigManager.shareInstance().getAppConfig();
        if (null != qadAppInfo) {
            // The configured value is returned as is, even zero or negative; 5 is used only when
            // there is no config object.
            return qadAppInfo.numUnInstallApp;
        }
        return REDICE_MAX_COUNT;
    }

    /**
     * 查询应用是否安装，需要使用我们数据库中保存的adContext
     */
    public static boolean isApkExists(String adContext) {
        if (adContext == null) {
            QAdLog.i(TAG, "adContext is null");
            return false;
        }
        QAdLog.i(TAG, "isApkExists -- adContext = " + adContext);
        // Every string entry in the file is read: each key is a package name and each value its
        // saved ad context.
        Map<String, String> allInstalledApk = QAdSharedPreferenceUtil.getAll(getExitPreferences(), String.class);
        if (!AdCoreUtils.isEmpty(allInstalledApk)) {
            Set<Map.Entry<String, String>> entrySet = allInstalledApk.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                QAdLog.i(TAG, "isApkExists -- pkgName = " + entry.getKey());
                // The first entry whose value matches decides the result and the search stops. If
                // two packages share a context, whichever the map yields first is checked.
                if (adContext.equals(entry.getValue())) {
                    return checkApkExitWithPkgName(entry.getKey());
                }
            }
        }
        return false;
    }

    private static boolean checkApkExitWithPkgName(String pkgName) {

        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        boolean isExist = false;
        // The installed list is fetched again and scanned linearly on every call.
        ArrayList<QAdAppInfo> allApkList = QADDownloadServiceAdapter.getInstalledApkList();
        if (!AdCoreUtils.isEmpty(allApkList)) {
            for (QAdAppInfo qAdAppInfo : allApkList) {
                if (qAdAppInfo != null
                        && pkgName.equals(qAdAppInfo.packageName)) {
                    QAdLog.i(TAG, "checkApkExitWithPkgName -- pkgName = " + pkgName);
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * 保存packageName对应的adContext
     */
    public static void saveAdContext(final String pkgName, final String adContext) {
        // A null package name or context is ignored silently; empty strings are still saved.
        if (pkgName == null || adContext == null) {
            return;
        }
        QAdLog.i(TAG, "saveAdContext");
        // The write happens off the caller's thread, so a getAdContext made right after this call
        // may not yet see the new pair.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "saveAdContext, packageName = "
                        + pkgName + ", adContext = " + adContext);
                SharedPreferences sharedPreferences = getExitPreferences();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(pkgName, adContext);
                // apply commits the edit to disk asynchronously; the request info helper is then
                // told that a context was saved.
                editor.apply();
                QAdRequestInfoHelper.onAdContextSave();
            }
        });
    }
}

/*
 * Singleton that connects QConfig parsing to QADStorage. Its cache interface reads and writes JSON
 * strings under keys prefixed with "QADSDK_". loadConfigCache fills a QAdConfigData from storage,
 * and parseToConfigCacheAsync parses server JSON on an IO thread and reports any failure as a user
 * event. Config monitoring is switched on only in debug builds, and only when a check file on
 * external storage holds exactly "1".
 */
package com.tencent.qqlive.qadconfig.common;

import android.app.Application;
import android.os.Environment;
import android.util.Log;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.EnvironmentPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller;
import com.tencent.qqlive.qadconfig.adinfo.QAdConfigData;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadstorage.QADStorage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qconfigparser.QConfig;
import com.tencent.qqlive.qconfigparser.QParserLoader;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;
import java.util.HashMap;

public class QAdConfigParser {

    private static final String TAG = "QAdConfigParser";
    private static final String CONFIG_CHECK_FILE_NAME = "ConfigCheck";
    private static final String CONFIG_COMPARE_FILE_NAME = "ConfigCompare";
    private static final String CONFIG_CHECK_FILE_OK = "1";
    private static final String CONFIG_PATH = "files/qad";

    /**
     * This interface is shared by every QConfig call made in this class. Reads are keyed by tag,
     * while saves and clears are keyed by key, and both pass through getNewKey.
     */
    private final QParserLoader.ConfigCacheInterface configCacheInterface = new QParserLoader.ConfigCacheInterface() {
        @Override
        public void onUpdateMemory(String tag, String s, Object o) {

        }

        @Override
        public String onReadCache(String tag, Class<?> clz) {
            String str = getReadCache(tag);
            QAdLog.d(TAG, "onReadCache: " + tag + ", " + clz + ", " + str);
            return str;
        }

        @Override
        public void onSaveCache(String tag, String key, Object obj, String json) {
            // For example, key "appConfig" is stored as "QADSDK_appConfig".
            String newKey = getNewKey(key);
            QAdLog.d(TAG, "onSaveCache: " + tag + "." + key + " = " + json);
            QADStorage.putString(newKey, json);
        }

        @Override
        public void onClearCache(String tag, String key, Object obj) {
            String newKey = getNewKey(key);
            QAdLog.d(TAG, "onClearCache: " + tag + "." + key);
            QADStorage.remove(newKey);
        }
    };

    /**
     * 获取单例
     */
    public static QAdConfigParser get() {
        // Holder is initialised on first access, and class initialisation guarantees a single
        // instance across threads.
        return Holder.holder;
    }

    /**
     * Builds <external storage>/<package name>/files/qad/ConfigCompare. It returns null when there
     * is no app context, the directory is missing or any exception occurs, and it does not check
     * that the file itself exists.
     */
    private String getConfigMonitorFilePath() {
        try {
            Application application = QADUtilsConfig.getAppContext();
            File dir = getExternalStorageDirectory();
            if (application == null || dir == null) {
                return null;
            }
            if (dir.exists()) {
                StringBuilder builder = new StringBuilder(dir.getAbsolutePath());
                builder.append(File.separator);
                builder.append(QAdBuildInfoUtil.getPkgName());
                builder.append(File.separator);
                builder.append(CONFIG_PATH);
                builder.append(File.separator);
                builder.append(CONFIG_COMPARE_FILE_NAME);
                return builder.toString();
            }
            return null;
        } catch (Exception exception) {
            return null;
        }
    }

    public static class Holder {
        private static final QAdConfigParser holder = new QAdConfigParser();

        private Holder() {
        }
    }

    public static String getNewKey(String key) {
        return "QADSDK_" + key;
    }

    @HookCaller(value = "getExternalStorageDirectory")
    @HookClass("android.os.Environment")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static File getExternalStorageDirectory() {
        // When environment-path pre-calling is enabled, the first result is kept in
        // EnvironmentPathHooker's static field and reused. Otherwise Environment is queried on
        // every call.
        if (!SystemPathPreCaller.getInstance().isPreCallEnvironmentPath()) {
            return Environment.getExternalStorageDirectory();
        } else {
            if (EnvironmentPathHooker.externalStorageDirectory == null) {
                EnvironmentPathHooker.externalStorageDirectory = Environment.getExternalStorageDirectory();
            }
            return EnvironmentPathHooker.externalStorageDirectory;
        }
    }

    public static String getReadCache(String tag) {
        String key = getNewKey(tag);
        // Returns null when nothing is stored under the prefixed key.
        return QADStorage.getString(key, null);
    }

    public QParserLoader.ConfigCacheInterface getConfigCacheInterface() {
        return configCacheInterface;
    }

    private boolean needMonitorConfig() {
        try {
            Application application = QADUtilsConfig.getAppContext();
            File dir = getExternalStorageDirectory();
            if (application == null || dir == null) {
                return false;
            }
            if (dir.exists()) {
                String path = new StringBuilder(dir.getAbsolutePath())
                        .append(File.separator)
                        .append(QAdBuildInfoUtil.getPkgName())
                        .append(File.separator)
                        .append(CONFIG_PATH)
                        .append(File.separator)
                        .append(CONFIG_CHECK_FILE_NAME).toString();
                File file = new File(path);
                String fileContent = AdCoreUtils.readFile(path);
                QAdLog.i(TAG, "check(): isDebug: " + QADUtilsConfig.isDebug() +
                        ", fileExist: " + file.exists() + ", fileContent: " + fileContent);
                // All three conditions must hold, so a release build never enables monitoring,
                // whatever the file contains.
                return QADUtilsConfig.isDebug() && file.exists() && CONFIG_CHECK_FILE_OK.equals(fileContent);
            }
            return false;
        } catch (Exception exception) {
            QAdLog.e(TAG, "needMonitorConfig exception:" + exception.getMessage());
            return false;
        }
    }

    public void loadConfigCache(QAdConfigData configData) {
        // The cache interface is set before loading so that every read goes through onReadCache
        // and its key prefix.
        QConfig.get().setCacheInterface(configCacheInterface).loadConfigCache(configData);
    }

    public void parseToConfigCacheAsync(String json, HashMap<Class<?>, String> map) {
        QAdThreadManager.INSTANCE.execIo(() -> {
            // QConfig is a shared instance, so the interface and the monitor settings are applied
            // again inside each task, right before parsing.
            QConfig.get().setCacheInterface(configCacheInterface);
            // The monitor flag and the compare file path are evaluated again for every parse,
            // which lets a change to the check file take effect without a restart.
            QConfig.get().setMonitorEnable(needMonitorConfig(), getConfigMonitorFilePath());
            QAdConfigParser.reportStoreException(
                    QConfig.get().parseToConfigCache(json, QAdConfigData.class, map), json);
        });
    }

    public static void reportStoreException(Exception exception, String json) {
        if (exception == null) {
            // A null exception means the parse succeeded, so nothing is logged or reported.
            return;
        }
        QAdLog.i(TAG, "storeToCache failed！: wrong json=" + json + "\nstack trace="
                + Log.getStackTraceString(exception));
        HashMap<String, String> map = new HashMap<>();
        map.put("wrongJson", json);
        map.put("stack", Log.getStackTraceString(exception));
        // The report sends the raw JSON together with the stack trace under the event name
        // AdStoreToCacheError.
        QAdMTAReportUtils.reportUserEvent("AdStoreToCacheError", map);
    }
}

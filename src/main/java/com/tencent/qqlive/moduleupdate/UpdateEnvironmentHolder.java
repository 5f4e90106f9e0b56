package com.tencent.qqlive.moduleupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

/**
 * The update environment of one process: the module directory with its config file, the module
 * records, the downloader and the update check. Updated modules live in
 * "moduleDirectory/module_version/".
 */
public class UpdateEnvironmentHolder {
    private static final String FILE_NAME = "UpdateEnvironmentHolder.java";
    private static final String TAG = "ModuleUpdate";
    private static final UpdateEnvironmentHolder INSTANCE = new UpdateEnvironmentHolder();

    private final LocalConfigManager configManager = new LocalConfigManager();
    private UpdateAssembly assembly;
    private boolean checkUpdateEnabled = true;
    private boolean soLoadEnabled = true;

    public static UpdateEnvironmentHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void setSwitches(boolean checkUpdate, boolean soLoad) {
        checkUpdateEnabled = checkUpdate;
        soLoadEnabled = soLoad;
    }

    /**
     * Reads the config file of soDir and keeps its module records when it was written for this app
     * and SDK version. False without a directory or context.
     */
    public synchronized boolean initEnvironment(String soDir, String host, int port, String configHost,
                                                String configPath, Context context) {
        if (TextUtils.isEmpty(soDir) || context == null) {
            UpdateLogger.log(FILE_NAME, 0, 4, TAG, "initEnvironment: no module directory or context");
            return false;
        }
        String moduleDirectory = soDir.endsWith(File.separator) ? soDir : soDir + File.separator;
        configManager.setContext(context);
        configManager.getDeviceInfo().setModuleDirectory(moduleDirectory);
        configManager.initLocalInfo();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            configManager.getDeviceInfo().setAppVersion(packageInfo.versionName);
            configManager.getDeviceInfo().setAppBuild(String.valueOf(packageInfo.versionCode));
        } catch (Exception e) {
            UpdateLogger.log(FILE_NAME, 0, 6, TAG, "initEnvironment: no package info, " + e);
        }
        String prefix = BundleUtil.getConfigFilePrefix(context);
        String configFile = moduleDirectory + (TextUtils.isEmpty(prefix) ? "fileDesc.dat" : prefix + "_fileDesc.dat");
        configManager.loadConfigFile(configFile);
        if (configManager.checkConfigVersion() == 0) {
            configManager.getModuleRecords().putAll(configManager.getConfigDesc().getModuleDescMap());
        } else if (configManager.getConfigDesc() == null) {
            configManager.configDesc = new LocalConfigDesc();
        } else {
            configManager.clearConfig();
        }
        assembly = new UpdateAssembly(new ModuleDownloader(configManager), configManager, new ModuleConfig());
        UpdateLogger.log(FILE_NAME, 0, 4, TAG, "initEnvironment: " + moduleDirectory + ", config host " + configHost
                + ":" + port + configPath);
        return true;
    }

    /**
     * Checks the server for a newer version of the module and downloads it; the module's files
     * are recorded so that the update can be completed.
     */
    public synchronized void startUpdate(String moduleName, String version, String[] files, UpdateCallback callback) {
        if (assembly == null || !checkUpdateEnabled) {
            if (callback != null) {
                callback.onFailed(5);
            }
            return;
        }
        LocalInfoRecord record = configManager.getModuleRecords().get(moduleName);
        if (record == null) {
            record = new LocalInfoRecord();
            configManager.getModuleRecords().put(moduleName, record);
        }
        for (String file : files) {
            if (!record.getFileInfosMap().containsKey(file)) {
                record.getFileInfosMap().put(file, new LocalFileInfo());
            }
        }
        ModuleUpdateInfo info = new ModuleUpdateInfo();
        info.setModuleName(moduleName);
        info.setModuleVersion(version);
        info.setFileInfo(callback);
        assembly.checkUpdate(info);
    }

    /** The updated file of the module, or "" when the module has no finished update of it. */
    public synchronized String resolveLibraryFilePath(String moduleName, String fileName) {
        LocalInfoRecord record = configManager.getModuleRecords().get(moduleName);
        if (record == null || TextUtils.isEmpty(record.getRelativePathString())) {
            return "";
        }
        File file = new File(configManager.getDeviceInfo().getModuleDirectory() + record.getRelativePathString(), fileName);
        return file.isFile() ? file.getAbsolutePath() : "";
    }

    /** The updated file in whichever module holds it, or "". */
    public synchronized String resolveLibraryPath(String fileName) {
        for (String moduleName : configManager.getModuleRecords().keySet()) {
            String path = resolveLibraryFilePath(moduleName, fileName);
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
        }
        return "";
    }

    public synchronized boolean isFileExist(String moduleName, String fileName) {
        return !TextUtils.isEmpty(resolveLibraryFilePath(moduleName, fileName));
    }

    /** Loads the updated file when there is one and loading updates is on, else the shipped library. */
    public synchronized boolean loadModuleLibrary(String moduleName, String fileName) {
        String path = soLoadEnabled ? resolveLibraryFilePath(moduleName, fileName) : "";
        if (!TextUtils.isEmpty(path)) {
            try {
                System.load(path);
                return true;
            } catch (Throwable e) {
                UpdateLogger.log(FILE_NAME, 0, 6, TAG, "load " + path + " failed: " + e);
            }
        }
        return checkLibrary(fileName);
    }

    /** Loads the library shipped with the app, "libname.so" given as the file name. */
    public boolean checkLibrary(String fileName) {
        String name = fileName;
        if (name.startsWith("lib")) {
            name = name.substring(3);
        }
        if (name.endsWith(".so")) {
            name = name.substring(0, name.length() - 3);
        }
        try {
            System.loadLibrary(name);
            return true;
        } catch (Throwable e) {
            UpdateLogger.log(FILE_NAME, 0, 6, TAG, "loadLibrary " + name + " failed: " + e);
            return false;
        }
    }

    /**
     * The version of the module's finished update when all its files are there, else "" (an
     * update is then due).
     */
    public synchronized String getUpdateStatus(Context context, String moduleName, List<String> fileNames) {
        LocalInfoRecord record = configManager.getModuleRecords().get(moduleName);
        if (record == null) {
            return "";
        }
        for (String fileName : fileNames) {
            if (!isFileExist(moduleName, fileName)) {
                return "";
            }
        }
        return record.getModuleVersionString() == null ? "" : record.getModuleVersionString();
    }
}

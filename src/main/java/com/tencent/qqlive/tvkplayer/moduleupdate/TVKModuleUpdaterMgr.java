/*
 * Manages native modules for the player, either by updating them from the network into app cache
 * directories or by reading them from a fixed preset path. In download mode, URLs registered with
 * addModuleUrl are processed by init. For each module, init runs a ModuleUpdater that checks for
 * updates through the downloader and records the resulting module info. In preset mode, init only
 * marks the manager ready. getModulePath and getModuleVersion both throw until init has run. Both
 * getters and init share initLock, so readers wait while an init is in progress.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.moduleupdate.api.ModuleDownloader;
import com.tencent.qqlive.tvkplayer.moduleupdate.api.ModuleUpdateManager;
import com.tencent.qqlive.tvkplayer.moduleupdate.api.TVKModuleInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKAppInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.StorageUtils2;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;
import com.tencent.qqlive.tvkplayer.tools.utils.FlowIdGenerator;
import com.tencent.qqlive.tvkplayer.tools.utils.DeviceInfoUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

/**
 * TVKPlayer模块下载管理器
 */
public final class TVKModuleUpdaterMgr implements ModuleUpdateManager {

    private static final String TAG = "TVKPlayer[TVKModuleUpdaterMgr]";
    private static final String ARCH_ARM64_V8A = "arm64-v8a";
    private static final String ARCH_ARMEABI_V7A = "armeabi-v7a";
    private static final String ARCH_ARMEABI = "armeabi";
    private static final String ARCH_X86 = "x86";
    private static final String ARCH_MIPS = "mips";

    private Context context;
    private final String cpuArch;

    // 非空时 init 不再进行模块更新
    private final String presetPath;
    /**
     * Passed by reference to the default TVKModuleDownloader, so URLs added later with
     * addModuleUrl are visible to it as well.
     */
    private Map<String, String> moduleUrls = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * ConcurrentHashMap rejects null values, which is why init stores an empty TVKModuleInfo for a
     * module whose update failed.
     */
    private Map<String, TVKModuleInfo> moduleInfos = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * These are base cache directories until init appends the player version once, and they are
     * null in preset mode.
     */
    private String moduleDir;
    private String tempDir;
    private final Object initLock = new Object();
    /**
     * Read and written under initLock; init sets it at most once and never clears it.
     */
    private boolean initialized = false;

    /**
     * Null in preset mode, where init returns before any download.
     */
    private final ModuleDownloader downloader;

    public TVKModuleUpdaterMgr(Context context, ModuleDownloader downloader) {
        if (context == null) {
            throw new IllegalArgumentException("context is null.");
        }
        this.presetPath = null;
        this.context = context.getApplicationContext();
        this.cpuArch = getCpuArch();
        this.moduleDir = this.context.getCacheDir() + File.separator + "TencentVideoSdk";
        this.tempDir = this.context.getCacheDir() + File.separator + "TencentVideoSdkTemp";

        // With no downloader supplied, a default one is built over this manager's live URL map.
        this.downloader = (downloader != null)
                ? downloader
                : new TVKModuleDownloader(this.context, moduleUrls);
    }

    public TVKModuleUpdaterMgr(Context context, @NonNull String presetPath) {
        if (context == null) {
            throw new IllegalArgumentException("context is null.");
        }
        // In preset mode modules are read from the converted presetPath, so no downloader or cache
        // directories are set up.
        this.presetPath = FlowIdGenerator.convert(presetPath);
        this.downloader = null;
        this.context = context.getApplicationContext();
        this.cpuArch = getCpuArch();
        this.moduleDir = null;
        this.tempDir = null;

    }

    private static String getCpuArch() {
        String arch;
        int ret = DeviceInfoUtils.getCpuArchCode();
        TVKLog.info(TAG, "getCpuArch, cpu arch:" + ret);
        // Examples: code 4 gives armeabi, code 9 gives arm64-v8a, and code 0 gives armeabi-v7a.
        switch (ret) {
            case 1:
                arch = ARCH_X86;
                break;
            case 2:
                arch = ARCH_MIPS;
                break;
            case 3:
            case 4:
            case 5:
                arch = ARCH_ARMEABI;
                break;
            case 6:
                arch = ARCH_ARMEABI_V7A;
                break;
            case 7:
                arch = ARCH_ARM64_V8A;
                break;
            default:
                // 大于 7 按 arm64-v8a 处理，其余未知值按 armeabi-v7a 处理
                if (ret > 7) {
                    arch = ARCH_ARM64_V8A;
                } else {
                    arch = ARCH_ARMEABI_V7A;
                }
                break;
        }
        TVKLog.info(TAG, "getCpuArch, cpuArch:" + arch);
        return arch;
    }

    @Override
    public void addModuleUrl(@NonNull String moduleName, @NonNull String updateUrl)
            throws IllegalArgumentException {
        // A repeated name replaces its URL; only names registered before init are processed, since
        // init iterates this map just once.
        if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(updateUrl)) {
            throw new IllegalArgumentException("moduleName:" + moduleName + ", updateUrl:" + updateUrl);
        }
        moduleUrls.put(moduleName, updateUrl);
    }

    @Override
    public void init() {
        // The whole init, including every module's network update, runs while holding initLock, so
        // both getters block on other threads until it finishes.
        synchronized (initLock) {
            if (initialized) {
                TVKLog.info(TAG, "TVKModuleUpdaterMgr has already been initialized");
                return;
            }
            TVKLog.info(TAG, "init start");
            String playerVersion = TVKAppInfo.getPlayerVersion();

            // Cleanup is done only in download mode, because both directories are null with a
            // preset path.
            if (!TextUtils.isEmpty(moduleDir)) {
                clearOldFiles(moduleDir, playerVersion);
            }
            if (!TextUtils.isEmpty(tempDir)) {
                clearOldFiles(tempDir, playerVersion);
            }

            // Preset mode skips updating entirely, and getModulePath then resolves under
            // presetPath.
            if (!TextUtils.isEmpty(presetPath)) {
                initialized = true;
                return;
            }

            // With base directory D and player version P, the paths become D/P, and module m is
            // kept in D/P/m.
            moduleDir = moduleDir + File.separator + playerVersion;
            tempDir = tempDir + File.separator + playerVersion;
            for (Map.Entry<String, String> entry : moduleUrls.entrySet()) {
                String moduleName = entry.getKey();
                String moduleDirConf = moduleDir + File.separator + moduleName;
                String tempDirConf = tempDir + File.separator + moduleName;
                TVKModuleInfo moduleInfo = null;
                try {
                    ModuleUpdater moduleUpdater = new ModuleUpdater(
                            context,
                        (updatedName, updatedInfo) -> {
                            // Java locks are reentrant, so this works when the callback fires
                            // during checkUpdate on this thread; on another thread it waits until
                            // init releases the lock.
                            synchronized (initLock) {
                                moduleInfos.put(updatedName, updatedInfo);
                            }
                        },
                            moduleDirConf,
                            tempDirConf,
                            moduleName,
                            downloader
                    );
                    moduleUpdater.checkUpdate(cpuArch);
                    moduleInfo = moduleUpdater.getCurrentInfo();
                } catch (Throwable e) {
                    TVKLog.printException(TAG, e);
                }
                String version = moduleInfo != null ? moduleInfo.toString() : ", module info is null.";
                TVKLog.info(TAG, "init " + moduleName + version);
                // This put runs after checkUpdate, so it replaces any entry the callback stored
                // during the check with the result of getCurrentInfo.
                moduleInfos.put(moduleName, (moduleInfo != null) ? moduleInfo : new TVKModuleInfo());
            }
            TVKLog.info(TAG, "init complete");
            initialized = true;
        }
    }

    /**
     * listFiles gives null for a missing or non-directory path, so a first run does nothing. Loose
     * files are always deleted, and subdirectories survive only when their name equals
     * playerVersion exactly.
     */
    private void clearOldFiles(String dir, String playerVersion) {
        File baseDir = new File(dir);
        File[] files = baseDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            } else {
                if (!playerVersion.equals(file.getName())) {
                    StorageUtils2.deleteFile(file);
                }
            }
        }
    }

    @Override
    public String getModulePath(String moduleName, String libName) throws IllegalStateException {
        synchronized (initLock) {
            if (!initialized) {
                throw new IllegalStateException("TVKModuleUpdaterMgr not init.");
            }
            // For example, module "m" and libName "foo" search for libfoo.so for the current CPU
            // arch under the base directory followed by "/m".
            String libFileName = "lib" + libName + ".so";
            String moduleRealDir = (TextUtils.isEmpty(presetPath) ? moduleDir : presetPath)
                    + File.separator + moduleName;
            File moduleDir = new File(moduleRealDir);
            String libPath = StorageUtils2.findLibPath(libFileName, cpuArch, moduleDir);
            TVKLog.info(TAG, "getModulePath, moduleName:" + moduleName
                    + ", libName:" + libName + ", libPath:" + libPath);
            return libPath;
        }
    }

    @Override
    public String getModuleVersion(String moduleName) throws FileNotFoundException, IllegalStateException {
        synchronized (initLock) {
            if (!initialized) {
                throw new IllegalStateException("moduleUpdater not init.");
            }
            // Entries come from init or from the update callback; a module never registered before
            // init has none, so this throws.
            TVKModuleInfo moduleInfo = moduleInfos.get(moduleName);
            if (moduleInfo == null || TextUtils.isEmpty(moduleInfo.getModuleVersion())) {
                throw new FileNotFoundException(moduleName + " getModuleVersion is null");
            }
            TVKLog.info(TAG, "getModuleVersion, moduleName:" + moduleName
                    + ",module info:" + moduleInfo);
            return moduleInfo.getModuleVersion();
        }
    }

}

/*
 * Supplies the player with a module loader that decides, for each native library request, whether
 * to load the library bundled in the APK or an updated copy downloaded by the module updater. A
 * requested library name is matched by substring to one of four module names. Unsupported names
 * are rejected; for supported ones, the cached update version is compared with the bundled
 * version. The updated file is loaded by absolute path only when it is newer and the per-module
 * load lock can be taken without waiting, so it is never loaded while the updater is replacing
 * files. For a supported module every other outcome, including a failed load, falls back to
 * loadLibraryWithHook.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.Logger;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.so.AsyncPreLoadSoHelper;
import com.tencent.qqlive.tvkplayer.moduleupdate.api.ModuleLoaderFactory;
import com.tencent.qqlive.tvkplayer.moduleupdate.api.ModuleUpdateManager;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.VersionUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.thumbplayer.api.ITPModuleLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Map;

import libloader.LibLoader;

public final class ModuleLibraryLoader implements ModuleLoaderFactory {

    public static final int DEFAULT_VALUE = 0;

    private static final String TAG = "TPModuleU[TVKModuleLibraryLoader]";

    /**
     * Maps a substring pattern to a module name. A library name matches the first key it contains
     * in HashMap iteration order, so "TPCore-liteV1" yields "TPCore", while a bare "TPCore"
     * contains no key and matches nothing.
     */
    private static final Map<String, String> MODULE_NAME_MAP = new HashMap<String, String>();

    static {
        MODULE_NAME_MAP.put("DownloadProxy", "DownloadProxy");
        MODULE_NAME_MAP.put("TPCore-liteV1", "TPCore");
        MODULE_NAME_MAP.put("ckeygenerator", "ckeygenerator");
        MODULE_NAME_MAP.put("ckguard", "ckguard");
    }

    /**
     * Returns an empty string, not null, when no key is a substring of libName. An empty name is
     * rejected with IllegalArgumentException, which is not caught inside the loader lambda.
     */
    private String mapLibToModule(@NonNull String libName) throws IllegalArgumentException {
        if (TextUtils.isEmpty(libName)) {
            throw new IllegalArgumentException("libName is empty");
        }
        String moduleName = "";
        for (Map.Entry<String, String> entry : MODULE_NAME_MAP.entrySet()) {
            if (libName.contains(entry.getKey())) {
                moduleName = entry.getValue();
                break;
            }
        }
        TVKLog.i(TAG, "getModuleLoader, moduleName:" + moduleName);
        return moduleName;
    }

    /**
     * True only for the four names toTpModuleName knows, so the empty result of mapLibToModule is
     * rejected before any version lookup.
     */
    private boolean checkModuleSupported(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return false;
        }
        String tpModuleName = toTpModuleName(moduleName);
        TVKLog.i(TAG, "getModuleLoader, tp moduleName:" + moduleName);
        return !TextUtils.isEmpty(tpModuleName);
    }

    /**
     * Fails early with IllegalArgumentException for an empty path and FileNotFoundException when
     * the path is missing or is a directory. Errors from System.load, such as
     * UnsatisfiedLinkError, propagate unchanged.
     */
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    private static void loadLibraryFromPath(String libPath) throws Throwable {
        if (TextUtils.isEmpty(libPath)) {
            throw new IllegalArgumentException("loadLibrary failed, libPath is empty");
        }

        File soFile = new File(libPath);
        if (!soFile.exists() || !soFile.isFile()) {
            throw new FileNotFoundException();
        }
        try {
            System.load(libPath);
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Static forwarders that give the loader lambda and other callers access to the private
     * instance helpers.
     */
    public static String getModuleNameOf(ModuleLibraryLoader moduleLibraryLoader, String libName) throws IllegalArgumentException {
        return moduleLibraryLoader.mapLibToModule(libName);
    }

    public static boolean isModuleSupported(ModuleLibraryLoader moduleLibraryLoader, String moduleName) {
        return moduleLibraryLoader.checkModuleSupported(moduleName);
    }

    /**
     * Returns the name unchanged for DownloadProxy, TPCore, ckeygenerator and ckguard, and null
     * for anything else. moduleName must not be null, because equals is called on it.
     */
    private static String toTpModuleName(String moduleName) {
        return moduleName.equals("DownloadProxy") ? "DownloadProxy" :
                (moduleName.equals("TPCore") ? "TPCore" :
                        (moduleName.equals("ckeygenerator") ? "ckeygenerator" :
                                (moduleName.equals("ckguard") ? "ckguard" : null)));
    }

    public static String getCachedSoVersion(ModuleLibraryLoader moduleLibraryLoader, String moduleName, String libName) {
        return moduleLibraryLoader.queryModuleVersion(moduleName, libName);
    }

    public static void loadLibraryFile(String libPath) throws Throwable {
        loadLibraryFromPath(libPath);
    }

    /**
     * Returns null when the update manager cannot be obtained or building the loader throws, so
     * callers must cope with having no loader.
     */
    @Override
    public ITPModuleLoader createModuleLoader() {
        ITPModuleLoader iTPModuleLoader = null;
        try {
            if (null == ModuleUpdateManager.getInstance(TVKCommParams.getApplicationContext())) {
                return null;
            }
            // Called with the library name and the version of the copy bundled in the APK.
            // Unsupported modules throw FileNotFoundException instead of loading anything.
            ITPModuleLoader iTPModuleLoader2 = (libName, apkSoVersion) -> {
                TVKLog.i(TAG, "getModuleLoader, libName:" + libName +
                        ", apk so version:" + apkSoVersion);
                String moduleName = getModuleNameOf(ModuleLibraryLoader.this, libName);
                if (!isModuleSupported(ModuleLibraryLoader.this, moduleName)) {
                    throw new FileNotFoundException("moduleName:" + moduleName + " not exist");
                }
                // A null version, for example when the manager lookup throws inside
                // queryModuleVersion, counts as no update and takes the bundled path.
                String updateSoVer = getCachedSoVersion(ModuleLibraryLoader.this, moduleName, libName);
                TVKLog.i(TAG, "getModuleLoader, updatelib cache so version:" + updateSoVer);
                String updateSoPath = ModuleUpdateManager.getInstance(TVKCommParams.getApplicationContext())
                        .getModulePath(moduleName, libName);
                TVKLog.i(TAG, "getModuleLoader, updatelib cache so path:" + updateSoPath);
                if (!TextUtils.isEmpty(updateSoVer) && !updateSoVer.contains("0.0.0.0")) {
                    if (TextUtils.isEmpty(apkSoVersion)) {
                        apkSoVersion = "0.0.0.0";
                    }
                    TVKLog.i(TAG, "version compare:" + apkSoVersion + ", updateSoVer:" + updateSoVer);
                    // apk 内置 so 版本不低于更新版本时, 加载原生 so
                    if (VersionUtils.compareVersion(apkSoVersion, updateSoVer) >= 0) {
                        loadLibraryWithHook(libName);
                        TVKLog.i(TAG, "load original library:" + libName + " success.");
                        return;
                    }
                    FileLock lock = null;
                    try {
                        lock = ModuleUpdateUtil.tryLockModule(moduleName);
                        if (lock == null) {
                            TVKLog.i(TAG, "other process moving libPath:" + updateSoPath + ", load original library: " + libName);
                            loadLibraryWithHook(libName);
                        } else {
                            loadLibraryFile(updateSoPath);
                            TVKLog.i(TAG, "load path:" + updateSoPath + " success.");
                        }
                    } catch (Throwable e) {
                        // A missing or empty path, a missing file or a failed System.load all land
                        // here and fall back to the bundled library.
                        TVKLog.e(TAG, e);
                        loadLibraryWithHook(libName);
                    } finally {
                        // The lock is held across System.load and released only afterwards;
                        // unlockModule ignores null.
                        ModuleUpdateUtil.unlockModule(lock);
                    }
                } else {
                    loadLibraryWithHook(libName);
                    TVKLog.i(TAG, "load original library:" + libName + " success.");
                }
            };
            return iTPModuleLoader2;
        } catch (Exception e) {
            return iTPModuleLoader;
        }
    }

    /**
     * Returns null if the manager is unavailable or throws, logging the failure instead of
     * propagating it.
     */
    private String queryModuleVersion(String moduleName, String libName) {
        String soVer = null;
        try {
            soVer = ModuleUpdateManager.getInstance(TVKCommParams.getApplicationContext()).getModuleVersion(moduleName);
        } catch (Exception e) {
            TVKLog.w(TAG, "getModuleLoader exception:" + e +
                    ", moduleName:" + moduleName + ", libName:" + libName);
        }
        return soVer;
    }

    // filament 相关 so 交给 LibLoader 加载, 其余 so 先检查异步预加载状态再加载
    @HookClass(value = "java.lang.System")
    @HookCaller(value = "loadLibrary")
    @Skip({"com.tencent.rfix+","com.tencent.tinker+","com.tencent.mobileqq.qfix+","com.tencent.mobileqq.commonutils+"})
    public static void loadLibraryWithHook(String libName) {
        if ("filament-jni".equals(libName) || "filament-utils-jni".equals(libName) || "gltfio-jni".equals(libName)) {
            LibLoader.getInstance().loadLibrary(UtilsConfig.getAppContext(), libName);
        } else {
            AsyncPreLoadSoHelper asyncPreLoadSoHelper = AsyncPreLoadSoHelper.getInstance();
            // Libraries outside the async preload set go straight to System.loadLibrary.
            if (asyncPreLoadSoHelper.isAsyncPreLoadSo(libName)) {
                // Already loaded by the preload task: return without a second load and without the
                // final log.
                if (asyncPreLoadSoHelper.isSoLoaded(libName)) {
                    Logger.i("LoadLibraryHooker", "so " + libName + " already loaded");
                    return;
                } else if (asyncPreLoadSoHelper.isSoLoading(libName)) {
                    Logger.i("LoadLibraryHooker", "hook intercept loading so: " + libName + " current thread:" + Thread.currentThread().getName());
                    if (!asyncPreLoadSoHelper.isAsyncPreLoadThread(Thread.currentThread())) {
                        asyncPreLoadSoHelper.waitLoadingFinish();
                    }
                    return;
                }
            }
            // Also reached when a preload library is neither loaded nor loading yet.
            System.loadLibrary(libName);
        }
        Logger.i("LoadLibraryHooker", "load so " + libName);
    }
}

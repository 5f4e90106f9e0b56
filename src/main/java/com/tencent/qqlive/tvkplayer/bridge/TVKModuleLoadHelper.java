package com.tencent.qqlive.tvkplayer.bridge;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.Logger;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.so.AsyncPreLoadSoHelper;
import com.tencent.qqlive.tvkplayer.moduleupdate.api.ModuleUpdateManager;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.VersionUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;
import com.tencent.thumbplayer.api.ITPModuleLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import libloader.LibLoader;

public final class TVKModuleLoadHelper {
    // 视频播放引擎核心SDK
    public static final String TPCORE_TVVIDEO_MODULE = "TPCore";

    public static final String TPCORE_TVVIDEO_LIBNAME = "TPCore-tvideo";

    // 下载代理SDK
    public static final String DOWNLOAD_PROXY_MODULE = "DownloadProxy";

    public static final String DOWNLOAD_PROXY_LIBNAME = "DownloadProxy";

    // 加密SDK
    public static final String CKEYGENERATOR_MODULE = "ckeygenerator";

    public static final String CKEYGENERATOR_LIBNAME = "ckeygenerator";

    // 加密SDK
    public static final String CKGUARD_MODULE = "ckguard";

    public static final String CKGUARD_LIBNAME = "ckguard";

    private static final String TAG = "TPModuleU[TVKModuleLoadHelper]";

    /**
     * Keys are matched as substrings of the requested library name, and values are the module
     * names passed to ModuleUpdateManager, so "libTPCore-tvideo.so" resolves to module "TPCore".
     */
    private static final Map<String, String> mModulesMap = new HashMap<>();

    static {
        mModulesMap.put(DOWNLOAD_PROXY_LIBNAME, DOWNLOAD_PROXY_MODULE);
        mModulesMap.put(TPCORE_TVVIDEO_LIBNAME, TPCORE_TVVIDEO_MODULE);
        mModulesMap.put(CKEYGENERATOR_LIBNAME, CKEYGENERATOR_MODULE);
        mModulesMap.put(CKGUARD_LIBNAME, CKGUARD_MODULE);
    }

    private TVKModuleLoadHelper() {

    }


    /**
     * Returns null, offering no loader, when ModuleUpdateManager has no instance for the
     * application context or obtaining it throws.
     */
    public static ITPModuleLoader getModuleLoader() {
        try {
            if (ModuleUpdateManager.getInstance(TVKCommParams.getApplicationContext()) == null) {
                return null;
            }
        } catch (Exception ex) {
            return null;
        }

        return new ITPModuleLoader() {
            @Override
            public void loadLibrary(@NonNull String lib, @NonNull String libVer) {
                TVKLog.info(TAG, "getModuleLoader, libName:" + lib);
                // Unknown or empty names throw here, so the exception reaches the engine's caller
                // and nothing is loaded.
                String moduleName = checkParamValid(lib);

                TVKLog.info(TAG, "getModuleLoader, apk so version:" + libVer);
                String updateSoVer = null;
                // A failed version lookup is only logged; updateSoVer stays null and is later
                // treated as no usable update.
                try {
                    updateSoVer = ModuleUpdateManager.getInstance(TVKCommParams.getApplicationContext())
                            .getModuleVersion(moduleName);
                } catch (Exception e) {
                    TVKLog.warn(TAG, "getModuleVersion, moduleName:" + moduleName
                            + ", libName:" + lib);
                }
                TVKLog.info(TAG, "getModuleLoader, updatelib cache so version:" + updateSoVer);

                String updateSoPath = null;
                // Only FileNotFoundException is caught here, leaving updateSoPath null so any
                // later load by path fails and falls back.
                try {
                    updateSoPath = ModuleUpdateManager.getInstance(TVKCommParams.getApplicationContext())
                            .getModulePath(moduleName, lib);
                } catch (FileNotFoundException ex) {
                    TVKLog.warn(TAG, "getModulePath, the library not found,"
                            + " moduleName:" + moduleName + ", libName:" + lib);
                }
                TVKLog.info(TAG, "getModuleLoader, updatelib cache so path:" + updateSoPath);

                // A true result means checkApkSoVer has already loaded a library, bundled or
                // updated.
                if (checkApkSoVer(lib, libVer, updateSoVer, updateSoPath)) {
                    return;
                }

                if (!TextUtils.isEmpty(updateSoVer) && !updateSoVer.contains("0.0.0.0")) {
                    TVKLog.info(TAG, "version compare:" + libVer + ", updateSoVer:" + updateSoVer);
                    // A non-negative comparison keeps the bundled copy, so equal versions such as
                    // "2.5.0" and "2.5.0" never use the update; a bundled "2.5.0" against an
                    // update "2.6.0" loads the update path.
                    if (VersionUtils.compareVersion(libVer, updateSoVer) >= 0) {
                        hookLoadLibrary(lib);
                        TVKLog.info(TAG, "load original library:" + lib + " success.");
                    } else {
                        try {// 如果播放引擎SO加载失败, 使用原库加载
                            // A null path, missing file or failing System.load throws, and the
                            // catch below falls back to the bundled library.
                            TVKModuleLoadHelper.loadLibrary(updateSoPath);
                            TVKLog.info(TAG, "load path library:" + lib + " success.");
                        } catch (Throwable throwable) {
                            TVKLog.printException(TAG, throwable);
                            hookLoadLibrary(lib);
                        }
                    }
                } else {
                    hookLoadLibrary(lib);
                    TVKLog.info(TAG, "load original library:" + lib + " success.");
                }
            }
        };
    }

    /**
     * 检测apk so版本是否为 有效版本
     * @param lib           加载的库名
     * @param libVer        apk包内so版本
     * @param updateSoVer   更新so版本
     * @param updateSoPath  更新so路径
     **/
    private static boolean checkApkSoVer(@NonNull String lib,
                                         @NonNull String libVer,
                                         String updateSoVer,
                                         String updateSoPath) {
        if (TextUtils.isEmpty(libVer) || libVer.contains("0.0.0.0")) {
            // libVer根本就是无效版本 ，则不在此处判断是否使用更新so
            if (TextUtils.isEmpty(updateSoVer) || updateSoVer.contains("0.0.0.0")) {
                // 更新的so无效， 直接用原生加载
                hookLoadLibrary(lib);
                TVKLog.info(TAG, "load original library:" + lib + " success.");
            } else {
                // 更新的so有效， 加载更新so
                try {
                    loadLibrary(updateSoPath);
                    TVKLog.info(TAG, "load path library:" + lib + " success.");
                } catch (Throwable throwable) {
                    TVKLog.printException(TAG, throwable);
                    hookLoadLibrary(lib);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 检测参数是否有效
     * @param lib       加载的so库名
     **/
    private static String checkParamValid(@NonNull String lib) {
        if (TextUtils.isEmpty(lib)) {
            throw new IllegalArgumentException("lib is empty");
        }

        String moduleName = null;
        for (Map.Entry<String, String> entry : mModulesMap.entrySet()) {
            if (lib.contains(entry.getKey())) {
                moduleName = entry.getValue();
                break;
            }
        }
        if (TextUtils.isEmpty(moduleName)) {
            // The checked FileNotFoundException escapes through the interface method without being
            // declared; the leading throw only satisfies the compiler, since sneakyThrow never
            // returns.
            throw sneakyThrow(new FileNotFoundException(lib));
        }

        TVKLog.info(TAG, "getModuleLoader, moduleName:" + moduleName);

        // moduleNameConvert returns its argument for the four known modules and null otherwise, so
        // this check rejects only names outside those four.
        String tpModName = moduleNameConvert(moduleName);
        if (TextUtils.isEmpty(tpModName)) {
            throw sneakyThrow(new FileNotFoundException(lib));
        }
        TVKLog.info(TAG, "getModuleLoader, tp module name:" + tpModName);
        return moduleName;
    }

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    private static void loadLibrary(String libPath){
        if (TextUtils.isEmpty(libPath)) {
            throw new IllegalArgumentException("libName:" + libPath);
        }

        File soLibraryFile = new File(libPath);
        // System.load needs an absolute path to an existing regular file, so directories and
        // missing paths are reported as FileNotFoundException instead.
        if (soLibraryFile.exists() && soLibraryFile.isFile()) {
            System.load(libPath);
        } else {
            throw sneakyThrow(new FileNotFoundException());
        }
    }

    private static void hookLoadLibrary(String path) {
        // These three names go straight to LibLoader and skip the preload bookkeeping below.
        if ("filament-jni".equals(path) || "filament-utils-jni".equals(path) || "gltfio-jni".equals(path)) {
            // 单独接管 先不预加载的
            LibLoader.getInstance().loadLibrary(TVKCommParams.getApplicationContext(), path);
        } else {
            // load so 接入预加载的检查
            AsyncPreLoadSoHelper helper = AsyncPreLoadSoHelper.getInstance();
            // Only libraries registered for asynchronous preloading need coordination; all others
            // fall through to System.loadLibrary.
            if (helper.isAsyncPreLoadSo(path)) {
                // 异步的so进行等待
                if (helper.isSoLoaded(path)) {
                    Logger.i("LoadLibraryHooker", "so " + path + " already loaded");
                    return;
                }

                if (helper.isSoLoading(path)) {
                    Logger.i("LoadLibraryHooker", "hook intercept loading so: " + path + " current thread:" + Thread.currentThread().getName());
                    // The preload thread itself must not wait, because it would block on its own
                    // unfinished loading.
                    if (!helper.isAsyncPreLoadThread(Thread.currentThread())) {    // 本线程正在加载不能等待
                        helper.waitLoadingFinish();    // 等待预加载保证在加载顺序正确
                    }
                    // Returns without calling System.loadLibrary, relying on the preload to finish
                    // loading this library.
                    return;
                }
            }

            System.loadLibrary(path);
        }
        Logger.i("LoadLibraryHooker", "load so " + path);
    }

    /**
     * 模块名称转化
     * @param  name 模块名
     **/
    private static String moduleNameConvert(String name){
        // Each known module maps to itself, so the result is either the same name or null.
        if (name.equals(DOWNLOAD_PROXY_MODULE)) {
            return DOWNLOAD_PROXY_MODULE;
        } else if (name.equals(TPCORE_TVVIDEO_MODULE)) {
            return TPCORE_TVVIDEO_MODULE;
        } else if (name.equals(CKEYGENERATOR_MODULE)) {
            return CKEYGENERATOR_MODULE;
        } else if (name.equals(CKGUARD_MODULE)) {
            return CKGUARD_MODULE;
        }
        return null;
    }

    // 抛出受检异常而无需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked throwable is thrown
        // unwrapped, and the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}

/*
 * Loads a native library when the class is initialized and bridges to a native method that builds
 * a byte array from a Context and two static strings. The strings q36 and info come from setQ36
 * and setExtrainfo and are read on every encryptInfo call, so they must be set beforehand to be
 * included. Loading goes through a registered ModuleUpdateInterface when one exists; otherwise it
 * goes through the woven System.loadLibrary replacement, which coordinates with asynchronous
 * preloading.
 */
package com.tencent.startrail.device;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.Logger;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.so.AsyncPreLoadSoHelper;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

public class E {
    public static final String v = "0.0.14";
    /**
     * Passed as the qua argument of the native d call; it stays empty until setQ36 runs.
     */
    private static String q36 = "";
    private static String info = "";
    static {
        try {
            // 设置了模块升级接口时由其加载 so，否则走默认加载
            if (Utils.getModuleUpdateInterface() != null) {
                Utils.getModuleUpdateInterface().loadLibrary("");
            } else {
                INVOKESTATIC_com_tencent_startrail_est_E_com_tencent_qqlive_modules_vb_launchspeeder_impl_so_LoadLibraryHooker_loadLibrary("");
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * System.loadLibrary 的织入替换：对异步预加载的 so 去重或等待其加载完成。
     */
    @HookCaller("loadLibrary")
    @HookClass("java.lang.System")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void INVOKESTATIC_com_tencent_startrail_est_E_com_tencent_qqlive_modules_vb_launchspeeder_impl_so_LoadLibraryHooker_loadLibrary(String libName) {
        // Three filament-related libraries skip the preload bookkeeping and are loaded through
        // ReLinker with the app context.
        if (!"filament-jni".equals(libName) && !"filament-utils-jni".equals(libName) && !"gltfio-jni".equals(libName)) {
            AsyncPreLoadSoHelper instance = AsyncPreLoadSoHelper.getInstance();
            // For a library the preload helper manages, an already-loaded library returns at once.
            // A library still loading makes other threads block until preloading finishes, while
            // the preload thread itself returns without waiting on its own work.
            if (instance.isAsyncPreLoadSo(libName)) {
                if (instance.isSoLoaded(libName)) {
                    Logger.i("LoadLibraryHooker", "" + libName + " already loaded");
                    return;
                }
                if (instance.isSoLoading(libName)) {
                    Logger.i("LoadLibraryHooker",
                            "hook intercept loading so: " + libName + " current thread:" + Thread.currentThread().getName());
                    if (!instance.isAsyncPreLoadThread(Thread.currentThread())) {
                        instance.waitLoadingFinish();
                    }
                    return;
                }
            }
            // Reached when the library is not preloaded, or is preloaded but neither loaded nor
            // loading, so it is loaded directly.
            access$000(libName);
        } else {
            ReLinker.loadLibrary(UtilsConfig.getAppContext(), libName);
        }
        Logger.i("LoadLibraryHooker", "load so " + libName);
    }

    /**
     * Plain System.loadLibrary call used by the direct-load path.
     */
    public static void access$000(String libName) {
        System.loadLibrary(libName);
    }

    /**
     * 调用 native 层，返回其生成的字节数组。
     */
    public static byte[] encryptInfo(Context context) {
        // A null context returns null without entering native code. Native errors are printed and
        // also give null.
        byte[] result = null;
        if (context != null) {
            try {
                result = d(context, q36, info);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return result;
    }

    // 此方法名称与参数不可修改，其被native层直接依赖
    private static native byte[] d(Context context, String qua, String info);

    /**
     * Stored statically and sent as the info argument on every later encryptInfo call.
     */
    public static void setExtrainfo(String newInfo) {
        try {
            info = newInfo;
        } catch (Throwable ignored) {
        }
    }

    public static void setQ36(String qua2) {
        q36 = qua2;
    }

    /**
     * Scans SoNameEnum linearly for a matching id. An unknown modelType, or a failure during the
     * scan, falls back to UNSUPPORT, and that constant's provide(context) result is returned. An
     * exception there gives null.
     */
    private static String resolveSoName(Context context, int modelType) {
        String soName = null;
        try {
            // 按 id 匹配枚举，找不到时使用 UNSUPPORT
            SoNameEnum soNameEnum = SoNameEnum.UNSUPPORT;
            try {
                SoNameEnum[] values = SoNameEnum.values();
                for (int i = 0; i < values.length; i++) {
                    if (values[i].id == modelType) {
                        soNameEnum = values[i];
                        break;
                    }
                }
            } catch (Throwable ignored) {
            }
            soName = soNameEnum.provide(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return soName;
    }
}

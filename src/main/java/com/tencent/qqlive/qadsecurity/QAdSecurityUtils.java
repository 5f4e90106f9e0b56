/*
 * Loads the "ad_crypto" native library when the class initializes and declares the native init and
 * encode methods it backs. loadLibrary routes each library load. The annotations name
 * System.loadLibrary as the hooked call and list packages to skip. Libraries tracked by
 * AsyncPreLoadSoHelper are not loaded a second time.
 */
package com.tencent.qqlive.qadsecurity;

import android.content.Context;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.Logger;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.so.AsyncPreLoadSoHelper;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import libloader.LibLoader;

public class QAdSecurityUtils {

    static {
        // Runs once at class initialization, before either native method can be called.
        loadLibrary("ad_crypto");
    }

    public static native void securityInit(Context context);

    public static native QAdCryptoResult securityEncode(String text, String qimei, String ticket, QAdRule rule);


    /**
     * filament相关库使用专用加载入口；
     * 其余库先检查AsyncPreLoadSoHelper的异步预加载状态，已加载或正在加载时不再重复加载
     */
    @HookCaller("loadLibrary")
    @HookClass("java.lang.System")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void loadLibrary(String libname) {
        if ("filament-jni".equals(libname) || "filament-utils-jni".equals(libname) || "gltfio-jni".equals(libname)) {
            LibLoader.getInstance().loadLibrary(UtilsConfig.getAppContext(), libname);
        } else {
            AsyncPreLoadSoHelper asyncPreLoadSoHelper = AsyncPreLoadSoHelper.getInstance();
            if (asyncPreLoadSoHelper.isAsyncPreLoadSo(libname)) {
                if (asyncPreLoadSoHelper.isSoLoaded(libname)) {
                    Logger.i("LoadLibraryHooker", "so " + libname + " already loaded");
                    return;
                }

                if (asyncPreLoadSoHelper.isSoLoading(libname)) {
                    Logger.i("LoadLibraryHooker", "hook intercept loading so: " + libname
                            + " current thread:" + Thread.currentThread().getName());
                    // Other threads block until the preload finishes. The preload thread itself
                    // returns without waiting, because it would be waiting on its own work.
                    if (!asyncPreLoadSoHelper.isAsyncPreLoadThread(Thread.currentThread())) {
                        asyncPreLoadSoHelper.waitLoadingFinish();
                    }
                    return;
                }
            }

            // Reached for libraries that are not preloaded asynchronously, or are preloaded but
            // neither loaded nor loading yet.
            System.loadLibrary(libname);
        }
        // Logged only after an actual load; the early returns skip it.
        Logger.i("LoadLibraryHooker", "load so " + libname);
    }
}

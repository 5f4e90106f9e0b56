package com.tencent.qqlive.modules.vb.launchspeeder.impl.so;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.Logger;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.roc.weaver.base.Origin;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import com.getkeepsafe.relinker.ReLinker;

@Skip({"-com.tencent.qqlive.modules.vb.launchspeeder.impl.so.AsyncPreLoadSoHelper", "-com.getkeepsafe.relinker.SystemLibraryLoader"})
public class LoadLibraryHooker {
    private static final String TAG = "LoadLibraryHooker";

    @HookCaller("loadLibrary")
    @HookClass("java.lang.System")
    @Skip({"com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void loadLibrary(String libName) {
        // These three libraries always go through ReLinker with the application context and never
        // consult the preload state.
        if ("filament-jni".equals(libName) ||
            "filament-utils-jni".equals(libName) ||
            "gltfio-jni".equals(libName)) {
            ReLinker.loadLibrary(UtilsConfig.getAppContext(), libName);
        } else {
            AsyncPreLoadSoHelper helper = AsyncPreLoadSoHelper.getInstance();
            if (helper.isAsyncPreLoadSo(libName)) {
                if (helper.isSoLoaded(libName)) {
                    Logger.i(TAG, "so " + libName + " already loaded");
                    return;
                } else if (helper.isSoLoading(libName)){
                    Logger.i(TAG, "hook intercept loading so: " + libName + " current thread:" + Thread.currentThread().getName());
                    // On the preload thread itself it returns without waiting. Other threads block
                    // until the next library finishes or 500 ms pass, then load it if still needed.
                    if (helper.isAsyncPreLoadThread(Thread.currentThread())) {
                        return;
                    }
                    helper.waitLoadingFinish();
                    if (helper.isSoLoaded(libName)) {
                        return;
                    }
                }
            }
            // Unregistered names, and names still in the initial status, reach the real
            // System.loadLibrary.
            Origin.callVoid();
        }
        Logger.i(TAG, "load so " + libName);
    }
}

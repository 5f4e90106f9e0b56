/*
 * Loads the native bsdiff library once, when the class initializes, and records in a public flag
 * whether loading succeeded; any Throwable goes to the registered error reporter, if there is one.
 * Loading goes through loadLibrary, which skips or waits on libraries owned by the async preloader
 * and otherwise falls back to System.loadLibrary.
 */
package com.tencent.rdelivery.reshub.util;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.Logger;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.so.AsyncPreLoadSoHelper;
import com.tencent.rdelivery.reshub.processor.ErrorReporter;
import com.tencent.rdelivery.reshub.processor.ReporterRegistry;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.qqlive.utils.UtilsConfig;

public class PatchUtil {

    /**
     * Set true only after loadLibrary returns without throwing.
     */
    public static boolean bsdiffLoaded = false;

    static {
        try {
            loadLibrary("bsdiff");
            bsdiffLoaded = true;
        } catch (Throwable e) {
            bsdiffLoaded = false;
            ErrorReporter reporter = ReporterRegistry.Companion.getReporter();
            if (reporter != null) {
                reporter.report(e);
            }
        }
    }

    // Filament libraries go through ReLinker with the app context; others may be served by the async preloader.
    public static void loadLibrary(String libName) {
        // These three names bypass the async preloader.
        if (!"filament-jni".equals(libName) && !"filament-utils-jni".equals(libName) && !"gltfio-jni".equals(libName)) {
            AsyncPreLoadSoHelper helper = AsyncPreLoadSoHelper.getInstance();
            if (helper.isAsyncPreLoadSo(libName)) {
                if (helper.isSoLoaded(libName)) {
                    Logger.i("LoadLibraryHooker", "so " + libName + " already loaded");
                    return;
                }
                if (helper.isSoLoading(libName)) {
                    Logger.i("LoadLibraryHooker",
                            "hook intercept loading so: " + libName + " current thread:" + Thread.currentThread().getName());
                    // The preloader's own thread is not made to wait on itself; other threads
                    // block until loading finishes, then return without loading or logging.
                    if (!helper.isAsyncPreLoadThread(Thread.currentThread())) {
                        helper.waitLoadingFinish();
                    }
                    return;
                }
            }
            // Reached when the preloader does not handle the library, or handles it but it is
            // neither loaded nor loading.
            systemLoadLibrary(libName);
        } else {
            ReLinker.loadLibrary(UtilsConfig.getAppContext(), libName);
        }
        Logger.i("LoadLibraryHooker", "load so " + libName);
    }

    public static void systemLoadLibrary(String libName) {
        System.loadLibrary(libName);
    }

    private static native boolean doPatch(
            String source,
            String patch,
            String output
    );

}

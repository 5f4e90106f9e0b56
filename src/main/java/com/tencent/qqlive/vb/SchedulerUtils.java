/*
 * Loads the native "thread_sched" library once, when the class initializes, and offers
 * thread-scheduling queries that return -1 unless both that load and the native init succeeded.
 * loadLibraryHook picks a loader per library: LibLoader, an async preload helper, or
 * System.loadLibrary. initSched must return 0 before the count methods give real values.
 */
package com.tencent.qqlive.vb;

import android.util.Log;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.Logger;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.so.AsyncPreLoadSoHelper;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import libloader.LibLoader;

public class SchedulerUtils {
    private static final String TAG = "ProcessUtils";
    /**
     * Set only by the static block; stays false if the native load threw.
     */
    private static boolean loadSuccess = false;
    /**
     * Set only by initSched, once internalInit returns 0.
     */
    private static boolean initSuccess = false;

    private SchedulerUtils() {
    }

    static {
        // Any Throwable is logged instead of rethrown, so the class still initializes and the
        // queries fall back to -1.
        try {
            loadLibraryHook("thread_sched");
            loadSuccess = true;
        } catch (Throwable e) {
            Log.e(TAG, "System.loadLibrary exception:" + e);
        }
    }

    @HookCaller("loadLibrary")
    @HookClass("java.lang.System")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void loadLibraryHook(String libname) {

        boolean isGLtfSoLoadedByDexClassPath = false;
        // These three libraries are loaded through LibLoader with the app context, and
        // System.loadLibrary is never called for them.
        if ("filament-jni".equals(libname) || "filament-utils-jni".equals(libname) || "gltfio-jni".equals(libname)) {
            // glTF / filament libraries are loaded through a dedicated loader
            isGLtfSoLoadedByDexClassPath = true;
            LibLoader.getInstance().loadLibrary(UtilsConfig.getAppContext(), libname);
        }
        if (!isGLtfSoLoadedByDexClassPath) {
            AsyncPreLoadSoHelper asyncPreLoadSoHelper = AsyncPreLoadSoHelper.getInstance();
            // For a library in the async preload set, an already-loaded one returns at once. One
            // still loading returns after waitLoadingFinish, or at once on the preload thread
            // itself, so neither case calls System.loadLibrary.
            if (asyncPreLoadSoHelper.isAsyncPreLoadSo(libname)) {
                if (asyncPreLoadSoHelper.isSoLoaded(libname)) {
                    Logger.i("LoadLibraryHooker", "so " + libname + " already loaded");
                    return;
                } else if (asyncPreLoadSoHelper.isSoLoading(libname)) {
                    Logger.i("LoadLibraryHooker", "hook intercept loading so: " + libname + " current thread:" + Thread.currentThread().getName());
                    if (!asyncPreLoadSoHelper.isAsyncPreLoadThread(Thread.currentThread())) {
                        asyncPreLoadSoHelper.waitLoadingFinish();
                    }
                    return;
                }
            }
            System.loadLibrary(libname);
        }
        // Early returns skip this log, so it appears only when this method did the load.
        Logger.i("LoadLibraryHooker", "load so " + libname);
    }

    public static int getPoolRunningCount(int[] tids) {
        if (loadSuccess && initSuccess) {
            // The array length is passed as the count, e.g. four tids gives length 4.
            return getRunningThreadCountForTids(tids, tids.length);
        } else {
            return -1;
        }
    }

    public static int getRunningCount() {
        if (loadSuccess && initSuccess) {
            return getRunningThreadCount();
        } else {
            return -1;
        }
    }

    /**
     * Synchronized so internalInit cannot run twice at once. A nonzero result leaves initSuccess
     * false, so a later call tries again, while calls after a success return 0 without native
     * work.
     */
    public static synchronized int initSched() {
        if (initSuccess) {
            return 0;
        }

        if (loadSuccess) {
            int returnVal = SchedulerUtils.internalInit();
            if (returnVal == 0) {
                initSuccess = true;
            }
            return returnVal;
        } else {
            return -1;
        }
    }

    /**
     * Unlike the query methods, this is not guarded by loadSuccess.
     */
    public static native boolean initHandlerThread();
    private static native int internalInit();
    private static native int getRunningThreadCount();
    private static native int getRunningThreadCountForTids(int[] tids, int length);
    private static native String dumpTrace();
}

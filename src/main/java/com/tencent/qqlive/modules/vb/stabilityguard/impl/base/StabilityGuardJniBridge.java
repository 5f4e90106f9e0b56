/*
 * Wraps the "rdefense" native library for the stability guard: a static initializer loads it
 * through this class's own loadLibrary and then calls native init, and only if both succeed does
 * loadSuccess become true. Most public wrappers check that flag and return -1, false, null or
 * nothing instead of calling native code, while many natives are exposed directly and are
 * unguarded. loadLibrary and getExternalCacheDir carry annotations that target
 * java.lang.System.loadLibrary and Context.getExternalCacheDir. A group of @Keep methods (ANR
 * polling, foreground state, thread name, fence cost reporting) hands app state to Java helpers.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.base;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.Logger;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.so.AsyncPreLoadSoHelper;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview.SurfaceViewMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ActivityThreadUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ProcUtils;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import com.getkeepsafe.relinker.ReLinker;

import java.io.File;

public class StabilityGuardJniBridge {

    private static final String TAG = "StabilityGuardJniBridge";

    /**
     * Written only by the static initializer and read by every guarded wrapper.
     */
    private static boolean loadSuccess;

    static {
        try {
            // The library must be loaded before init runs, because init is itself a native method
            // of this library.
            loadLibrary("rdefense");
            init(StabilityGuardJniBridge.class.getClassLoader(), Build.VERSION.SDK_INT);
            // Set last, so a failure in either loadLibrary or init leaves the flag false.
            loadSuccess = true;
        } catch (Throwable e) {
            // Without the library loadSuccess stays false and the wrappers below do nothing.
            Logger.e(TAG, "load rdefense failed: " + e);
        }
    }

    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @HookClass(value = "java.lang.System")
    @HookCaller("loadLibrary")
    public static void loadLibrary(String libName) {
        // These three names bypass the async preload check and load through ReLinker with the app
        // context.
        if ("filament-jni".equals(libName) || "filament-utils-jni".equals(libName) || "gltfio-jni".equals(libName)) {
            ReLinker.loadLibrary(UtilsConfig.getAppContext(), libName);
        } else {
            // Libraries in the async preload set can already be loaded or still loading, so they
            // may skip System.loadLibrary.
            AsyncPreLoadSoHelper asyncPreLoadSoHelper = AsyncPreLoadSoHelper.getInstance();
            if (asyncPreLoadSoHelper.isAsyncPreLoadSo(libName)) {
                if (asyncPreLoadSoHelper.isSoLoaded(libName)) {
                    Logger.i("LoadLibraryHooker", "so " + libName + " already loaded");
                    return;
                } else if (asyncPreLoadSoHelper.isSoLoading(libName)) {
                    Logger.i("LoadLibraryHooker", "hook intercept loading so: " + libName + " current thread:" + Thread.currentThread().getName());
                    // A caller off the preload thread blocks until loading finishes. The preload
                    // thread itself returns at once, which avoids waiting on its own work.
                    if (!asyncPreLoadSoHelper.isAsyncPreLoadThread(Thread.currentThread())) {
                        asyncPreLoadSoHelper.waitLoadingFinish();
                    }
                    return;
                }
            }
            System.loadLibrary(libName);
        }
        // Reached only by the ReLinker path and the direct load. Both early returns above skip
        // this log.
        Logger.i("LoadLibraryHooker", "load so " + libName);
    }

    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @HookCaller("getExternalCacheDir")
    public static File getExternalCacheDir(Context context) {
        // Outside pre-call mode this is a plain pass-through to the given context.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalCacheDir();
        }
        // The result is cached once in a field shared through ContextPathHooker and checked again
        // inside the lock, so only one thread makes the first query. A null result is not cached,
        // so the query repeats on each call until a directory is returned.
        if (ContextPathHooker.externalCacheDir == null) {
            synchronized (ContextPathHooker.externalCacheDirLock) {
                if (ContextPathHooker.externalCacheDir == null) {
                    // The context comes from pathPreCaller, not the context passed in, so every
                    // caller receives the same cached directory.
                    ContextPathHooker.externalCacheDir = ContextPathHooker.pathPreCaller.getContext().getExternalCacheDir();
                }
            }
        }
        return ContextPathHooker.externalCacheDir;
    }

    /**
     * @return 是否加载so成功
     */
    public static boolean isSoLoadSuccessful() {
        // Public natives below that skip this check throw UnsatisfiedLinkError if called after a
        // failed load, so callers should check this first.
        return loadSuccess;
    }

    private static native void init(ClassLoader classLoader, int sdkInt);

    /**
     * 设置资源拓展限制
     *
     * @param resource {@link android.system.OsConstants#RLIMIT_*}
     */
    public static int setSoftLimit(int resource, int size) {
        // -1 marks a missing library rather than a native result.
        if (!loadSuccess) {
            return -1;
        }
        return nativeSetSoftLimit(resource, size);
    }

    private native static int nativeSetSoftLimit(int resource, int size);

    /**
     * 获取当前资源限制
     *
     * @param resource {@link android.system.OsConstants#RLIMIT_*}
     */
    public static int getSoftLimit(int resource) {
        if (!loadSuccess) {
            return -1;
        }
        return nativeGetSoftLimit(resource);
    }

    private native static int nativeGetSoftLimit(int resource);

    public static boolean enableMMKVFlockHook(boolean enable, String[] dirList) {
        if (!loadSuccess) {
            return false;
        }
        // A null or empty list is logged and rejected. A true result only means the list reached
        // native code, not that a hook was installed.
        if (dirList == null || dirList.length == 0) {
            SGLogger.e(TAG, "enableMMKVFlockHook so array must be not null.");
            return false;
        }
        nativeEnableMMKVFlockHook(enable, dirList);
        return true;
    }

    private native static void nativeEnableMMKVFlockHook(boolean enable, String[] dirList);

    public static void startSoLoadMonitor() {
        if (!loadSuccess) {
            return;
        }
        nativeStartSoLoadMonitor();
    }

    private native static void nativeStartSoLoadMonitor();

    public native static int nativeHeapShrink(int level);

    public native static int nativeHeapShrinkInit(long ms);

    public native static void recordTextureViewNativeWindowPtr(long view);

    public native static void setSkipedRendererProxyPtr(long proxy);

    /**
     * @param enable true:使能守护、拦截堆内存分配，false:关闭protect。
     * @return 返回是否开启hook了。
     */
    public native static boolean nativeEnableMemoryAllocateFailProtect(boolean enable, boolean automaticRelease);

    public native static boolean nativeEnableThreadCreateFailProtect(boolean enable);

    public native static boolean nativeEnableOpenFdFailedProtect(boolean enable);

    private native static void nativeEnableSurfaceControlGuardFor10();

    private native static void nativeEnableSurfaceGuard(int surfaceType, int hookTypes);

    public static boolean initSurfaceViewMonitor() {
        if (!loadSuccess) {
            return false;
        }
        nativeInitSurfaceViewMonitor();
        return true;
    }

    private native static void nativeInitSurfaceViewMonitor();

    public native static boolean enableSurfaceTextureReleaseHook();

    public native static void recordSurfaceTexture(Object texture);

    public native static void callOriginSurfaceTextureRelease(Object texture);

    public native static boolean enableTextureViewDestroyWindowHook();

    public native static boolean enableRecordingCanvasGuard(boolean enable, long deleteDCLForAndroid10ThreadPtr);

    public native static void callOriginRelease(long ptr);

    public native static boolean nativeFixWebViewRenderProcessGone();

    public static void initCachePath(Context ctx) {
        if (!loadSuccess) {
            return;
        }
        // A null argument falls back to the global app context. If that is null too, the method
        // returns without a native call.
        Context context = ctx == null ?  StabilityGuardGlobalConfig.getAppContext() : ctx;
        if (context == null) {
            return;
        }
        // Goes through this class's getExternalCacheDir so the path cached in pre-call mode is
        // reused.
        File cacheDir = StabilityGuardJniBridge.getExternalCacheDir(context);
        if (cacheDir == null) {
            return;
        }
        nativeInitCachePath(cacheDir.getAbsolutePath());
    }

    private native static void nativeInitCachePath(String path);

    public static boolean fixGetStackTraceTimeout() {
        if (!loadSuccess) {
            return false;
        }
        nativeFixStackTraceTimeout();
        return true;
    }

    private native static void nativeFixStackTraceTimeout();

    public native static void initBinderCallHook();

    public native static long nativeGetDeleteCanvasPtr();

    public static boolean setMinFdLimit(int minFd) {
        if (!loadSuccess) {
            return false;
        }
        // Without the library this returns false, the same value a failed native call would give.
        return nativeSetMinFdLimit(minFd);
    }

    private native static boolean nativeSetMinFdLimit(int minFd);

    public native static void callOriginDestroyWindow(Object textureView);

    public static long getUsedStorage(String dir) {
        if (!loadSuccess) {
            // -1 stands for "library not loaded", apart from any size the native side reports.
            return -1;
        }
        return getUsedStorageNative(dir);
    }

    private native static long getUsedStorageNative(String dir);

    @Nullable
    public static String readLink(String nativePath) {
        // A missing library or a null or empty path is turned away before the native call.
        if (!loadSuccess || TextUtils.isEmpty(nativePath)) {
            return null;
        }
        return nativeReadLink(nativePath);
    }

    private native static String nativeReadLink(String nativePath);

    private native static void nativeEnableSigQuit();

    public static boolean enableSigQuit() {
        if (!loadSuccess) {
            return false;
        }
        nativeEnableSigQuit();
        return true;
    }

    public native static boolean schedSetAffinity(int tid, int[] cpus);

    public native static boolean nativeInitParcelMonitor();

    public native static byte[] nativeParcelMarshall(Object parcel);

    public native static boolean nativeEnableATHook(boolean enable);

    @Nullable
    public native static long[] getCpuUTimeAndSTime();

    public static void dumpAllFlockInfo(String info) {
        if (!loadSuccess) {
            return;
        }
        nativeDumpAllFlockInfo(info);
    }

    public static String[] dumpSurfaceCallRecord() {
        if (!loadSuccess) {
            // Null here means the library is missing, not that no records exist.
            return null;
        }
        return nativeDumpSurfaceCallRecord();
    }

    private native static String[] nativeDumpSurfaceCallRecord();

    public native static boolean nativeDumpThreadTrace(String dir);

    public native static void enableNativeCrashWatchDog(String dir);

    public native static void dumpRefTables();

    private native static boolean nativeDumpAllFlockInfo(String info);

    public static void enableSurfaceControlGuardFor10() {
        if (!loadSuccess) {
            return;
        }
        // Runs only on API level 29 (Android 10). On other versions this is a silent no-op.
        if (Build.VERSION.SDK_INT == 29) {
            nativeEnableSurfaceControlGuardFor10();
        }
    }

    public static void enableSurfaceGuard(int surfaceType, int hookTypes) {
        if (!loadSuccess) {
            return;
        }
        nativeEnableSurfaceGuard(surfaceType, hookTypes);
    }

    public native static void enableMProtectHook(boolean enable);

    @Keep
    public static boolean isANROccurred() {
        // Polls once per second for about ten seconds and blocks the calling thread the whole
        // time. For example, if no ANR is seen, the checks run at roughly 0, 1, …, 9 s and the
        // loop ends once 10 s have passed. The sleep also follows a positive check, so a true
        // result still costs one more second.
        long start = System.currentTimeMillis();
        boolean anr = false;
        while (!anr && (System.currentTimeMillis() - start) < 10 * 1000) {
            anr = ProcUtils.isANROccurred(ActivityThreadUtils.getApplication());
            SystemClock.sleep(1000);
        }
        return anr;
    }

    @Keep
    public static boolean isAppInForeground() {
        // @Keep on these methods keeps them from being removed or renamed by code shrinking.
        return ActivityRecordManager.getInstance().isAppInForeground();
    }

    @Keep
    public static String currentThreadName() {
        return Thread.currentThread().getName();
    }

    @Keep
    public static void reportFenceCost(String error, long costMs) {
        SurfaceViewMonitor.reportFenceCost(error, costMs);
    }

    public static native void realDoBinderTransact(Object obj, int i, Parcel data, Parcel reply, int flags);

    public static native void testNativeCrash();

    public static native void hookAndroidLog(boolean direct, boolean malloc, boolean fatal);

    public static native long testCalloc(int count, long size);

    public static native long testMalloc(long size);

    public static native long testMmap(long size);

}
